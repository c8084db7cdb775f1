/*
 * Resolves a CookiesManager from the Koin container behind the given callbacks on each invoke,
 * with the stored qualifier and parameters. Sharing depends on the Koin definition, and an absent
 * definition makes get throw.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.ComponentCallbacks
import net.wellavik.core.core_domain_user.managers.CookiesManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class UserManagerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CookiesManager {
    override fun invoke(): CookiesManager =
        callbacks.getKoin().get(CookiesManager::class, qualifier, parameters)
}
