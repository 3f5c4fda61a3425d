// Stand-in for the TapTap compliance SDK (real-name / play-time service, not rebuilt): its public entry point.
package com.taptap.sdk.compilance

import android.app.Activity
import com.taptap.sdk.compilance.api.ComplianceService
import com.taptap.sdk.compilance.bean.CheckPaymentResult
import com.taptap.sdk.compilance.internal.TapComplianceInternal
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object TapTapCompliance {
    /**
     * Test-only: the most a single payment may be. While null, every check is refused.
     */
    internal var paymentLimitForTest: Int? = null

    /**
     * Every amount given to submitPayment, in order.
     */
    internal val submittedPayments = mutableListOf<Int>()

    fun registerComplianceCallback(callback: TapTapComplianceCallback) {
        TapComplianceInternal.callbacks += callback
    }

    fun unregisterComplianceCallback(callback: TapTapComplianceCallback) {
        TapComplianceInternal.callbacks -= callback
    }

    fun startup(activity: Activity, userId: String) {
        TapTapSdk.koin.get<ComplianceService>().startup(activity, userId)
    }

    fun exit() {
        TapComplianceInternal.remainingTime = 0
    }

    fun getRemainingTime(): Int = TapComplianceInternal.remainingTime

    /**
     * Checks against paymentLimitForTest alone instead of asking the compliance server as the
     * TapTap SDK does; null fails every check.
     */
    fun checkPaymentLimit(activity: Activity, amount: Int, callback: TapTapCallback<CheckPaymentResult>) {
        val limit = paymentLimitForTest
        when {
            limit == null -> callback.onFail(TapTapException("payment limit unknown"))
            amount > limit -> callback.onSuccess(CheckPaymentResult(0, "超出限额", "单笔付费不能超过 $limit"))
            else -> callback.onSuccess(CheckPaymentResult(1, "", ""))
        }
    }

    /**
     * Only records the amount and succeeds; no server sees it.
     */
    fun submitPayment(amount: Int, callback: TapTapCallback<JsonElement>) {
        submittedPayments += amount
        callback.onSuccess(JsonObject(emptyMap()))
    }
}
