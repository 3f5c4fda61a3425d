/*
 * Wraps the WeChat open SDK behind one shared IWXAPI handle created in init, and sends payments
 * and text, image and web page shares through it. Every send goes through api?.sendReq, so before
 * init, or if creation failed, nothing is sent and the callback is not called. Image and web page
 * shares first download a bitmap in an IO coroutine, then build and send the request on the main
 * dispatcher. Each outcome reaches the caller as a single Boolean through the notify helpers.
 */
package wechat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cocos.service.SDKWrapper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

object WeChatWrapper: SDKWrapper.SDKInterface {
    private var api: IWXAPI? = null

    override fun init(context: Context?) {
        // registerApp runs only when createWXAPI returns an instance; otherwise api stays null.
        api = WXAPIFactory.createWXAPI(context, "", true)?.apply {
            registerApp(APP_ID)
        }
    }

    fun getApi(): IWXAPI? {
        return api
    }

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
        api?.handleIntent(intent, handler)
    }

    private const val APP_ID = "YOUR_WECHAT_APP_ID"

    fun pay(
        partner_id: String,
        prepay_id: String,
        package_value: String,
        nonce_str: String,
        time_stamp: String,
        sign: String,
        callback: (isSuccess: Boolean) -> Unit
    ) {
        // appId comes from APP_ID, while the other fields, including the signature, come from the
        // caller and are passed through unchanged; signType is fixed.
        val request = PayReq()
        request.appId = APP_ID
        request.partnerId = partner_id
        request.prepayId = prepay_id
        request.packageValue = package_value
        request.nonceStr = nonce_str
        request.timeStamp = time_stamp
        request.sign = sign
        request.signType = "RSA"
        api?.sendReq(request) { isOk ->
            notifyPayResult(callback, isOk)
        }
    }

    private fun notifyPayResult(callback: (isSuccess: Boolean) -> Unit, isSuccess: Boolean) {
        callback.invoke(isSuccess)
    }

    fun shareText(text: String, target: ShareScene, callback: (isSuccess: Boolean) -> Unit) {
        val textObject = WXTextObject()
        textObject.text = text
        val message = WXMediaMessage(textObject)
        message.description = text
        val request = SendMessageToWX.Req()
        // The current time in milliseconds serves as the transaction id, so two requests built in
        // the same millisecond share it.
        request.transaction = "${System.currentTimeMillis()}"
        request.message = message
        request.scene = target.scene
        api?.sendReq(request) { isOk ->
            notifyShareResult(callback, isOk)
        }
    }

    fun shareImage(imgUrl: String, target: ShareScene, callback: (isSuccess: Boolean) -> Unit) {
        // Each call starts its own scope on Dispatchers.IO, and the job is not kept, so it cannot
        // be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // downloadBitmap returns null instead of throwing, so a failed or undecodable
                // download is turned into this IOException and reported as false below.
                val bitmap = downloadBitmap(imgUrl) ?: throw IOException("Cannot load image: $imgUrl")
                withContext(Dispatchers.Main) {
                    val imageObject = WXImageObject(bitmap)
                    val message = WXMediaMessage(imageObject)
                    message.title = "分享图片"
                    message.description = "分享图片"
                    val request = SendMessageToWX.Req()
                    request.transaction = "${System.currentTimeMillis()}"
                    request.message = message
                    request.scene = target.scene
                    api?.sendReq(request) { isOk ->
                        notifyShareResult(callback, isOk)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                callback.invoke(false)
            }
        }
    }

    fun shareWebpage(url: String, title: String, summary: String, imgUrl: String, target: ShareScene, callback: (isSuccess: Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Unlike in shareImage, a missing image does not stop the share here: the page is sent
            // without a thumbnail.
            val bitmap = downloadBitmap(imgUrl)
            withContext(Dispatchers.Main) {
                val webPage = WXWebpageObject()
                webPage.webpageUrl = url
                val message = WXMediaMessage(webPage)
                message.title = title
                message.description = summary
                bitmap?.let {
                    message.setThumbImage(bitmap)
                }
                val request = SendMessageToWX.Req()
                request.transaction = "${System.currentTimeMillis()}"
                request.message = message
                request.scene = target.scene
                api?.sendReq(request) { isOk ->
                    notifyShareResult(callback, isOk)
                }
            }
        }
    }

    private fun notifyShareResult(callback: (isSuccess: Boolean) -> Unit, isSuccess: Boolean) {
        callback.invoke(isSuccess)
    }
    private fun downloadBitmap(path: String?): Bitmap? {
        // Returns null for a null path, for any exception while opening or reading, and when
        // decodeStream cannot decode the data; use closes the stream in each case.
        try {
            path?.let {
                val url = URL(path)
                return url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
