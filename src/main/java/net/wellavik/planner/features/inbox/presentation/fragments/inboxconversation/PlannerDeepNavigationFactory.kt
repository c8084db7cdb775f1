package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController

/**
 * Holds no result of its own. Every invoke repeats the lookup by class, qualifier and parameters.
 */
internal class PlannerDeepNavigationFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> PlannerDeepNavigationController {
    override fun invoke(): PlannerDeepNavigationController =
        org.koin.android.ext.android.a.a(callbacks).c().e(
            PlannerDeepNavigationController::class,
            qualifier,
            parameters
        )
}
