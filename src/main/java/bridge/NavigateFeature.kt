/*
 * Handles openNativePage calls by decoding a JSON NavigateRequest and starting a DRouter route,
 * built from its didiUrl, with the stored context.
 */
package bridge

import android.content.Context
import com.didi.drouter.api.DRouter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 原生导航能力
 *
 * 键 [key]
 *  - openNativePage: 打开原生页面
 */
class NavigateFeature(private val context: Context) : BaseFeature(key = "openNativePage") {

    @Serializable
    @SerialName("com.lanrolio.heartland.bridge.FeatureNavigate.NavigateRequest")
    data class NavigateRequest(
        val didiUrl: String
    )

    override fun handle(params: String) {
        val request: NavigateRequest = json.decodeFromString(params)

        /**
         * An empty didiUrl does nothing and sends no reply; otherwise the same URL serves as both
         * the route and the webview_url extra.
         */
        if (request.didiUrl.isNotEmpty()) {
            DRouter.build(request.didiUrl)
                .putExtra("webview_url", request.didiUrl)
                .start(context)
        }
    }
}
