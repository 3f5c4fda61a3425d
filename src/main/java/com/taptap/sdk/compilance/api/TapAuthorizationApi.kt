/*
 * Runs a real-name check through TapTap. checkAuthorizationFromTapTap shows a loading indicator
 * and asks TapLoginModel for a TapTap identity token. On success, uploadTapAuthorizationInfo sends
 * that token to IdentityVerifyApi, and the returned verify state picks which
 * TapAuthorizationCallback method runs. A cancel ends in onCancel, and every failure ends in
 * goToRealNameManual. Each callback path dismisses the loading indicator before reporting.
 */
package com.taptap.sdk.compilance.api

import android.app.Activity
import com.taptap.sdk.compilance.TapAuthorizationCallback
import com.taptap.sdk.compilance.internal.logError
import com.taptap.sdk.compilance.model.TapLoginModel
import com.taptap.sdk.compilance.bean.IdentityVerifyState
import com.taptap.sdk.compilance.widget.ComplianceUIHelper
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken

object TapAuthorizationApi {
    private fun uploadTapAuthorizationInfo(
        tokenBean: AccessToken,
        iAuthorized: TapAuthorizationCallback
    ) {
        IdentityVerifyApi.getTokenWithTapToken(tokenBean, object : TapTapCallback<IdentityVerifyState> {
            override fun onSuccess(result: IdentityVerifyState) {
                ComplianceUIHelper.dismissLoading()
                // "pass" returns the full state through onSuccess, and "waiting" leads to the
                // under-review path; any other value, including unknown ones, falls back to manual
                // real-name entry.
                when (result.verifyState) {
                    "pass" -> {
                        iAuthorized.onSuccess(result)
                    }
                    "waiting" -> {
                        iAuthorized.goToUnderReview()
                    }
                    else -> {
                        iAuthorized.goToRealNameManual()
                    }
                }
            }

            // A failed verification request is logged and treated the same as an unrecognized
            // state.
            override fun onFail(exception: TapTapException) {
                logError(exception.message, exception)
                ComplianceUIHelper.dismissLoading()
                iAuthorized.goToRealNameManual()
            }
        })
    }

    fun checkAuthorizationFromTapTap(
        activity: Activity,
        callback: TapAuthorizationCallback
    ) {
        // Only exceptions thrown while this block runs are caught; a callback invoked after it has
        // returned is outside it.
        runCatching {
            ComplianceUIHelper.showLoading(activity)
            TapLoginModel.getTapIdentifyToken(activity, object : TapTapCallback<AccessToken> {
                override fun onCancel() {
                    ComplianceUIHelper.dismissLoading()
                    ComplianceUIHelper.showToast(
                        activity,
                        "授权取消"
                    )
                    callback.onCancel()
                }

                override fun onSuccess(result: AccessToken) {
                    // Loading stays visible here because uploadTapAuthorizationInfo dismisses it
                    // once verification answers.
                    uploadTapAuthorizationInfo(result, callback)
                }

                override fun onFail(exception: TapTapException) {
                    ComplianceUIHelper.dismissLoading()
                    ComplianceUIHelper.showToast(
                        activity,
                        "授权失败"
                    )
                    // A failed token request sends the user to manual real-name entry rather than
                    // reporting an error.
                    callback.goToRealNameManual()
                }

            })
        }.onFailure {
            it.printStackTrace()
            callback.goToRealNameManual()
        }
    }
}
