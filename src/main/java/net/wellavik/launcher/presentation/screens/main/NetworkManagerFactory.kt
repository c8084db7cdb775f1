/*
 * Resolves NetworkManager from Koin on each invocation, via the get extension on
 * ComponentCallbacks, returning it as Any?.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import com.bravatec.android.lib.android.network.NetworkManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified definition.
 */
internal class NetworkManagerFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Koin throws if no definition matches.
     */
    override fun invoke(): Any? = callbacks.get<NetworkManager>(qualifier, parameters)
}
