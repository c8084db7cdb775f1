/*
 * Resolves a ConversationAdapter from the Koin container behind the given callbacks, passing the
 * stored qualifier and parameters on each invoke. Whether calls share one adapter depends on its
 * Koin definition, and with no definition, get throws.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.ConversationAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ConversationAdapterFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ConversationAdapter {
    override fun invoke(): ConversationAdapter =
        callbacks.getKoin().get(
                ConversationAdapter::class,
                qualifier,
                parameters
            )
}
