/*
 * Handles "initGame" by posting an InitGameEvent on the default EventBus. After a one-second pause
 * it reports "onInitGame" with an empty JSON object, and params are ignored.
 */
package bridge

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import events.InitGameEvent
import org.greenrobot.eventbus.EventBus

class FeatureInitGame(callbacks: (String, String) -> Unit) : CallbackFeature("initGame", callbacks) {
    override fun handle(params: String) {
        // Each call starts its own coroutine on a fresh main-thread scope, so handle returns
        // immediately.
        MainScope().launch {
            EventBus.getDefault().post(InitGameEvent())
            // The reply follows a timer and does not wait on any subscriber.
            delay(1000)
            callbacks.invoke("onInitGame", "{}")
        }
    }
}
