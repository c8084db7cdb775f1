/*
 * Holds what a form load returns: the message text and the wedding info.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo

@Keep
data class RequestForm(
    val message: String,
    val weddingInfo: WeddingInfo
)
