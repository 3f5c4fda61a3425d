package bridge

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o0.InitGameEvent
import s1.AppEventBus

class FeatureInitGame(callbacks: (String, String) -> Unit) : CallbackFeature("initGame", callbacks) {
    override fun handle(params: String) {
        // The reply goes out a fixed second after posting. This launch is never cancelled.
        MainScope().launch {
            AppEventBus.instance().post(InitGameEvent())
            delay(1000)
            callbacks.invoke("onInitGame", "{}")
        }
    }
}
