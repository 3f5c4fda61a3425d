/*
 * Starts a TapTap login with the "public_profile" scope on the current activity. When the login
 * callback returns, it packs the cancel flag, the error message and the account into a Result. It
 * sends that Result as JSON under "onTapTapLogin". The account is first serialized with TapTap's
 * own JSON instance and nested as a string field.
 */
package bridge

import android.app.Activity
import com.cocos.lib.GlobalObject
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.TapTapAccount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf
import taptap.TapTapWrapper

class TapTapLoginFeature(callbacks: (String, String) -> Unit) : CallbackFeature("tapTapLogin", callbacks) {
    @Serializable
    @SerialName("com.lanrolio.heartland.bridge.FeatureTapTapLogin.Result")
    data class Result(
        val isCancel: Boolean,
        val error: String?,
        val account: String?
    )

    override fun handle(params: String) {
        val activity: Activity? = GlobalObject.getActivity()
        /**
         * The !! throws if no activity is set, and nothing here catches it, so the failure reaches
         * the caller of handle.
         */
        TapTapWrapper.login(activity!!, arrayOf("public_profile")) { cancelled: Boolean, e: TapTapException?, account: TapTapAccount? ->
            val accountJson = if (account != null) {
                account.let {
                    var res: String? = null
                    try {
                        val tapJson = TapJson.json
                        // Looks up the account serializer by reflected type in TapJson's
                        // serializers module, so it uses TapTap's own encoding rules.
                        res = tapJson.encodeToString(tapJson.serializersModule.serializer(typeOf<TapTapAccount>()), it)
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                    }
                    // A failed conversion yields a placeholder string rather than null, so the
                    // receiver can tell it apart from "no account".
                    res ?: "json convert error"
                }
            } else null

            val result = Result(cancelled, e?.message, accountJson)
            json.encodeToString(Result.serializer(), result).let {
                callbacks.invoke("onTapTapLogin", it)
            }
        }
    }
}
