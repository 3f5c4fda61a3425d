/*
 * Fetches the current TapTap account asynchronously and reports it through the onGetTapTapAccount
 * callback.
 */
package bridge

import com.taptap.sdk.login.TapTapAccount
import kotlinx.serialization.Serializable
import taptap.TapTapWrapper

class TapTapAccountFeature(callbacks: (String, String) -> Unit) : CallbackFeature("getTapTapAccount", callbacks) {

    @Serializable
    data class Result (
        val account: String?,
    )

    override fun handle(params: String) {
        TapTapWrapper.fetchCurrentAccount { account -> respondWithAccount(account) }
    }

    private fun respondWithAccount(account: TapTapAccount?) {
        val callbackData = json.encodeToString<Result>(
            Result(if (account != null) json.encodeToString(account) else null)
        )
        callbacks("onGetTapTapAccount", callbackData)
    }
}
