/*
 * Answers "methodAvailable" by decoding a name from params and asking the shared MethodRegistry
 * instance whether it is available. It then returns {"available": true|false} through
 * "onMethodAvailable".
 */
package bridge

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class FeatureMethodAvailable(callbacks: (String, String) -> Unit) : CallbackFeature("methodAvailable", callbacks) {

    override fun handle(params: String) {
        // Malformed JSON or a missing name makes decoding throw before any callback is sent.
        val request = json.decodeFromString<Params>(params)
        val available = MethodRegistry.instance.isAvailable(request.name)
        callbacks.invoke("onMethodAvailable", json.encodeToString(Result(available)))
    }

    @Serializable
    data class Params(val name: String)

    @Serializable
    data class Result(val available: Boolean)
}
