package net.wellavik.core.domain.guest.data.repositories

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import java.io.File
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.domain.entities.common.UrlEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationMessageInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository

class RemoteGuestRepository(private val remoteGuestDS: RemoteGuestDataSource) : InvitationRepository, Converter {

    override fun getInvitationInfo(): Single<Result<InvitationInfoEntity, CustomError>> {
        // Failures from the data source pass through unchanged.
        return remoteGuestDS.getInvitationInfo().map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    // If converting a successful response throws, the result is an Unexpected
                    // failure inside the Single, so the stream does not error.
                    try {
                        Success(convert(result.value, InvitationInfoEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(exception = e))
                    }
                }
            }
        }
    }

    /**
     * If converting the input throws, no request is sent and the caller gets a BadRequest failure
     * instead of an exception. The try only covers building the call; errors the returned Single
     * emits later are not caught here.
     */
    override fun updateInvitationInfo(input: InvitationInfoInput): Single<Result<Boolean, CustomError>> = try {
        remoteGuestDS.updateInvitationInfo(convert(input, RemoteInvitationInfoInput::class))
    } catch (exception: Exception) {
        Single.just(Failure(BadRequest(exception = exception)))
    }

    /**
     * Same rule as updateInvitationInfo: input conversion errors become BadRequest.
     */
    override fun sendInvitationMessage(input: InvitationMessageInput): Single<Result<Boolean, CustomError>> = try {
        remoteGuestDS.sendInvitationMessage(
            convert(
                input,
                RemoteInvitationMessageInput::class
            )
        )
    } catch (exception: Exception) {
        Single.just(Failure(BadRequest(exception = exception)))
    }

    override fun uploadCover(imageFile: File): Single<Result<UrlEntity, CustomError>> {
        return remoteGuestDS.uploadCover(imageFile).map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    // Same rule as getInvitationInfo: response conversion errors become
                    // Unexpected.
                    try {
                        Success(convert(result.value, UrlEntity::class))
                    } catch (e: Exception) {
                        Failure(Unexpected(exception = e))
                    }
                }
            }
        }
    }
}
