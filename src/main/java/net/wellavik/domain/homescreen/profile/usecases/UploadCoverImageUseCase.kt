/*
 * Uploads a cover image part through the profile API on the IO scheduler and maps the response
 * into a cover image entity.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ProfileApi
import net.wellavik.domain.homescreen.profile.ProfileCoverImageMapper
import net.wellavik.domain.homescreen.profile.model.ProfileCoverImageEntity
import okhttp3.MultipartBody

class UploadCoverImageUseCase(
    private val service: ProfileApi,
    private val mapper: ProfileCoverImageMapper
) {

    fun execute(
        file: MultipartBody.Part
    ): Single<ProfileCoverImageEntity> {
        // No request is made until the returned Single is subscribed.
        val call = service.uploadCoverImage(file)
            .subscribeOn(Schedulers.io())

        return call.map { mapper.mapFrom(it) }
    }
}
