/*
 * Holds the title, selection state and hover flag that one guest row is bound from.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests

data class GuestSelectorItem(
        var title: String? = null,
        var selected: Boolean = false,
        val hover: Boolean = false)
