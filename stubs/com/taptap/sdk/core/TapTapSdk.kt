// Stand-in for the TapTap SDK core: init runs the compliance module's initializer through its Koin module.
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.compilance.di.ComplianceModuleFactory
import com.taptap.sdk.compilance.option.TapTapComplianceOptions
import com.taptap.sdk.initializer.api.Initializers
import com.taptap.sdk.initializer.api.ModuleInitializer
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions as InitializerOptions
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication

object TapTapSdk {
    /**
     * The container of the compliance module, replaced on every init.
     */
    internal lateinit var koin: Koin

    fun init(context: Context, sdkOptions: TapTapSdkOptions, complianceOptions: TapTapComplianceOptions) {
        koin = koinApplication { modules(ComplianceModuleFactory().create()) }.koin
        val options = InitializerOptions(
            clientId = sdkOptions.clientId,
            region = sdkOptions.region,
            showSwitchAccount = complianceOptions.showSwitchAccount,
            useAgeRange = complianceOptions.useAgeRange,
        )
        koin.get<ModuleInitializer>(named(Initializers.COMPLIANCE)).initialize(context, options)
    }
}
