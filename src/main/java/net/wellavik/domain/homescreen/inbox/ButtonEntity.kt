/*
 * Button title, link and optional tracking parameters; every field may be null.
 */
package net.wellavik.domain.homescreen.inbox

import net.wellavik.domain.common.model.TrackingParamsEntity

data class ButtonEntity(
    val title: String?,
    val url: String?,
    val trackingParams: TrackingParamsEntity?
)
