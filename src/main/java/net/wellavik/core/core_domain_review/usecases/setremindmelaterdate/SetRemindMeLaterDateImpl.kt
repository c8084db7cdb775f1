/*
 * Forwards the remind-me-later Long unchanged to ReviewRepository.setRemindMeLaterDate; its unit
 * and valid range are left to callers and the repository.
 */
package net.wellavik.core.core_domain_review.usecases.setremindmelaterdate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetRemindMeLaterDateImpl(private val reviewRepository: ReviewRepository) :
    SetRemindMeLaterDateUseCase {

    override fun setRemindMeLaterDate(remindMeLaterDate: Long) {
        reviewRepository.setRemindMeLaterDate(remindMeLaterDate)
    }
}
