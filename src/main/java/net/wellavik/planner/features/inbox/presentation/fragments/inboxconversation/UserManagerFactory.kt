package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.core.core_domain_user.managers.CookiesManager

/**
 * Stores nothing between calls. Each invoke looks up CookiesManager again with the given qualifier
 * and parameters.
 */
internal class UserManagerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.a?,
    private val parameters: (() -> org.koin.core.parameter.a)?,
) : () -> CookiesManager {
    override fun invoke(): CookiesManager =
        org.koin.android.ext.android.a
            .a(callbacks)
            .c()
            .e(CookiesManager::class, qualifier, parameters)
}
