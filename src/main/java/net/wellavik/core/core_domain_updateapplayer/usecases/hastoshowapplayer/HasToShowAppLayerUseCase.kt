/*
 * Decides from the current version string whether the app layer must be shown; invoke forwards to
 * hasToShow.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer

interface HasToShowAppLayerUseCase {
    fun hasToShow(currentVersion: String): Boolean

    operator fun invoke(currentVersion: String): Boolean = hasToShow(currentVersion)
}
