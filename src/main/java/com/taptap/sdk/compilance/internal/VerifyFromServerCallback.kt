/*
 * Passes an identity-verification result back into the compliance flow, handing the held activity
 * to TapComplianceInternal on both success and failure.
 */
package com.taptap.sdk.compilance.internal

import android.app.Activity
import com.taptap.sdk.compilance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

internal class VerifyFromServerCallback(
    private val activity: Activity,
) :
    TapTapCallback<IdentityVerifyState> {
    override fun onSuccess(result: IdentityVerifyState) {
        TapComplianceInternal.handleVerifyResult(activity, result)
    }

    /**
     * The exception is dropped here, so every failure takes the same error path with only the
     * activity.
     */
    override fun onFail(exception: TapTapException) {
        TapComplianceInternal.handleVerifyError(activity)
    }
}
