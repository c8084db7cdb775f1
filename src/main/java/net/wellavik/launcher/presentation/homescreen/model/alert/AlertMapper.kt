/*
 * Builds an Alert from AlertData by position, so the argument order must match Alert's
 * constructor.
 */
package net.wellavik.launcher.presentation.homescreen.model.alert

import net.wellavik.data.network.models.homescreen.AlertData

fun AlertData.getMap() = Alert(
    type, title, subtitle, url, appearanceDelay, imageUrl
)
