/*
 * Fetches the profile from the profile API on the IO scheduler and converts the response into a
 * profile entity with the mapper.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ProfileApi
import net.wellavik.domain.homescreen.profile.ProfileMapper
import net.wellavik.domain.homescreen.profile.model.ProfileEntity

class GetProfileUseCase(
    private val service: ProfileApi,
    private val mapper: ProfileMapper
) {

    fun execute(): Single<ProfileEntity> {
        // subscribeOn only chooses the thread; no request runs until the returned Single is
        // subscribed.
        val call = service.fetchProfile()
            .subscribeOn(Schedulers.io())

        return call.map { mapper.mapFrom(it) }
    }
}
