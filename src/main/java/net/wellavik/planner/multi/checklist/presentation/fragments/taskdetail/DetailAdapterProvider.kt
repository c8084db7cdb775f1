/*
 * Resolves a VendorAdapter from the Koin container reached through the given component callbacks,
 * forwarding the stored qualifier and parameters.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.VendorAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DetailAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> VendorAdapter {
    /**
     * Each call repeats the lookup, so instance reuse follows the adapter's Koin definition.
     */
    override fun invoke(): VendorAdapter =
        callbacks.getKoin().get(
                net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                    .adapters.VendorAdapter::class,
                qualifier,
                parameters,
            )
}
