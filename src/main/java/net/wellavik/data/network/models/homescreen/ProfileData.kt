/*
 * Wraps a single non-null ProfileResponse under the response field.
 */
package net.wellavik.data.network.models.homescreen

data class ProfileData(
  val response: ProfileResponse,
)
