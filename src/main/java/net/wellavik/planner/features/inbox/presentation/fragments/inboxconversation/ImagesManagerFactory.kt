package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.planner.android.managers.images.ImagePicker

/**
 * Stores nothing between calls. Each invoke looks up ImagePicker again with the given qualifier
 * and parameters.
 */
internal class ImagesManagerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> ImagePicker {
    override fun invoke(): ImagePicker = org.koin.android.ext.android.a.a(callbacks).c().e(
        ImagePicker::class,
        qualifier,
        parameters
    )
}
