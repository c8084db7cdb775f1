/*
 * Supplies a KeyboardHelper on demand: each call to invoke resolves one from the Koin container
 * reached through the stored ComponentCallbacks, passing on the optional qualifier and parameters.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AppUtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> KeyboardHelper {
    override fun invoke(): KeyboardHelper = callbacks.getKoin().get<KeyboardHelper>(qualifier, parameters)
}
