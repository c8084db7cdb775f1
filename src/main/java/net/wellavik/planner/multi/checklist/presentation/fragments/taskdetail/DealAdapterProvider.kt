package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.DealAdapter
import org.koin.core.qualifier.Qualifier

/**
 * Every invoke repeats the DealAdapter lookup. This class stores no result, and the qualifier and
 * parameters are forwarded exactly as given.
 */
class DealAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> DealAdapter {
    override fun invoke(): DealAdapter =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(
                net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                    .adapters.DealAdapter::class,
                qualifier,
                parameters,
            )
}
