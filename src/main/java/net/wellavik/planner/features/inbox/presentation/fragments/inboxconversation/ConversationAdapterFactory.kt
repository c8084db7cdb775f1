package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.ConversationAdapter

/**
 * Holds no result of its own. Every invoke repeats the lookup by class, qualifier and parameters.
 */
internal class ConversationAdapterFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> ConversationAdapter {
    override fun invoke(): ConversationAdapter =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(
                ConversationAdapter::class,
                qualifier,
                parameters
            )
}
