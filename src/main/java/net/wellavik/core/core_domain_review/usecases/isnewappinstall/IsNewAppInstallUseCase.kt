/*
 * Declares a Boolean check that takes the current app version as a string.
 */
package net.wellavik.core.core_domain_review.usecases.isnewappinstall

interface IsNewAppInstallUseCase {
    fun isNewAppInstall(currentVersion: String): Boolean
}
