/*
 * Binds the agreement layout by hand: inflate builds the view tree, and the constructor looks up
 * the text and both buttons once by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lanrolio.heartland.R

/** The views of layout `protocol`, as view binding would give them. */
class ProtocolBinding private constructor(val root: View) {
    val protocolText: TextView = root.findViewById(R.id.protocol_text)
    val agreeButton: Button = root.findViewById(R.id.agree_button)
    val disagreeButton: Button = root.findViewById(R.id.disagree_button)

    companion object {
        // With no parent the root stays unattached, so the caller must add it, for example with
        // setContentView.
        fun inflate(inflater: LayoutInflater) = ProtocolBinding(inflater.inflate(R.layout.protocol, null, false))
    }
}
