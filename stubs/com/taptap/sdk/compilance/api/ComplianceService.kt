// Stand-in for the TapTap compliance SDK's service interface.
package com.taptap.sdk.compilance.api

import android.app.Activity

interface ComplianceService {
    fun startup(activity: Activity, userId: String)
}
