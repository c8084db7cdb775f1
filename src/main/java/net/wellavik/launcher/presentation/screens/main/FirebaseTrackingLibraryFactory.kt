/*
 * Resolves FirebaseTrackingLibrary from Koin on demand, via the get extension on the supplied
 * ComponentCallbacks, returning it as Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.tracking.libraries.FirebaseTrackingLibrary
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier picks the unqualified definition.
 */
internal class FirebaseTrackingLibraryFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Koin throws if nothing matches the qualifier.
     */
    override fun invoke(): Any? = callbacks.get<FirebaseTrackingLibrary>(qualifier, parameters)
}
