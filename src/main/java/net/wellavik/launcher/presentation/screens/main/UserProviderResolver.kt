/*
 * Resolves the UserProvider implementation from Koin through the given component, forwarding the
 * optional qualifier and parameters.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.core.core_domain_user.providers.UserProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [UserProvider] implementation through Koin.
 */
class UserProviderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> UserProvider {
    /**
     * The lookup runs on every call, so a missing definition throws here and not when the resolver
     * is built.
     */
    override fun invoke(): UserProvider = callbacks
        .getKoin()
        .get(UserProvider::class, qualifier, parameters)
}
