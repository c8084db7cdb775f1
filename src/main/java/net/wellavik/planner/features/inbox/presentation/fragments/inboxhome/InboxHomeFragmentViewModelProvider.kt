/*
 * Supplies the inbox home view model on demand by resolving InboxHomeViewModelImpl through Koin
 * for the given ViewModelStoreOwner.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModelImpl
import org.koin.androidx.viewmodel.ext.android.getLazyViewModelForClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Required because scopeRegistry on GlobalContext is marked with KoinInternalApi.
 */
@OptIn(KoinInternalApi::class)
class InboxHomeFragmentViewModelProvider(
	private val fragment: ViewModelStoreOwner, 
	private val qualifier: Qualifier?, 
	private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
	/**
	 * getLazyViewModelForClass returns a Lazy, and reading value resolves it at once, looking the
	 * view model up for the owner under Koin's root scope with the given qualifier and parameters.
	 */
	override fun invoke(): ViewModel = getLazyViewModelForClass(
		InboxHomeViewModelImpl::class,
		fragment,
		GlobalContext.get().scopeRegistry.rootScope,
		qualifier,
		parameters = parameters
	).value
}
