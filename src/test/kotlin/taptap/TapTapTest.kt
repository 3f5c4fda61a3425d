/*
 * Drives TapTapWrapper through the script channel: send plays a script call with
 * JsbBridge.sendToNative, idles the main looper so work posted there runs, and returns the last
 * JSON reply. Test hooks on the SDK classes (accountForTest, tokenForTest, cancelForTest,
 * paymentLimitForTest and the states map) decide each outcome; they are shared across tests, so
 * tearDown resets every one. setUp must build AppActivity and register the reply callback before
 * init.
 */
package taptap

import android.os.Looper
import com.cocos.lib.JsbBridge
import com.lanrolio.heartland.AppActivity
import com.taptap.sdk.compilance.TapTapCompliance
import com.taptap.sdk.compilance.api.IdentityVerifyApi
import com.taptap.sdk.compilance.bean.IdentityVerifyState
import com.taptap.sdk.compilance.di.ComplianceInitializer
import com.taptap.sdk.compilance.internal.TapComplianceInternal as Internal
import com.taptap.sdk.compilance.model.TapLoginModel
import com.taptap.sdk.compilance.option.TapTapComplianceOptions
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TapTapTest {
    private lateinit var activity: AppActivity
    private val replies = mutableListOf<String>()
    /**
     * Tests write entries here and expect IdentityVerifyApi to see them, so this is the API's own
     * map, keyed by user id or by token.
     */
    private val states = IdentityVerifyApi.statesForTest

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        JsbBridge.setScriptCallback { _, json -> replies += json }
        TapTapWrapper.init(activity)
    }

    @After
    fun tearDown() {
        TapTapWrapper.onDestroy()
        TapTapLogin.logout()
        TapTapLogin.accountForTest = null
        TapLoginModel.tokenForTest = null
        TapLoginModel.cancelForTest = false
        TapTapCompliance.paymentLimitForTest = null
        states.clear()
    }

    /**
     * Returns null when the call gave no reply; earlier replies to the same call are dropped in
     * favour of the last.
     */
    private fun send(key: String, params: String = "{}"): String? {
        replies.clear()
        JsbBridge.sendToNative(key, params)
        shadowOf(Looper.getMainLooper()).idle()
        return replies.lastOrNull()
    }

    /**
     * Pulls the number after "code": from the compliance reply; !! fails if there was no reply,
     * and a reply without a code gives null.
     */
    private fun complianceCode(userId: String): Int? =
        Regex(""""code":(\d+)""").find(send("taptapStartCompliance", """{"userId":"$userId"}""")!!)?.groupValues?.get(1)?.toInt()

    @Test
    fun loginIsRefusedUntilATestSetsAnAccount_accountAndLogoutFollowIt() {
        assertEquals("""{"isCancel":false,"error":"TapTap sign-in refused","account":null}""", send("tapTapLogin"))
        assertEquals("""{"account":null}""", send("getTapTapAccount"))
        TapTapLogin.accountForTest = TapTapAccount(AccessToken("tok"))
        // The account arrives as a quoted, escaped JSON string inside the reply, not as a nested
        // object.
        val account = """"{\"accessToken\":{\"token\":\"tok\"}}""""
        assertEquals("""{"isCancel":false,"error":null,"account":$account}""", send("tapTapLogin"))
        assertEquals("""{"account":$account}""", send("getTapTapAccount"))
        send("tapTapLogout")
        assertEquals("""{"account":null}""", send("getTapTapAccount"))
    }

    @Test
    fun verifiedUserGetsTheSuccessCodeOnTheScriptChannel() {
        states["u1"] = IdentityVerifyState("pass")
        // The whole reply is compared, so the empty extra field is part of what this test fixes.
        assertEquals("""{"code":500,"extra":""}""", send("taptapStartCompliance", """{"userId":"u1"}"""))
        // A signed-in account is verified by its token, whatever the user id.
        TapTapLogin.accountForTest = TapTapAccount(AccessToken("tok"))
        send("tapTapLogin")
        states["tok"] = IdentityVerifyState("pass")
        assertEquals(Internal.CODE_SUCCESS, complianceCode("unknown"))
    }

    @Test
    fun unverifiedUserGoesThroughTheTapTapAuthorization() {
        states["u1"] = IdentityVerifyState("none")
        assertEquals(Internal.CODE_REAL_NAME_MANUAL, complianceCode("u1")) // no token: authorization fails
        TapLoginModel.tokenForTest = AccessToken("t")
        for ((state, code) in listOf(
            "pass" to Internal.CODE_SUCCESS,
            "waiting" to Internal.CODE_UNDER_REVIEW,
            "none" to Internal.CODE_REAL_NAME_MANUAL,
        )) {
            states["t"] = IdentityVerifyState(state)
            // The state name is the failure message, so a failing case names itself.
            assertEquals(state, code, complianceCode("u1"))
        }
        TapLoginModel.cancelForTest = true
        // Cancelling wins although states still holds none for t from the loop's last case.
        assertEquals(Internal.CODE_AUTHORIZATION_CANCEL, complianceCode("u1"))
    }

    @Test
    fun serverFailureGivesTheErrorCode() {
        // No states entry exists for u1, and the test expects the verify error code.
        assertEquals(Internal.CODE_VERIFY_ERROR, complianceCode("u1"))
    }

    @Test
    fun initializerSkipsRegion1AndCopiesOtherRegions() {
        fun state() = listOf(Internal.clientId, Internal.regionType, Internal.showSwitchAccount,
            Internal.withUserAgeInfo, ComplianceInitializer.initialized)
        // Known starting values, since these fields outlive each test.
        Internal.clientId = null
        Internal.regionType = null
        Internal.showSwitchAccount = false
        ComplianceInitializer.initialized = false
        TapTapSdk.init(activity, TapTapSdkOptions("c", "t", 1), TapTapComplianceOptions(true, true))
        // With region type 1 nothing is copied and the initializer stays uninitialised.
        assertEquals(listOf(null, null, false, false, false), state())
        TapTapSdk.init(activity, TapTapSdkOptions("c", "t", 2), TapTapComplianceOptions(true, true))
        // With region type 2 the client id, the region and both compliance options are copied, and
        // initialized turns true.
        assertEquals(listOf("c", 2, true, true, true), state())
    }

    @Test
    fun paymentLimitIsRefusedByDefault_reportedPaymentIsRecorded() {
        assertEquals("""{"error":"payment limit unknown"}""", send("checkPaymentLimit", """{"amount":6}"""))
        assertEquals("""{"result":true}""", send("reportPayment", """{"amount":7}"""))
        // The reported amount 7 becomes the last entry of submittedPayments.
        assertEquals(7, TapTapCompliance.submittedPayments.last())
    }
}
