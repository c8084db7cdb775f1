/*
 * Supplies ConversationViewModel through Koin. The model is stored in the given owner's
 * ViewModelStore and resolved from the global root scope, so repeated calls for one owner return
 * the same model.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.ConversationViewModel
import org.koin.androidx.viewmodel.ext.android.getLazyViewModelForClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class ConversationViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * Each call builds a fresh Lazy and reads it at once. GlobalContext.get() throws unless Koin
     * has been started.
     */
    override fun invoke(): ViewModel = getLazyViewModelForClass(
        ConversationViewModel::class,
        owner,
        GlobalContext.get().scopeRegistry.rootScope,
        qualifier,
        parameters = parameters
    ).value
}
