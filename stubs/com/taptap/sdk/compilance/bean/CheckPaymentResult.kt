// Stand-in for the TapTap compliance SDK's answer to a payment limit check.
package com.taptap.sdk.compilance.bean

data class CheckPaymentResult(
    val status: Int,
    val title: String,
    val description: String,
)
