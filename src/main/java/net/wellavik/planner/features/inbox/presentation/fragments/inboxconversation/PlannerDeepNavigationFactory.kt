/*
 * Resolves a PlannerDeepNavigationController from the Koin container behind the given callbacks on
 * each invoke, passing the stored qualifier and parameters. Whether calls share one controller
 * depends on its Koin definition, and with no definition, get throws.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PlannerDeepNavigationFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PlannerDeepNavigationController {
    override fun invoke(): PlannerDeepNavigationController =
        callbacks.getKoin().get(
            PlannerDeepNavigationController::class,
            qualifier,
            parameters
        )
}
