/*
 * Pairs a button's label text with its target url, both declared non-null.
 */
package net.wellavik.data.network.models.homescreen

data class ButtonData(
    val text: String,
    val url: String,
)
