/*
 * Runs an Alipay payV2 call in a coroutine on the IO dispatcher, wraps the returned map in
 * PayResult and hands that to the callback on the main dispatcher.
 */
package pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.cocos.service.SDKWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.VoidResult

/** Alipay's answer: only its success status counts as paid. */
class PayResult(result: Map<String, String>) {
    /**
     * A missing key or any other status string gives false.
     */
    val isSuccess = result["resultStatus"] == "9000"
}

/**
 * Hands an order to the Alipay SDK off the main thread and reports the result back on it.
 */
object PayLauncher : SDKWrapper.SDKInterface {
    fun launch(activity: Activity, orderInfo: String, callback: (PayResult) -> VoidResult) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = PayResult(PayTask(activity).payV2(orderInfo, true))
            // The callback's VoidResult is ignored, and the launched job is not kept, so the
            // caller can't cancel it.
            withContext(Dispatchers.Main) { callback(result) }
        }
    }
}
