/*
 * Decodes an amount from the JSON params, submits it through TapTapWrapper.submitPayment, and
 * reports the outcome through the callbacks function under the event name onReportPayment.
 */
package bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import taptap.TapTapWrapper

class FeatureTapTapReportPayment(callbacks: (String, String) -> Unit) : CallbackFeature("reportPayment", callbacks) {
    @Serializable
    data class Params(val amount: Int)

    override fun handle(params: String) {
        val args: Params = json.decodeFromString(params)
        // Answers JS with {"result":true} on success, otherwise {"error":<message>}
        TapTapWrapper.submitPayment(args.amount) { r, e ->
            if (r != null) {
                callbacks("onReportPayment", json.encodeToString(mapOf("result" to true)))
            } else {
                // When e is also null, the message encodes as JSON null, so the error key is
                // present but has no text.
                callbacks("onReportPayment", json.encodeToString(mapOf("error" to e?.localizedMessage)))
            }
        }
    }
}
