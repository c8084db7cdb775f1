package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import androidx.lifecycle.v0
import androidx.lifecycle.w
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.ConversationViewModel

/**
 * Resolution is keyed by ConversationViewModel::class with the given owner, qualifier and
 * parameters. Nothing is kept here.
 */
internal class ConversationViewModelProvider(
    private val owner: w,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> v0 {
    override fun invoke(): v0 = org.koin.androidx.viewmodel.ext.android.a.b(
        owner,
        ConversationViewModel::class,
        qualifier,
        parameters
    )
}
