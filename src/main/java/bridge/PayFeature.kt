/*
 * Handles openNativePay calls by decoding the JSON parameters and choosing a payment path by
 * channel code: Alipay goes through PayLauncher, WeChat goes through WeChatWrapper, and any other
 * code fails at once. Every outcome is posted to the game thread with CocosHelper.runOnGameThread.
 * Only then does callbacks receive an event name with an empty JSON object. This keeps the calls
 * to callbacks on the game thread whichever thread the payment SDK answers on.
 */
package bridge

import result.VoidResult
import js.JsCallback
import com.cocos.lib.CocosHelper
import com.cocos.lib.GlobalObject
import pay.PayLauncher
import pay.PayResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import wechat.WeChatWrapper

/**
 * 支付能力
 *
 * 键 [key]
 *  - openNativePay: 打开原生支付界面
 */
class PayFeature(callback: JsCallback) : CallbackFeature(key = "openNativePay", callback) {

    @Serializable
    @SerialName("com.lanrolio.heartland.bridge.FeaturePay.Params")
    data class Params(
        /**
         * 平台订单号
         */
        val order_no: String,

        /**
         * 支付凭据
         */
        val data: String,

        /**
         * 支付渠道
         */
        val chnl: String,

        /**
         * 支付方式
         */
        val pay_action: String
    )

    /**
     * Decoded from Params.data on the WeChat path; timestamp is parsed as a number and turned back
     * into a string for WeChatWrapper.pay.
     */
    @Serializable
    @SerialName("com.lanrolio.heartland.bridge.FeaturePay.WxPayData")
    data class WxPayData(
        val partnerid: String,
        val prepayid: String,
        val noncestr: String,
        val timestamp: Int,
        val sign: String
    )

    override fun handle(params: String) {
        val data: Params = json.decodeFromString(params)
        when (data.chnl) {
            PayChannel.Alipay.code -> payWithAlipay(data)
            PayChannel.Wx.code -> payWithWechat(data)
            else -> CocosHelper.runOnGameThread { notifyUnknownChannel() }
        }
    }

    private fun payWithAlipay(data: Params) {
        PayLauncher.launch(GlobalObject.getActivity(), data.data) { this.onAlipayResult(it) }
    }

    private fun payWithWechat(data: Params) {
        // Malformed WxPayData JSON in data, or an exception thrown by WeChatWrapper.pay, is caught
        // here and reported as onPayFailed.
        try {
            val param: WxPayData = json.decodeFromString(data.data)
            WeChatWrapper.pay(
                param.partnerid,
                param.prepayid,
                "Sign=WXPay",
                param.noncestr,
                param.timestamp.toString(),
                param.sign
            ) {
                this.onWxResult(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CocosHelper.runOnGameThread { notifyPayFailed() }
        }
    }

    /**
     * The returned VoidResult becomes the value of the lambda given to PayLauncher.launch; the
     * result itself is reported later on the game thread.
     */
    private fun onAlipayResult(res: PayResult): VoidResult {
        CocosHelper.runOnGameThread { notifyAlipayResult(res) }
        return VoidResult
    }

    private fun onWxResult(isSuccess: Boolean): VoidResult {
        CocosHelper.runOnGameThread { notifyWxResult(isSuccess) }
        return VoidResult
    }

    private fun notifyAlipayResult(res: PayResult) {
        // The success event name here is onPaySuccess, while notifyWxResult sends onPaySucceed.
        if (res.isSuccess) {
            callbacks("onPaySuccess", "{}")
        } else {
            callbacks("onPayFailed", "{}")
        }
    }

    private fun notifyWxResult(isSuccess: Boolean) {
        if (isSuccess) {
            callbacks("onPaySucceed", "{}")
        } else {
            callbacks("onPayFailed", "{}")
        }
    }

    private fun notifyUnknownChannel() {
        callbacks("onPayFailed", "{}")
    }

    private fun notifyPayFailed() {
        callbacks("onPayFailed", "{}")
    }
}
