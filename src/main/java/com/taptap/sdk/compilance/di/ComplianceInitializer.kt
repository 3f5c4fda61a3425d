/*
 * Copies the compliance settings from the SDK options into the shared fields of
 * TapComplianceInternal. It then records an init event through ComplianceTracker, logs the copied
 * values and marks the module as initialized.
 */
package com.taptap.sdk.compilance.di

import android.content.Context
import com.taptap.sdk.compilance.internal.ComplianceTracker
import com.taptap.sdk.compilance.internal.TapComplianceInternal
import com.taptap.sdk.initializer.api.ModuleInitializer
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapLogger

class ComplianceInitializer : ModuleInitializer {
    internal companion object {
        /**
         * Set only after every field has been copied and logged, and stays false when initialize
         * returns early.
         */
        var initialized = false
    }
    override fun initialize(context: Context, options: TapTapSdkOptions) {
        // When the region is 1, the method returns before anything is set, so the shared fields
        // keep their old values and initialized stays false.
        if (options.region == 1) return
        TapComplianceInternal.showSwitchAccount = options.showSwitchAccount
        TapComplianceInternal.withUserAgeInfo = options.useAgeRange
        TapComplianceInternal.clientId = options.clientId
        TapComplianceInternal.regionType = options.region
        ComplianceTracker.trackInit()
        TapLogger.logi("TapComplianceLog", "TapCompliance init: showSwitchAccount=${TapComplianceInternal.showSwitchAccount}, " +
                "withUserAgeInfo=${TapComplianceInternal.withUserAgeInfo}," +
                " clientId=${TapComplianceInternal.clientId}, regionType=${TapComplianceInternal.regionType}")
        initialized = true
    }
}
