// Stand-in for the TapTap compliance SDK's coroutine scope and error logging.
package com.taptap.sdk.compilance.internal

import com.taptap.sdk.kit.internal.TapLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal val complianceScope = CoroutineScope(SupervisorJob())

internal fun logError(message: String?, throwable: Throwable?) {
    TapLogger.loge("TapCompliance", message, throwable)
}
