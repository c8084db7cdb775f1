/*
 * Turns a domain menu entry into a MenuGroup, mapping each submenu entry through toMenuItem and
 * leaving isExpanded at false; a null submenu or null tracking data stays null.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import com.bravatec.android.lib.base.extensions.convert

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.homescreen.main.model.MenuItemEntity

val MenuItemEntity.toMenuGroup
    get() = MenuGroup(
        titleMenu = title,
        icon = icon,
        url = url,
        badge = badge,
        submenu = submenu?.map { it.toMenuItem },
        trackingParams = trackingParams?.convert(GoogleAnalyticsEvent::class)
    )
