/*
 * Fetches guests card data from GuestsApi on the IO scheduler and maps it to a GuestsAppEntity,
 * sending whether the app is installed.
 */
package net.wellavik.domain.homescreen.guest.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.GuestsApi
import net.wellavik.domain.homescreen.guest.GuestsAppEntity
import net.wellavik.domain.homescreen.guest.toGuestsEntity

/**
 * The result goes through toGuestsEntity, so missing response fields arrive as empty strings
 * rather than nulls.
 */
class GuestsUseCaseImpl(
    private val service: GuestsApi
) : GuestCardUseCase {

    // The service expects the flag as 1 or 0
    override fun execute(isAppInstalled: Boolean): Single<GuestsAppEntity> =
        service.fetchGuests(if (isAppInstalled) 1 else 0)
            .subscribeOn(Schedulers.io())
            .map { it.toGuestsEntity() }
}
