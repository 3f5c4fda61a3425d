/*
 * Connects the TapTap SDK to the rest of the app as a singleton SDK interface. init sets up the
 * SDK with client credentials and compliance options and registers this object for compliance
 * results, and onDestroy removes that registration. Login, payment check and payment submit calls
 * go to the SDK through small adapter classes, which turn its multi-method callbacks into single
 * lambdas. Compliance results come back through onComplianceResult, which packs them as JSON and
 * passes them to CocosSdkAdapter.
 */
package taptap

import android.app.Activity
import android.content.Context
import bridge.CocosSdkAdapter
import com.cocos.service.SDKWrapper
import com.taptap.sdk.compilance.TapTapCompliance
import com.taptap.sdk.compilance.TapTapComplianceCallback
import com.taptap.sdk.compilance.bean.CheckPaymentResult
import com.taptap.sdk.compilance.option.TapTapComplianceOptions
import com.taptap.sdk.core.TapTapLanguage
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object TapTapWrapper: SDKWrapper.SDKInterface, TapTapComplianceCallback {

    override fun init(context: Context) {
        val clientId = "YOUR_TAPTAP_CLIENT_ID"
        val clientToken = "YOUR_TAPTAP_CLIENT_TOKEN"

        TapTapSdk.init(context, TapTapSdkOptions(
            clientId,
            clientToken,
            0,
            enableLog = false,
            preferredLanguage = TapTapLanguage.AUTO
        ), TapTapComplianceOptions(true, false))

        // This registration pairs with the unregister call in onDestroy; because this is an
        // object, the same instance is added and then removed.
        TapTapCompliance.registerComplianceCallback(this)
    }

    override fun onDestroy() {
        TapTapCompliance.unregisterComplianceCallback(this)
    }

    /**
     * Folds the SDK's three outcomes into one lambda: cancel gives (true, null, null), failure
     * gives (false, exception, null) and success gives (false, null, account), so callers should
     * check isCancel first, then error.
     */
    class LoginCallback(private val callback: (isCancel: Boolean, error: TapTapException?, account: TapTapAccount?) -> Unit)
        : TapTapCallback<TapTapAccount> {
        override fun onCancel() {
            callback(true, null, null)
        }

        override fun onFail(exception: TapTapException) {
            callback(false, exception, null)
        }

        override fun onSuccess(result: TapTapAccount) {
            callback(false, null, result)
        }
    }

    fun fetchCurrentAccount(callback: (TapTapAccount?) -> Unit) {
        // The account is looked up synchronously and handed straight to the callback on the
        // caller's thread; a null account is passed through as it is.
        callback(TapTapLogin.getCurrentTapAccount())
    }
    fun login(activity: Activity, scopes: Array<String>, callback: (isCancel: Boolean, error: TapTapException?, account: TapTapAccount?) -> Unit) {
        TapTapLogin.loginWithScopes(activity, scopes, LoginCallback(callback))
    }
    fun logout() {
        TapTapLogin.logout()
    }

    fun startup(activity: Activity, userId: String){
        TapTapCompliance.startup(activity, userId)
    }

    /**
     * In this adapter and in PaymentSubmitCallback, exactly one lambda argument is non-null: the
     * result on success or the exception on failure. Neither adapter overrides onCancel.
     */
    class PaymentCheckCallback(private val callback: (CheckPaymentResult?, TapTapException?) -> Unit)
        : TapTapCallback<CheckPaymentResult> {
        override fun onFail(exception: TapTapException) {
            callback(null, exception)
        }

        override fun onSuccess(result: CheckPaymentResult) {
            callback(result, null)
        }
    }

    class PaymentSubmitCallback(private val callback: (JsonElement?, TapTapException?) -> Unit)
        : TapTapCallback<JsonElement> {
        override fun onFail(exception: TapTapException) {
            callback(null, exception)
        }

        override fun onSuccess(result: JsonElement) {
            callback(result, null)
        }
    }
    fun checkPaymentLimit(activity: Activity, amount: Int, callback: (CheckPaymentResult?, TapTapException?) -> Unit) {
        TapTapCompliance.checkPaymentLimit(activity, amount, PaymentCheckCallback(callback))
    }
    fun exit() {
        TapTapCompliance.exit()
    }
    fun getRemainingTime(): Int {
        return TapTapCompliance.getRemainingTime()
    }
    fun submitPayment(amount: Int, callback: (JsonElement?, TapTapException?) -> Unit) {
        TapTapCompliance.submitPayment(amount, PaymentSubmitCallback(callback))
    }

    override fun onComplianceResult(code: Int, message: Map<String, Any>?) {
        // extra is always a string: empty when there is no message, the message's JSON text when
        // encoding works, and a fixed error text when encoding throws.
        val extra = if (message != null) {
            val encoded = try {
                TapJson.json.encodeToString(message)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
            encoded ?: "json convert error"
        } else {
            ""
        }
        // The message JSON is nested as a string value, so it gets escaped; for example, code 1
        // with message {k=v} is sent as {"code":1,"extra":"{\"k\":\"v\"}"}.
        val map = mapOf(
            "code" to JsonPrimitive(code),
            "extra" to JsonPrimitive(extra)
        )
        val json = Json.encodeToString(map)
        CocosSdkAdapter.instance.notifyComplianceResult(json)
    }
}
