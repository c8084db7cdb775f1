/*
 * Builds a Koin module whose factory creates a new DebugSettingsStore on each request, takes the
 * Context as a resolution parameter, and passes exceptionCheck through as the store's label.
 */
package net.wellavik.planner.libs.lib_debug_settings.di

import android.content.Context
import net.wellavik.planner.libs.lib_debug_settings.DebugSettingsState
import net.wellavik.planner.libs.lib_debug_settings.DebugSettingsStore
import org.koin.dsl.module

fun debugSettingsModule(
    prodApi: String,
    defaultValues: Lazy<DebugSettingsState>,
    exceptionCheck: String?
) = module {
    factory { (context: Context) ->
        DebugSettingsStore(
            context = context,
            prodApi = prodApi,
            defaultValues = defaultValues,
            label = exceptionCheck
        )
    }
}
