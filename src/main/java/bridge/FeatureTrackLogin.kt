/*
 * Passes the JSON user_id to both AnalyticsService.trackLogin and BuglyReporter.setUserId.
 */
package bridge

import analytics.AnalyticsService
import app.crashreport.BuglyReporter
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
        /**
         * A missing user_id decodes to an empty string, and both calls then receive that empty
         * string.
         */
        val args: Params = json.decodeFromString(params)
        AnalyticsService.trackLogin(args.userId)
        BuglyReporter.setUserId(args.userId)
    }
}
