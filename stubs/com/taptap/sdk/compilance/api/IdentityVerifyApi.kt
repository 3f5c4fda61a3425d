// Stand-in for the TapTap compliance (identity) server: it knows only the states a test set.
package com.taptap.sdk.compilance.api

import com.taptap.sdk.compilance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken

object IdentityVerifyApi {
    /**
     * Test-only: verification states by user id or by access token. Anything else fails as an
     * unreachable server would.
     */
    internal val statesForTest = mutableMapOf<String, IdentityVerifyState>()

    fun getTokenWithTapToken(token: AccessToken, callback: TapTapCallback<IdentityVerifyState>) {
        answer(token.token, callback)
    }

    fun getUserState(userId: String, callback: TapTapCallback<IdentityVerifyState>) {
        answer(userId, callback)
    }

    private fun answer(key: String, callback: TapTapCallback<IdentityVerifyState>) {
        val state = statesForTest[key]
        if (state == null) {
            callback.onFail(TapTapException("identity server unreachable"))
        } else {
            callback.onSuccess(state)
        }
    }
}
