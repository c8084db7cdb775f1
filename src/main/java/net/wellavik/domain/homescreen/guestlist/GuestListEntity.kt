/*
 * Domain model of the home-screen guest list card: header texts, counted item rows, background
 * image URLs, a link and optional tracking for link clicks and card display.
 */
package net.wellavik.domain.homescreen.guestlist

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.common.model.TrackingParamsEntity

data class GuestListEntity(
  val title: String,
  val description: String,
  val items: List<GuestListItemEntity>,
  val originalImageUrl: String,
  val retinaImageUrl: String,
  val linkTitle: String,
  val linkUrl: String,
  val linkClickTracking: TrackingParamsEntity?,
  val cardShowTracking: GoogleAnalyticsEvent?
)
