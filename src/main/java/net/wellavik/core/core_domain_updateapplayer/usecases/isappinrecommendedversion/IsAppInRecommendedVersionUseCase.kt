/*
 * Answers whether the given current version string counts as the recommended version; invoke
 * simply forwards to isInRecommendedVersion.
 */
package net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion

interface IsAppInRecommendedVersionUseCase {
    fun isInRecommendedVersion(currentVersion: String): Boolean

    operator fun invoke(currentVersion: String): Boolean = isInRecommendedVersion(currentVersion)
}
