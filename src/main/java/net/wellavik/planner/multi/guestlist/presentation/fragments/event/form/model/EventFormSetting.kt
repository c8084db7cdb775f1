/*
 * Settings options offered on the event form, each tied to a title resource id taken from
 * GuestlistResourceIds.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds

@Keep
enum class EventFormSetting constructor(val title: Int) {
    TRACK_MEALS(GuestlistResourceIds.trackMealsTitle),
    CREATE_SEATING_CHART(GuestlistResourceIds.createSeatingChartTitle),
    CREATE_LISTS(GuestlistResourceIds.createListsTitle),
    REMOVE_EVENT(GuestlistResourceIds.removeEventTitle)
}
