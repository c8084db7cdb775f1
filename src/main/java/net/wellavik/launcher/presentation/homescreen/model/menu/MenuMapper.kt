/*
 * Converts domain menu entities into presentation models, going from the menu down to sections and
 * items and then recursively into submenus; null lists and entries stay null and do not become
 * empty lists.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import com.bravatec.android.lib.base.extensions.convert

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.homescreen.main.model.MenuEntity
import net.wellavik.domain.homescreen.main.model.MenuItemEntity
import net.wellavik.domain.homescreen.main.model.MenuSectionEntity

val MenuEntity.toMenu: Menu
	get() = Menu(
			logoutButton = logoutButton?.toMenuItem,
			items = items?.map { it.toMenuSection }
	)

/**
 * An unknown or null domain type maps to a null Type, so "feedback" gives FEEDBACK and any other
 * string gives null.
 */
val MenuItemEntity.toMenuItem: MenuItem
	get() = MenuItem(
			title = title,
			icon = icon,
			url = url,
			type = MenuItem.Type.values().firstOrNull { it.value == type },
			badge = badge,
			submenu = submenu?.map { it.toMenuItem },
			trackingParams = trackingParams?.convert(GoogleAnalyticsEvent::class)
	)

val MenuSectionEntity.toMenuSection: MenuSection
	get() = MenuSection(
			title = title,
			children = children?.map { it.toMenuItem }
	)
