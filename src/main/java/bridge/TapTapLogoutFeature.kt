/*
 * Handles a tapTapLogout request by logging out; params are ignored.
 */
package bridge

import taptap.TapTapWrapper

class TapTapLogoutFeature : BaseFeature("tapTapLogout") {
    override fun handle(params: String) {
        TapTapWrapper.logout()
    }
}
