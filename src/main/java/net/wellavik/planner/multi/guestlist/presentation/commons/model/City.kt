/*
 * Mutable city record with region fields; not a data class, so instances compare by identity.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
class City (
    var id: String,
    var desc: String,
    var region: String,
    var regionDesc: String
)
