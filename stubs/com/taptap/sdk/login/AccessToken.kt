// Stand-in for the TapTap login SDK's access token.
package com.taptap.sdk.login

import kotlinx.serialization.Serializable

@Serializable
data class AccessToken(
    val token: String,
)
