/*
 * Reads the remaining compliance time synchronously from TapTapWrapper and ignores params. It
 * reports the time as {"time": value} through the onGetTapTapComplianceRemainingTime callback.
 */
package bridge

import kotlinx.serialization.encodeToString
import taptap.TapTapWrapper

@Suppress("unused")
class RemainingTimeFeature(callbacks: (String, String) -> Unit) :
    CallbackFeature("getTapTapComplianceRemainingTime", callbacks) {
    override fun handle(params: String) {
        val time = TapTapWrapper.getRemainingTime()
        json.encodeToString(mapOf("time" to time)).let {
            callbacks.invoke("onGetTapTapComplianceRemainingTime", it)
        }
    }
}
