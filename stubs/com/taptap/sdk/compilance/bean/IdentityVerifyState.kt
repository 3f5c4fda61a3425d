// Stand-in for the TapTap compliance SDK's real-name verification state of a user.
package com.taptap.sdk.compilance.bean

data class IdentityVerifyState(
    val verifyState: String,
)
