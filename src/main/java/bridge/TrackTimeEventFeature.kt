/*
 * Decodes an eventID from the request JSON and starts a timed analytics event for it.
 */
package bridge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import analytics.AnalyticsService

class TrackTimeEventFeature : BaseFeature("trackTimeEvent") {

    @Serializable
    class Params (
        @SerialName("eventID")
        val eventId : String = "",
    )

    override fun handle(params: String) {
        val decoded = json.decodeFromString<Params>(params)
        AnalyticsService.trackTimeEvent(decoded.eventId)
    }
}
