// Stand-in for the TapTap compliance SDK's TapTap authorization (sign-in service): fails unless a test set a token.
package com.taptap.sdk.compilance.model

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken

internal object TapLoginModel {
    /**
     * Test-only: the token the authorization yields. While null, the authorization fails.
     */
    var tokenForTest: AccessToken? = null

    /**
     * Test-only: makes the user cancel the authorization.
     */
    var cancelForTest = false

    fun getTapIdentifyToken(activity: Activity, callback: TapTapCallback<AccessToken>) {
        val token = tokenForTest
        when {
            cancelForTest -> callback.onCancel()
            token == null -> callback.onFail(TapTapException("TapTap authorization refused"))
            else -> callback.onSuccess(token)
        }
    }
}
