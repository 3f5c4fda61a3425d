// Stand-in for the TapTap SDK kit's shared JSON instance.
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

object TapJson {
    val json: Json = Json
}
