/*
 * Maps each supported pay channel to the chnl code that the game script sends.
 */
package bridge

/** The pay channels, by the chnl string the script sends. */
enum class PayChannel(val code: String) {
    Alipay("alipay"),
    Wx("wx"),
}
