/*
 * Bundles optional search and found data, either of which may be null.
 */
package net.wellavik.data.network.models.homescreen

data class OptionsData(
  val search: SearchData?,
  val found: FoundData?
)
