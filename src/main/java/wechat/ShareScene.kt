/*
 * Pairs each share target with the WeChat SDK scene int that a send request takes.
 */
package wechat

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/** Where a WeChat share goes, as the SDK's scene. */
enum class ShareScene(val scene: Int) {
    Session(SendMessageToWX.Req.WXSceneSession),
    Timeline(SendMessageToWX.Req.WXSceneTimeline),
}
