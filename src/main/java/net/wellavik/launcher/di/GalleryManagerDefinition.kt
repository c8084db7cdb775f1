package net.wellavik.launcher.di

import net.wellavik.planner.features.gallery.managers.GalleryManager
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object GalleryManagerDefinition :
    Function2<Scope, a, GalleryManager> {
    /**
     * Creates a GalleryManager with no arguments and no scope lookups.
     */
    override fun invoke(scope: Scope, parametersHolder: a) = GalleryManager()
}
