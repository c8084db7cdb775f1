/*
 * Expandable list group built from a menu entry; titleMenu and submenu become the group's title
 * and child items, and isExpanded starts false.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class MenuGroup(
    var titleMenu: String,
    var icon: String?,
    var url: String?,
    var badge: Int,
    var submenu: List<MenuItem>?,
    val trackingParams: GoogleAnalyticsEvent?,
    var isExpanded: Boolean = false
) : ExpandableGroup<MenuItem>(titleMenu, submenu)
