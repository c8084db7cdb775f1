/*
 * Resolves the PlannerDeepNavigationController from the Koin container reachable from the given
 * component, passing the optional qualifier and parameters through.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.content.ComponentCallbacks
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxHomeFragmentNavigationProvider(
	private val fragment: ComponentCallbacks, 
	private val qualifier: Qualifier?, 
	private val parameters: ParametersDefinition?
) : Function0<PlannerDeepNavigationController> {
	override fun invoke(): PlannerDeepNavigationController  {
		// Each call performs a fresh Koin lookup; whether the same controller comes back depends
		// on that controller's Koin definition.
		return fragment.getKoin().get(
			PlannerDeepNavigationController::class, 
			qualifier, 
			parameters
		)
	}
}
