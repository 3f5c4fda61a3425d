// Stand-in for the TapTap SDK initializer API's qualifier names.
package com.taptap.sdk.initializer.api

object Initializers {
    const val COMPLIANCE = "compliance"
}
