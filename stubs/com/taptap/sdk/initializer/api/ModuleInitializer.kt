// Stand-in for the TapTap SDK initializer API's per-module initializer.
package com.taptap.sdk.initializer.api

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions

interface ModuleInitializer {
    fun initialize(context: Context, options: TapTapSdkOptions)
}
