package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.core.framework.flags.FeatureFlags

/**
 * Stores nothing between calls. Each invoke looks up FeatureFlags again with the given qualifier
 * and parameters.
 */
internal class FeatureFlagsFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> FeatureFlags {
    override fun invoke(): FeatureFlags =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(FeatureFlags::class, qualifier, parameters)
}
