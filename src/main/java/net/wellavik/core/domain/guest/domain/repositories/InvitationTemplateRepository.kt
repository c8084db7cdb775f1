package net.wellavik.core.domain.guest.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.RequestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationTemplateInput
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity
import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingWebsiteEntity

/**
 * Invitation templates, the wedding website and the guest lists used for invitations.
 */
interface InvitationTemplateRepository {
    /**
     * Gets the form to be requested.
     */
    fun getRequestForm(): Single<Result<RequestFormEntity, CustomError>>

    /**
     * Gets all wedding guests.
     */
    fun getAllGuests(): Single<Result<List<GuestEntity>, CustomError>>

    /**
     * Guests of one event, in contrast to getAllGuests, which takes no event id.
     */
    fun getInvitationGuests(eventId: Int): Single<Result<List<GuestEntity>, CustomError>>

    /**
     * Creates a wedding web page.
     */
    fun createWeddingWebsite(input: WebsiteInfoInput): Single<Result<WeddingWebsiteEntity, CustomError>>

    /**
     * Whether the guests' email confirmation is on: a stored true under the given preferences
     * name and key, else the server's answer.
     */
    fun getEmailConfirmation(preferencesName: String, key: String): Single<Result<Boolean, CustomError>>

    /**
     * Sets the email of the specified guest.
     */
    fun setGuestEmail(guestId: Int, email: String): Single<Result<Boolean, CustomError>>

    /**
     * Sets the specified invitation template.
     */
    fun createInvitationTemplate(template: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>>
    /**
     * Takes the same input as createInvitationTemplate, applied to the template with the given id.
     */
    fun updateInvitationTemplate(id: Int, template: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>>

}
