// Stand-in for the TapTap compliance SDK's event tracker: it only logs.
package com.taptap.sdk.compilance.internal

import com.taptap.sdk.kit.internal.TapLogger

internal object ComplianceTracker {
    fun trackInit() {
        TapLogger.logi("ComplianceTracker", "init")
    }
}
