/*
 * Fetches tracking info for the share screen and passes its JavaScript to the analytics web-view
 * tracker at most once per view model. Fetch errors are turned into a Failure result. The
 * subscription is added to the delegated disposables so it is released with them.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel

import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.TrackingInfoUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.model.SendLinkResponse

class SendLinkViewModel(
  private val getTrackingInfoForShareScreenUC: TrackingInfoUseCase,
  private val analyticsUtils: AnalyticsUtils
) : ViewModel(), RxDisposable by RxDisposableImpl(),
  TrackingInfoLoader {

  // True until the tracking script has been sent once
  private var trackingSent = true

  override fun loadTrackingInfo() {
      // Every call fetches again; only trackingSent stops a second send. doOnSuccess sits before
      // observeOn, so it runs on the thread the fetch emits on, not on the main scheduler.
      getTrackingInfoForShareScreenUC
      .fetch(SendLinkResponse::class)
      .onErrorResumeNext { throwable ->
        Single.just<Result<SendLinkResponse, ErrorResponse>>(Failure(ErrorResponse.Unexpected(throwable)))
      }
      .subscribeOn(getIoScheduler())
      .doOnSuccess { result ->
        if (result is Success && trackingSent) {
          analyticsUtils.trackInWebView(result.value.trackingInfo.javascript)
          // Cleared only after a Success, so a Failure leaves it true and a later call can still
          // send the script.
          trackingSent = false
        }
      }
      .observeOn(getMainScheduler())
      .subscribe()
      .addTo(disposables)
  }
}
