/*
 * Builds the Koin module that binds ComplianceInitializer as the ModuleInitializer named by
 * Initializers.COMPLIANCE, and ComplianceServiceImpl as ComplianceService, each as a single
 * instance.
 */
package com.taptap.sdk.compilance.di

import android.support.annotation.Keep
import com.taptap.sdk.compilance.api.ComplianceService
import com.taptap.sdk.compilance.service.ComplianceServiceImpl
import com.taptap.sdk.initializer.api.Initializers
import com.taptap.sdk.initializer.api.ModuleFactory
import com.taptap.sdk.initializer.api.ModuleInitializer
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class ComplianceModuleFactory : ModuleFactory {
    override fun create(): Module {
        return module {
            // The name qualifier lets this binding sit beside other ModuleInitializer bindings of
            // the same type.
            single<ModuleInitializer>(named(Initializers.COMPLIANCE)) {
                ComplianceInitializer()
            }
            single<ComplianceService> {
                ComplianceServiceImpl()
            }
        }
    }
}
