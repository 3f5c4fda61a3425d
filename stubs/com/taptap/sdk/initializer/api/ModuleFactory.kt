// Stand-in for the TapTap SDK initializer API's module factory.
package com.taptap.sdk.initializer.api

import org.koin.core.module.Module

interface ModuleFactory {
    fun create(): Module
}
