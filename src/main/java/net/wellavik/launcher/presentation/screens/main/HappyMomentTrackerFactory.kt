/*
 * Defers a Koin lookup of HappyMomentTracker to invoke time, using the captured qualifier and
 * parameters, and hands back the result as Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.planner.features.reviews.managers.HappyMomentTracker
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Null parameters pass no injection parameters.
 */
internal class HappyMomentTrackerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Resolution happens on every call, not at construction.
     */
    override fun invoke(): Any? = callbacks.get<HappyMomentTracker>(
        qualifier,
        parameters
    )
}
