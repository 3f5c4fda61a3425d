// Stand-in for the TapTap SDK initializer API's options handed to each module initializer.
package com.taptap.sdk.initializer.api.option

data class TapTapSdkOptions(
    val clientId: String,
    val region: Int,
    val showSwitchAccount: Boolean,
    val useAgeRange: Boolean,
)
