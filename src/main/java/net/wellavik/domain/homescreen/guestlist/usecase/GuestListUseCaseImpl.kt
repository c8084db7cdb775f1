/*
 * Calls the guest list API and maps its wrapped response to GuestListEntity.
 */
package net.wellavik.domain.homescreen.guestlist.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.GuestListApi
import net.wellavik.domain.homescreen.guestlist.GuestListEntity
import net.wellavik.domain.homescreen.guestlist.toEntity

internal data class GuestListUseCaseImpl(
  val service: GuestListApi
) : GuestListUseCase {
  override fun fetchGuestList(): Single<GuestListEntity> {
    // The subscription starts on the io scheduler, and no observeOn follows, so callers must
    // switch threads themselves before touching the UI.
    return service.fetchGuestList().subscribeOn(Schedulers.io()).map { it.response.toEntity() }
  }
}
