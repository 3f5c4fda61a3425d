// Stand-in for the TapTap compliance SDK's service: startup asks the identity server for the user's state.
package com.taptap.sdk.compilance.service

import android.app.Activity
import com.taptap.sdk.compilance.api.ComplianceService
import com.taptap.sdk.compilance.api.IdentityVerifyApi
import com.taptap.sdk.compilance.internal.VerifyFromServerCallback
import com.taptap.sdk.compilance.internal.VerifyWithTapTokenCallback
import com.taptap.sdk.login.TapTapLogin

class ComplianceServiceImpl : ComplianceService {
    /**
     * A signed-in TapTap account is verified by its token, anyone else by the user id.
     */
    override fun startup(activity: Activity, userId: String) {
        val account = TapTapLogin.getCurrentTapAccount()
        if (account != null) {
            IdentityVerifyApi.getTokenWithTapToken(account.accessToken, VerifyWithTapTokenCallback(activity))
        } else {
            IdentityVerifyApi.getUserState(userId, VerifyFromServerCallback(activity))
        }
    }
}
