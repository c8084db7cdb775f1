package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Builds a TaskDetailViewModelImpl for the given owner each time it is invoked. Nothing is cached
 * here, and a null qualifier or parameters is passed on unchanged.
 */
class TaskDetailViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        resolveViewModel(
            net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                .viewmodel.TaskDetailViewModelImpl::class,
            owner.viewModelStore,
            null,
            CreationExtras.Empty,
            qualifier,
            GlobalContext.get().scopeRegistry.rootScope,
            parameters,
        )
}
