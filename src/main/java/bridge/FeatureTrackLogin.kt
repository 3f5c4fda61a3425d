package bridge

import analytics.AnalyticsService
import crashreport.ReporterCompat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

class FeatureTrackLogin : BaseFeature("trackLogin") {
    @Serializable
    class Params(
        @SerialName("user_id")
        val userId: String = ""
    )

    override fun handle(params: String) {
        val args: Params = json.decodeFromString(params)
        AnalyticsService.trackLogin(args.userId)
        ReporterCompat.setUserId(args.userId)
    }
}
