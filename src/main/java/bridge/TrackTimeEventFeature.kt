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
        val decoded = jsonHolder.json().decodeFromString<Params>(params)
        AnalyticsService.instance.trackTimeEvent(decoded.eventId)
    }
}
