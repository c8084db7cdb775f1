/*
 * Resolves an ArticleAdapter from the Koin container reached through the given component
 * callbacks, forwarding the stored qualifier and parameters.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.ArticleAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ItemAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ArticleAdapter {
    /**
     * Each call repeats the lookup, so instance reuse follows the adapter's Koin definition.
     */
    override fun invoke(): ArticleAdapter =
        callbacks.getKoin().get(
                net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail
                    .adapters.ArticleAdapter::class,
                qualifier,
                parameters,
            )
}
