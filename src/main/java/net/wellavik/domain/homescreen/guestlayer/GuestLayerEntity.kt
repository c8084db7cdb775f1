/*
 * Immutable home-screen guest layer model, every field nullable and defaulting to null.
 */
package net.wellavik.domain.homescreen.guestlayer

data class GuestLayerEntity(
  val title: String? = null,
  val subtitle: String? = null,
  val buttonTitle: String? = null,
  val imageUrl: String? = null
)
