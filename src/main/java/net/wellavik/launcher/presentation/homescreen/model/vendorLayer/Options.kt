/*
 * Groups the optional search and found entries of a vendor layer.
 */
package net.wellavik.launcher.presentation.homescreen.model.vendorLayer

data class Options(
    val search: Search?,
    val found: Found?
)
