/*
 * Forwards an identity-verification state, with the held activity, to
 * TapComplianceInternal.handleVerifyResult; its behaviour matches VerifyFromServerCallback member
 * for member.
 */
package com.taptap.sdk.compilance.internal

import android.app.Activity
import com.taptap.sdk.compilance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

internal class VerifyWithTapTokenCallback(
    private val activity: Activity,
) :
    TapTapCallback<IdentityVerifyState> {
    override fun onSuccess(result: IdentityVerifyState) {
        TapComplianceInternal.handleVerifyResult(activity, result)
    }

    /**
     * No exception detail reaches handleVerifyError, so the handler learns only that verification
     * failed.
     */
    override fun onFail(exception: TapTapException) {
        TapComplianceInternal.handleVerifyError(activity)
    }
}
