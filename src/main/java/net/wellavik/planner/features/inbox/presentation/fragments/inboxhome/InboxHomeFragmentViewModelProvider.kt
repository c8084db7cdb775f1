package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxHomeFragmentViewModelProvider(
	private val fragment: w, 
	private val qualifier: Qualifier?, 
	private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
	/**
	 * Koin scopes the view model to this owner, so repeated calls return the same instance. The
	 * result is typed as ViewModel, so callers must cast it.
	 */
	override fun invoke(): ViewModel = fragment.getViewModel(
		InboxHomeViewModel::class, 
		qualifier, 
		parameters
	)
}
