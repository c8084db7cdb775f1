package net.wellavik.data.network.models.homescreen

/**
 * Base of every home card response: the tracking sent when the card is shown or clicked.
 */
open class CardData(val trackingParams: TrackingParamsData? = null)
