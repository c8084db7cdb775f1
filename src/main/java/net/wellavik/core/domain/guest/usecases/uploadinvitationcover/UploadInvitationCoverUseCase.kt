/*
 * Contract for uploading an image file as an invitation cover, emitting one Result that holds
 * either a String or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.uploadinvitationcover

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import java.io.File

interface UploadInvitationCoverUseCase {
    fun uploadImage(imageFile: File): Single<Result<String, ErrorResponse>>
}
