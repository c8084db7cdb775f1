/*
 * Resolves LocationPermissionHelper from Koin at call time with the captured qualifier and
 * parameters, returning the instance as Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Nullable qualifier and parameters are passed to Koin unchanged.
 */
internal class LocationPermissionHelperFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Callers must cast the untyped result back.
     */
    override fun invoke(): Any? = callbacks.get<LocationPermissionHelper>(qualifier, parameters)
}
