/*
 * Fetches the guest list as a single asynchronous domain result.
 */
package net.wellavik.domain.homescreen.guestlist.usecase

import io.reactivex.Single
import net.wellavik.domain.homescreen.guestlist.GuestListEntity

interface GuestListUseCase {
  fun fetchGuestList(): Single<GuestListEntity>
}
