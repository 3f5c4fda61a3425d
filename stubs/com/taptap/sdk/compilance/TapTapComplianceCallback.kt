// Stand-in for the TapTap compliance SDK's result listener.
package com.taptap.sdk.compilance

interface TapTapComplianceCallback {
    fun onComplianceResult(code: Int, message: Map<String, Any>?)
}
