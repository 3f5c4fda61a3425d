// Stand-in for the TapTap login SDK (sign-in service, not rebuilt): sign-in fails unless a test set an account.
package com.taptap.sdk.login

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

object TapTapLogin {
    /**
     * Test-only: the account the sign-in grants. While null, every sign-in fails.
     */
    internal var accountForTest: TapTapAccount? = null

    private var currentAccount: TapTapAccount? = null

    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        val account = accountForTest
        if (account == null) {
            callback.onFail(TapTapException("TapTap sign-in refused"))
            return
        }
        currentAccount = account
        callback.onSuccess(account)
    }

    fun getCurrentTapAccount(): TapTapAccount? = currentAccount

    fun logout() {
        currentAccount = null
    }
}
