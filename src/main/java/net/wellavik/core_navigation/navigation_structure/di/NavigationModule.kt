/*
 * Builds a Koin module that registers one shared DeepNavigationPlannerImpl and also binds it to
 * PlannerDeepNavigationController, so both lookups return the same instance.
 */
package net.wellavik.core_navigation.navigation_structure.di

import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlannerImpl
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.dsl.bind
import org.koin.dsl.module

fun navigationModule(isNavigationV2Enabled: Lazy<Boolean>) = module {
    single {
        // The flag is passed on as a Lazy and never read here, so building the module does not
        // evaluate it.
        DeepNavigationPlannerImpl(
            0,
            null,
            0,
            ArrayList(),
            false,
            isNavigationV2Enabled = isNavigationV2Enabled
        )
    }.bind<PlannerDeepNavigationController>()
}
