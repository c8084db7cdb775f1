/*
 * Resolves a DealAdapter from the Koin container reached through the given component callbacks,
 * forwarding the stored qualifier and parameters.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.DealAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DealAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> DealAdapter {
    /**
     * Koin is asked on every call, so whether the same adapter returns depends on how it is
     * defined there.
     */
    override fun invoke(): DealAdapter =
        callbacks.getKoin().get(
                net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                    .adapters.DealAdapter::class,
                qualifier,
                parameters,
            )
}
