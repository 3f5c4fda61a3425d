/*
 * Forwards an event id and its primitive-valued JSON data from the params to
 * AnalyticsService.trackEvent.
 */
package bridge

import analytics.AnalyticsService
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonPrimitive

class FeatureTrackEvent : BaseFeature("trackEvent") {
    /**
     * Both fields have defaults, so "{}" decodes to an empty id and empty data.
     */
    @Serializable
    class Params(
        val eventID: String = "",
        var eventData: Map<String, JsonPrimitive> = emptyMap()
    )

    override fun handle(params: String) {
        val args: Params = json.decodeFromString(params)
        AnalyticsService.trackEvent(args.eventID, args.eventData)
    }
}
