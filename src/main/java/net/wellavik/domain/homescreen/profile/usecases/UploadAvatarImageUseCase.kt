/*
 * Uploads an avatar image together with a role part through the profile API on the IO scheduler.
 * It then maps the server response into an avatar image entity.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ProfileApi
import net.wellavik.domain.homescreen.profile.ProfileAvatarImageMapper
import net.wellavik.domain.homescreen.profile.model.ProfileAvatarImageEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Part

class UploadAvatarImageUseCase(
    private val service: ProfileApi,
    private val mapper: ProfileAvatarImageMapper
) {
    fun execute(
        @Part file: MultipartBody.Part,
        @Part(value = "role") role: RequestBody
    ): Single<ProfileAvatarImageEntity> {
        // Both parts are forwarded unchanged, and the request waits until the Single is
        // subscribed.
        val call = service.uploadAvatarImage(file, role)
            .subscribeOn(Schedulers.io())

        return call.map { mapper.mapFrom(it) }
    }
}
