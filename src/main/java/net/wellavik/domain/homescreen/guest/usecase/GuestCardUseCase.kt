package net.wellavik.domain.homescreen.guest.usecase

import io.reactivex.Single
import net.wellavik.domain.homescreen.guest.GuestsAppEntity

interface GuestCardUseCase {
    /**
     * isAppInstalled tells the server whether the guests app is already on the device.
     */
    fun execute(isAppInstalled: Boolean): Single<GuestsAppEntity>
}
