/*
 * Read-only country record that is not a data class, so instances compare by identity.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
class Country (
    val id: String,
    val code: String,
    val desc: String,
    val url: String
)
