/*
 * Koin definition that builds an Intent for ExternalActivity carrying a URL extra for the legal
 * terms page. The URL joins the environment's web base URL with a path read from string resources.
 */
package net.wellavik.launcher.di

import android.content.Intent
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.planner.features.external.activities.ExternalActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LegalTermsIntentDefinition(
    private val environmentUrls: EnvironmentUrls
) : (Scope, ParametersHolder) -> Intent {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Intent {
        return Intent(scope.androidContext(), ExternalActivity::class.java).apply {
            // The two parts are joined with no separator added, so the slash between base and path
            // must come from exactly one of them; if both supply one, the result contains a double
            // slash.
            putExtra(
                "ExternalActivity\$Url",
                "${environmentUrls.webBaseUrl}${scope.androidContext().getString(R.string.legal_terms_path)}"
            )
        }
    }
}
