/*
 * Lazy resolver that fetches the PlannerDeepNavigationController binding from the Koin container
 * reachable through the given ComponentCallbacks, each time it is invoked.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

class DeepNavigationInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> Any {
    /**
     * The optional supplier runs inside Koin's lookup, not when this object is built, and its
     * single value is wrapped with parametersOf; a null supplier means a lookup without
     * parameters.
     */
    override fun invoke(): Any = callbacks.getKoin().get<Any>(PlannerDeepNavigationController::class, qualifier, parameters?.let { p -> { parametersOf(p()) } })
}
