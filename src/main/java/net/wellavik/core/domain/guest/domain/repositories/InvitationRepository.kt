/*
 * Declares the invitation calls: reading and updating the current invitation info, uploading an
 * image file that yields a URL entity, and sending an invitation message. Each call returns an
 * RxJava Single that emits a Result, which holds either the value or a CustomError. A caller
 * therefore checks both the Result and any stream error. Update and send report only a Boolean,
 * not the stored data.
 */
package net.wellavik.core.domain.guest.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import java.io.File

import net.wellavik.core.domain.guest.domain.entities.common.UrlEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity

interface InvitationRepository {
    /**
     * Gets the current invitation information.
     */
    fun getInvitationInfo(): Single<Result<InvitationInfoEntity, CustomError>>

    /**
     * Updates existing invitation information.
     */
    fun updateInvitationInfo(invitationInfo: InvitationInfoInput): Single<Result<Boolean, CustomError>>

    /**
     * Uploads an invitation image.
     */
    fun uploadInvitationImage(file: File): Single<Result<UrlEntity, CustomError>>

    /**
     * Sends the invitation message.
     */
    fun sendInvitationMessage(message: InvitationMessageInput): Single<Result<Boolean, CustomError>>
}
