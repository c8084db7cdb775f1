/*
 * Interface that turns a current version string into a Boolean, with invoke forwarding to
 * isNewAppUpdate.
 */
package net.wellavik.core.core_domain_review.usecases.isnewappupdate

interface IsNewAppUpdateUseCase {
    fun isNewAppUpdate(currentVersion: String): Boolean

    operator fun invoke(currentVersion: String): Boolean = isNewAppUpdate(currentVersion)
}
