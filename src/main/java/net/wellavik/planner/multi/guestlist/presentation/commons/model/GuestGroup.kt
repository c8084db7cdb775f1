/*
 * Group record for GuestListGroup and BasicInputItem; the canEdit flag is private and read only
 * through the canEdit() override.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import net.wellavik.planner.ui.views.basicinputform.BasicInputItem

@Keep
data class GuestGroup(
    override val id: Int,
    override val name: String,
    val canRemove: Boolean,
    private val canEdit: Boolean
) : GuestListGroup, BasicInputItem {

    override fun canEdit(): Boolean = canEdit
}
