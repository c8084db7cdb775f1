/*
 * Models the rows of the settings list: a StandardItem with an id and a title, or a ButtonItem
 * holding only a title.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model

sealed class EventFormSettingItem {
    data class StandardItem(val id: Int, val title: String) : EventFormSettingItem()

    data class ButtonItem(val title: String) : EventFormSettingItem()
}
