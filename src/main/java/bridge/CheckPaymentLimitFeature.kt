/*
 * Decodes a JSON request holding an amount, asks TapTapWrapper.checkPaymentLimit about it for the
 * current activity, and answers through the callbacks under the event name "onCheckPaymentLimit".
 * The reply is either {"result": {status, title, description}} or {"error": message}. A request
 * that fails to decode gets the same error shape under the same event name, so the receiver
 * handles only one event.
 */
package bridge

import com.cocos.lib.GlobalObject
import com.taptap.sdk.compilance.bean.CheckPaymentResult
import com.taptap.sdk.kit.internal.exception.TapTapException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonPrimitive
import taptap.TapTapWrapper

class CheckPaymentLimitFeature(callbacks: (String, String) -> Unit) : CallbackFeature("checkPaymentLimit", callbacks) {
    @Serializable
    @SerialName("com.lanrolio.heartland.bridge.FeatureTapTapCheckPaymentLimit.Params")
    data class Params(
        val amount: Int
    )

    override fun handle(params: String) {
        try {
            // Throws on malformed JSON or a missing amount, which the catch below turns into an
            // error reply.
            val request = json.decodeFromString<Params>(params)
            
            TapTapWrapper.checkPaymentLimit(
                GlobalObject.getActivity(),
                request.amount
            ) { result, error ->
                buildJsonResponse(this, result, error)
            }
        } catch (e: Exception) {
            // localizedMessage may be null, so the error value can be null.
            json.encodeToString(mapOf("error" to e.localizedMessage)).let {
                callbacks.invoke("onCheckPaymentLimit", it)
            }
        }
    }

    companion object {
        private fun buildJsonResponse(feature: CheckPaymentLimitFeature, result: CheckPaymentResult?, error: TapTapException?) {
            feature.callbacks.invoke(
                "onCheckPaymentLimit",
                if (result != null) {
                    // Each field is wrapped in JsonPrimitive so that the nested map has one value
                    // type that the serializer can encode.
                    json.encodeToString(
                        mapOf(
                            "result" to mapOf(
                                "status" to JsonPrimitive(result.status),
                                "title" to JsonPrimitive(result.title),
                                "description" to JsonPrimitive(result.description)
                            )
                        )
                    )
                } else {
                    // Taken whenever result is null, and error is read null-safely, since the
                    // callback may supply neither.
                    json.encodeToString(
                        mapOf(
                            "error" to error?.localizedMessage
                        )
                    )
                }
            )
        }
    }
}
