/*
 * Forwards the given Long unchanged to ReviewRepository.setInstallOrUpdateDate; nothing is checked
 * here, so zero or negative values reach the repository as given.
 */
package net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetAppInstalledOrUpdatedDateImpl(private val reviewRepository: ReviewRepository) :
    SetAppInstalledOrUpdatedDate {

    override fun setInstalledOrUpdatedDate(installOrUpdateDate: Long) {
        reviewRepository.setInstallOrUpdateDate(installOrUpdateDate)
    }

}
