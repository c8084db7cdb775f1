/*
 * Constructs a GalleryManager with no arguments; nothing is read from the scope or from the
 * injection parameters.
 */
package net.wellavik.launcher.di

import net.wellavik.planner.features.gallery.managers.GalleryManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GalleryManagerDefinition :
    Function2<Scope, ParametersHolder, GalleryManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = GalleryManager()
}
