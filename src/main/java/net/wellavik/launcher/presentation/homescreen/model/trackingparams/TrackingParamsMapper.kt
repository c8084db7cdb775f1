/*
 * Maps the domain tracking-params entity to TrackingParams through the library convert extension,
 * keeping a null show or click as null.
 */
package net.wellavik.launcher.presentation.homescreen.model.trackingparams

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.common.model.TrackingParamsEntity

fun TrackingParamsEntity.getMap() = TrackingParams(
    show = show?.convert(GoogleAnalyticsEvent::class),
    click = click?.convert(TrackClick::class)
)
