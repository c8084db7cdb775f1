package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import androidx.lifecycle.v0
import androidx.lifecycle.w
import org.koin.core.qualifier.Qualifier

/**
 * Builds a TaskDetailViewModel2 for the given owner each time it is invoked. Nothing is cached
 * here, and a null qualifier or parameters is passed on unchanged.
 */
class TaskDetailViewModelProvider(
    private val owner: w,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> v0 {
    override fun invoke(): v0 =
        org.koin.androidx.viewmodel.ext.android.a.b(
            owner,
            net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                .viewmodel.TaskDetailViewModel2::class,
            qualifier,
            parameters,
        )
}
