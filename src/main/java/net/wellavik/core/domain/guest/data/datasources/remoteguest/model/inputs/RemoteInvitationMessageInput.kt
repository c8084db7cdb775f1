/*
 * Invitation message for the listed guests, with flags for including the wedding website and the
 * RSVP.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

import com.google.gson.annotations.SerializedName

data class RemoteInvitationMessageInput(
    val message: String,
    @SerializedName("guestIds", alternate = ["guestIdList"])
    val guestIds: List<Int>,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean,
)
