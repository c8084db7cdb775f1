/*
 * Display data for one card: its text, icon resource, the url to open and an optional tracking
 * event.
 */
package net.wellavik.launcher.presentation.screens.main.postsignup.model

import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupSection.TrackingEvent

class PostSignupItem(

    val title: String? = null,

    val subtitle: String? = null,

    val url: String? = null,

    val icon: Int? = null,

    val tracking: TrackingEvent? = null,
)
