/*
 * Resolves the SurveyManager from Koin through the given component whenever invoked, passing the
 * optional qualifier and parameters unchanged.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.core_surveys.managers.SurveyManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the survey manager using Koin.
 */
class SurveysManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> SurveyManager {
    /**
     * Nothing is cached, so Koin's registration decides whether calls share one instance.
     */
    override fun invoke(): SurveyManager = callbacks
        .getKoin()
        .get(SurveyManager::class, qualifier, parameters)
}
