/*
 * Answers the "getDeviceInfo" bridge call by gathering app, device and environment values into a
 * serializable Result. It sends that Result's JSON to the "onGetDeviceInfo" callback, and the
 * incoming params string is ignored.
 */
package bridge

import android.content.Context
import android.os.Build
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import analytics.AnalyticsService
import util.AppInitializer

class FeatureGetDeviceInfo(private val context: Context, callbacks: (String, String) -> Unit) : CallbackFeature("getDeviceInfo", callbacks) {

    override fun handle(params: String) {
        // userAgent and networkType are sent as fixed placeholder values
        val result = Result(
            36,
            "1.0",
            AnalyticsService.deviceId(),
            "",
            "userAgent",
            "networkType",
            AppInitializer.env().value(),
            AppInitializer.server().value(),
            Build.MODEL,
            Build.VERSION.BASE_OS + " " + Build.VERSION.RELEASE
        )
        // Result's constructor order sets the JSON key order, so the output runs appVersion,
        // appShortVersion, deviceID, and so on through os.
        callbacks.invoke("onGetDeviceInfo", json.encodeToString(result))
    }

    /**
     * imei is declared nullable, but handle passes an empty string, so the key is written as ""
     * rather than null.
     */
    @Serializable
    data class Result(
        val appVersion: Int,
        val appShortVersion: String,
        val deviceID: String,
        val imei: String?,
        val userAgent: String,
        val networkType: String,
        val env: String,
        val server: String,
        val model: String,
        val os: String
    )
}
