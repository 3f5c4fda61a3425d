/*
 * Runs TapTapWrapper.exit when invoked and ignores its params.
 */
package bridge

import taptap.TapTapWrapper

class ExitComplianceFeature : BaseFeature("taptapExitCompliance") {
    override fun handle(params: String) {
        TapTapWrapper.exit()
    }
}
