/*
 * Koin definition that builds an explicit Intent targeting ExternalActivity from the scope's
 * Android context, without adding any extras.
 */
package net.wellavik.launcher.di

import android.content.Intent
import net.wellavik.planner.features.external.activities.ExternalActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalActivityIntentDefinition : (Scope, ParametersHolder) -> Intent {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Intent {
        // androidContext() needs Koin to have been started with an Android context, otherwise it
        // throws.
        return Intent(scope.androidContext(), ExternalActivity::class.java)
    }
}
