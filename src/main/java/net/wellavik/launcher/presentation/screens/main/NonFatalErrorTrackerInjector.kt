/*
 * Resolves ApiErrorReporter from Koin each time it is invoked, using the qualifier and optional
 * parameter supplier it was built with.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.ComponentCallbacks
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

class NonFatalErrorTrackerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
) : () -> Any {
    /**
     * Nothing is cached here, so whether each call gets a new instance depends on the binding
     * being single or factory.
     */
    override fun invoke(): Any = callbacks.getKoin().get<Any>(ApiErrorReporter::class, qualifier, parameters?.let { p -> { parametersOf(p()) } })
}
