/*
 * Models a guest menu by id and name, as both an input form item and a guest group.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import net.wellavik.planner.ui.views.basicinputform.BasicInputItem

@Keep
data class GuestMenu(override val id: Int, override val name: String) : BasicInputItem, GuestListGroup {

    override fun canEdit(): Boolean = true
}
