/*
 * Maps network guest layer data to the domain entity, turning each missing text into an empty
 * string.
 */
package net.wellavik.domain.homescreen.guestlayer

import net.wellavik.data.network.models.homescreen.GuestLayerData

/**
 * Mapper file [GuestLayerData] -> [GuestLayerEntity]
 */
internal fun GuestLayerData.toEntity(): GuestLayerEntity {
  with(this) {
    // Thanks to orEmpty the result never holds null fields, though GuestLayerEntity allows them,
    // so callers can treat a blank as absent.
    return GuestLayerEntity(
      title = title.orEmpty(),
      subtitle = subtitle.orEmpty(),
      buttonTitle = buttonTitle.orEmpty(),
      imageUrl = imageUrl.orEmpty()
    )
  }
}
