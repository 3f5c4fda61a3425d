/*
 * Wires the game script to native features. init fills the process-wide MethodRegistry and only
 * then installs onScript as the channel callback. Each incoming call is looked up by key and
 * handled synchronously on the thread that delivers it. Replying features all get
 * JsbBridge.sendToScript as their reply function.
 */
package bridge

import android.content.Context
import android.util.Log
import com.cocos.lib.JsbBridge
import com.cocos.service.SDKWrapper

/**
 * The features by key, as registered for the running game activity.
 */
class MethodRegistry private constructor() {
    private val features = HashMap<String, BaseFeature>()

    fun register(feature: BaseFeature) {
        // A second feature with the same key replaces the first.
        features[feature.key] = feature
    }

    operator fun get(key: String): BaseFeature? = features[key]

    /**
     * True only for a key registered exactly as given, compared case-sensitively.
     */
    fun isAvailable(name: String): Boolean = features.containsKey(name)

    companion object {
        val instance = MethodRegistry()
    }
}

/**
 * Joins the game script to the features of this package: on init it registers every feature and
 * listens on the script channel; a script call runs the feature of its key, and replies go back to
 * the script.
 */
class CocosSdkAdapter private constructor() : SDKWrapper.SDKInterface {

    override fun init(context: Context) {
        // Every replying feature shares this one function, which forwards event name and JSON to
        // the script.
        val reply: (String, String) -> Unit = JsbBridge::sendToScript
        listOf(
            ErrorReportFeature(),
            FeatureGetDeviceInfo(context, reply),
            FeatureInitGame(reply),
            FeatureMethodAvailable(reply),
            FeatureTrackEvent(),
            TrackTimeEventFeature(),
            FeatureTrackLogin(),
            TrackUserInfoFeature(),
            NavigateFeature(context),
            SettingsFeature(context),
            PayFeature(reply),
            ShareUrlFeature(reply),
            ShareImageOrTextFeature(reply),
            TapTapLoginFeature(reply),
            TapTapLogoutFeature(),
            TapTapAccountFeature(reply),
            FeatureTapTapStartCompliance(),
            ExitComplianceFeature(),
            RemainingTimeFeature(reply),
            CheckPaymentLimitFeature(reply),
            FeatureTapTapReportPayment(reply),
        ).forEach(MethodRegistry.instance::register)
        // Set only after every feature is registered, so no script call can arrive while the table
        // is half filled.
        JsbBridge.setCallback(::onScript)
    }

    /**
     * A feature that throws on its params is logged, and the script gets no reply.
     */
    private fun onScript(key: String, params: String) {
        // An unknown key is logged and dropped, so the script gets no reply.
        val feature = MethodRegistry.instance[key] ?: run {
            Log.w(TAG, "No feature for $key")
            return
        }
        // Only Exception is caught; an Error thrown by a feature still escapes to whoever invoked
        // the callback.
        try {
            feature.handle(params)
        } catch (e: Exception) {
            Log.e(TAG, "$key failed on $params", e)
        }
    }

    /**
     * Sends outside any feature call under the fixed event onComplianceResult, passing json
     * through unchanged.
     */
    fun notifyComplianceResult(json: String) {
        JsbBridge.sendToScript("onComplianceResult", json)
    }

    companion object {
        private const val TAG = "CocosSdkAdapter"
        val instance = CocosSdkAdapter()
    }
}
