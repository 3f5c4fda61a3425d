// Stand-in for the TapTap compliance SDK's internal state and its handling of verification outcomes.
package com.taptap.sdk.compilance.internal

import android.app.Activity
import com.taptap.sdk.compilance.TapAuthorizationCallback
import com.taptap.sdk.compilance.TapTapComplianceCallback
import com.taptap.sdk.compilance.api.TapAuthorizationApi
import com.taptap.sdk.compilance.bean.IdentityVerifyState

internal object TapComplianceInternal {
    const val CODE_SUCCESS = 500
    const val CODE_UNDER_REVIEW = 501
    const val CODE_REAL_NAME_MANUAL = 502
    const val CODE_AUTHORIZATION_CANCEL = 503
    const val CODE_VERIFY_ERROR = 504

    var showSwitchAccount = false
    var withUserAgeInfo = false
    var clientId: String? = null
    var regionType: Int? = null

    /**
     * Play time left for the current user; nothing in the stand-in grants any.
     */
    var remainingTime = 0

    val callbacks = mutableSetOf<TapTapComplianceCallback>()

    /**
     * A user who has not passed is sent through the TapTap authorization, each outcome with its own code.
     */
    fun handleVerifyResult(activity: Activity, state: IdentityVerifyState) {
        if (state.verifyState == "pass") {
            notifyResult(CODE_SUCCESS)
            return
        }
        TapAuthorizationApi.checkAuthorizationFromTapTap(activity, object : TapAuthorizationCallback {
            override fun onSuccess(result: IdentityVerifyState) = notifyResult(CODE_SUCCESS)
            override fun goToUnderReview() = notifyResult(CODE_UNDER_REVIEW)
            override fun goToRealNameManual() = notifyResult(CODE_REAL_NAME_MANUAL)
            override fun onCancel() = notifyResult(CODE_AUTHORIZATION_CANCEL)
        })
    }

    fun handleVerifyError(activity: Activity) {
        notifyResult(CODE_VERIFY_ERROR)
    }

    private fun notifyResult(code: Int) {
        callbacks.toList().forEach { it.onComplianceResult(code, null) }
    }
}
