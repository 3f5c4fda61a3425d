// Stand-in for the TapTap login SDK's signed-in account.
package com.taptap.sdk.login

import kotlinx.serialization.Serializable

@Serializable
data class TapTapAccount(
    val accessToken: AccessToken,
)
