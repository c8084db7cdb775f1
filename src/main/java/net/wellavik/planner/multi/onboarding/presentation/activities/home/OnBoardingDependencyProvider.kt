/*
 * Supplies a CookieHolder on demand: each call to invoke resolves one from the Koin container
 * reached through the stored ComponentCallbacks, with the optional qualifier and parameters passed
 * through unchanged.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class OnBoardingDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CookieHolder {
    override fun invoke(): CookieHolder = callbacks.getKoin().get<CookieHolder>(qualifier, parameters)
}
