/*
 * Koin module registering one shared FlipperKaluesProvider instance.
 */
package net.wellavik.planner.cpp.di

import net.wellavik.planner.cpp.FlipperKaluesProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val flipperModule: Module = module {
    single { FlipperKaluesProvider() }
}
