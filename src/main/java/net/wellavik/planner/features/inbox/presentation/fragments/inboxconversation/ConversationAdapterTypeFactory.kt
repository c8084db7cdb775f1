package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.AttachmentUploadAdapter

/**
 * Holds no result of its own. Every invoke repeats the lookup by class, qualifier and parameters.
 */
internal class ConversationAdapterTypeFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> AttachmentUploadAdapter {
    override fun invoke(): AttachmentUploadAdapter =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(
                AttachmentUploadAdapter::class,
                qualifier,
                parameters
            )
}
