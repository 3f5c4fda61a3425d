// Stand-in for the TapTap compliance SDK's init options.
package com.taptap.sdk.compilance.option

data class TapTapComplianceOptions(
    val showSwitchAccount: Boolean,
    val useAgeRange: Boolean,
)
