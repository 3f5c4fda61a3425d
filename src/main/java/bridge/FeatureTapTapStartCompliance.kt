/*
 * Starts TapTapWrapper with the current Cocos activity and the userId decoded from the JSON
 * params.
 */
package bridge

import com.cocos.lib.GlobalObject
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import taptap.TapTapWrapper

class FeatureTapTapStartCompliance : BaseFeature("taptapStartCompliance") {
    @Serializable
    data class Params(val userId: String)

    override fun handle(params: String) {
        /**
         * Because userId has no default, params without it make decoding throw.
         */
        val args: Params = json.decodeFromString(params)
        TapTapWrapper.startup(GlobalObject.getActivity(), args.userId)
    }
}
