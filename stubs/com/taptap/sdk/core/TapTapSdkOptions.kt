// Stand-in for the TapTap SDK core's public init options.
package com.taptap.sdk.core

data class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val region: Int,
    val enableLog: Boolean = false,
    val preferredLanguage: TapTapLanguage = TapTapLanguage.AUTO,
)
