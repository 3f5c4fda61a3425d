// Stand-in for the TapTap compliance SDK's outcomes of a TapTap authorization.
package com.taptap.sdk.compilance

import com.taptap.sdk.compilance.bean.IdentityVerifyState

interface TapAuthorizationCallback {
    fun onSuccess(result: IdentityVerifyState)

    fun goToUnderReview()

    fun goToRealNameManual()

    fun onCancel()
}
