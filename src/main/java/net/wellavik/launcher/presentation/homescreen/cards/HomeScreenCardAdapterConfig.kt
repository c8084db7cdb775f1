/*
 * Screen flags and tracking names that the card adapter hands to the view holders it builds.
 */
package net.wellavik.launcher.presentation.homescreen.cards

internal data class HomeScreenCardAdapterConfig(
    val isRetina: Boolean,
    val isWideDensityScreen: Boolean,
    val isUserLogged: Boolean,
    val trackingEvents: TrackingEvents
)
