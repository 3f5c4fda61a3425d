/*
 * Decodes user properties from the request JSON and passes them to analytics, split into
 * always-set and set-once groups.
 */
package bridge

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import analytics.AnalyticsService

class TrackUserInfoFeature : BaseFeature("trackUserInfo") {

    @Serializable
    class Params (
        @Contextual
        @SerialName("set")
        val set: Map<String, JsonPrimitive> = emptyMap(),
        @SerialName("setonce")
        val setOnce: Map<String, JsonPrimitive>? = null,
    )

    override fun handle(params: String) {
        val decoded = json.decodeFromString<Params>(params)
        AnalyticsService.setUserInfo(decoded.set, decoded.setOnce)
    }
}
