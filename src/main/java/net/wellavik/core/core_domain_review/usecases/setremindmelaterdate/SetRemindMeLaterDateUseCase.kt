/*
 * Takes a Long remind-me-later date; invoke passes it unchanged to setRemindMeLaterDate, so an
 * implementation only needs to define that method.
 */
package net.wellavik.core.core_domain_review.usecases.setremindmelaterdate

interface SetRemindMeLaterDateUseCase {
    fun setRemindMeLaterDate(remindMeLaterDate: Long)

    operator fun invoke(remindMeLaterDate: Long) = setRemindMeLaterDate(remindMeLaterDate)
}
