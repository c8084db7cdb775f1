/*
 * Pairs optional search and found settings; either part may be absent.
 */
package net.wellavik.domain.homescreen.main.model

data class OptionsEntity(
    val search: SearchEntity?,
    val found: FoundEntity?,
)
