package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.launcher.environment.providers.EnvironmentUrls

/**
 * Stores nothing between calls. Each invoke looks up EventsStore's counterpart, EnvironmentUrls,
 * with the given qualifier and parameters.
 */
internal class EnvironmentProviderFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> EnvironmentUrls {
    override fun invoke(): EnvironmentUrls =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(EnvironmentUrls::class, qualifier, parameters)
}
