// Stand-in for the TapTap compliance SDK's UI helper: a plain loading dialog and toasts.
package com.taptap.sdk.compilance.widget

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import android.widget.Toast

internal object ComplianceUIHelper {
    private var loading: Dialog? = null

    fun showLoading(activity: Activity) {
        loading = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            show()
        }
    }

    fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    fun showToast(activity: Activity, text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
