/*
 * Sets up the bridge's shared JSON codec and the base types of the script-callable features; a
 * feature that replies gets its reply function when it is built.
 */
package bridge

import kotlinx.serialization.json.Json

/**
 * The one Json of the bridge: every feature decodes its params and encodes its replies with it.
 * Keys the script sends beyond a feature's params are ignored.
 */
val json = Json { ignoreUnknownKeys = true }

/**
 * A native feature the script calls by [key], with its params as a JSON string.
 */
abstract class BaseFeature(val key: String) {
    /**
     * Gets the raw params string; whatever it throws is caught and logged by CocosSdkAdapter.
     */
    abstract fun handle(params: String)
}

/**
 * A feature that answers the script through [callbacks] (event name, JSON).
 */
abstract class CallbackFeature(key: String, val callbacks: (String, String) -> Unit) : BaseFeature(key)
