/*
 * Decodes a JSON string into share parameters, maps the platform to a WeChat share scene and
 * shares either an image or text through WeChatWrapper. The outcome goes back through the
 * inherited callbacks as an "onShareSuccess" or "onShareFailed" event, each with an empty JSON
 * object as its body. Failure is reported on the spot for an unknown platform or when there is
 * nothing to share.
 */
package bridge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import wechat.ShareScene
import wechat.WeChatWrapper

@Serializable
@SerialName("com.lanrolio.heartland.bridge.FeatureShareImageOrText.Params")
data class ShareImageOrTextParams(
    val content: String = "",        // string类型
    val imgUrl: String = "",         // string类型
    val platform: String = ""        // string类型
)


class ShareImageOrTextFeature(callback: (String, String) -> Unit) :
    CallbackFeature("shareImageOrTextToPlatform", callback) {

    override fun handle(params: String) {
        val param = json.decodeFromString<ShareImageOrTextParams>(params)
        
        val scene = when (param.platform) {
            "wxsession" -> ShareScene.Session
            "wxtimeline" -> ShareScene.Timeline
                else -> {
                    // 平台不支持
                    notifyShareFailed()
                    // Leaves handle, so an unsupported platform fails before imgUrl or
                    // content is checked.
                    return
                }
            }

        when {
            // A non-empty imgUrl takes precedence, so when both imgUrl and content are given only
            // the image is shared and content is ignored.
            param.imgUrl.isNotEmpty() -> {
                // 分享图片
                WeChatWrapper.shareImage(
                    param.imgUrl,
                    scene,
                    ::onShareFinish
                )
            }
            
            param.content.isNotEmpty() -> {
                // 分享文本
                WeChatWrapper.shareText(
                    param.content,
                    scene,
                    ::onShareFinish
                )
            }
            
            else -> {
                // 参数错误
                notifyShareFailed()
            }
        }
    }

    /**
     * Passed by reference to WeChatWrapper as the completion handler, turning its boolean result
     * into one of the two events.
     */
    private fun onShareFinish(isSuccess: Boolean) {
        if (isSuccess) {
            notifyShareSuccess()
        } else {
            notifyShareFailed()
        }
    }

    private fun notifyShareSuccess() {
        // 通知分享成功的回调
        callbacks.invoke(
            "onShareSuccess",
            "{}"
        )
    }

    private fun notifyShareFailed() {
        callbacks.invoke(
            "onShareFailed",
            "{}"
        )
    }
}
