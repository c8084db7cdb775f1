/*
 * Resolves an AttachmentUploadAdapter from the Koin container behind the given callbacks, passing
 * the stored qualifier and parameters on each invoke. Whether calls share one adapter depends on
 * its Koin definition, and with no definition, get throws.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.AttachmentUploadAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ConversationAdapterTypeFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AttachmentUploadAdapter {
    override fun invoke(): AttachmentUploadAdapter =
        callbacks.getKoin().get(
                AttachmentUploadAdapter::class,
                qualifier,
                parameters
            )
}
