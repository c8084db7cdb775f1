/*
 * Drives the guest layer dialog by fetching guest layer info, keeping it as the current info and
 * saving it back, publishing each step to the view as a ViewState. Both getInfo and saveInfo set
 * Loading synchronously, run their use case on the IO scheduler, map the result to Content or
 * Error, and deliver it on the main scheduler. saveInfo sends whatever info is current, set either
 * by a successful getInfo or by setCurrentInfo. Both subscriptions are held in disposables until
 * onCleared.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toString

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import java.util.Date
import java.util.concurrent.TimeUnit

import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoUseCase
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerError
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerInfo
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerState
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

/**
 * getIoScheduler, getMainScheduler and disposables are not defined here; they come through the
 * RxDisposable delegation to RxDisposableImpl.
 */
class GuestLayerViewModel(
    private val getInfoUseCase: GuestLayerInfoUseCase,
    private val saveInfoUseCase: SaveGuestLayerInfoUseCase
) : ViewModel(), GuestLayerContract, RxDisposable by RxDisposableImpl() {

    /**
     * Written with value, not postValue, so every assignment here has to happen on the main
     * thread.
     */
    override val viewState: MutableLiveData<ViewState> by lazy {
        MutableLiveData<ViewState>()
    }
    /**
     * Shared between getInfo, which fills it on the IO scheduler, and saveInfo, which reads it on
     * the calling thread.
     */
    private var currentInfo: GuestLayerInfo? = null

    fun setCurrentInfo(info: GuestLayerInfo?) {
        this.currentInfo = info
    }

    override fun saveInfo() {
        viewState.value = ViewState.Loading

        // With no current info the block is skipped and no save is started.
        getCurrentInfo()?.run {
            // formatDate turns weddingDate from epoch seconds into a yyyy-MM-dd string, so 86400
            // becomes Date(86400000) before formatting; a null date stays null.
            val disposable = saveInfoUseCase.saveInfo(
                GuestLayerInfoInput(
                    cityId,
                    countryId,
                    weddingDate?.formatDate(),
                    phone
                )
            )
                .onErrorResumeNext { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Success -> {
                            // A successful save carries no data back, so the view gets EmptyState.
                            ViewState.Content(GuestLayerState.EmptyState)
                        }
                        is Failure -> {
                            // Every failed save, including a throwable wrapped by
                            // onErrorResumeNext, is shown as NetworkError with no cause attached.
                            ViewState.Error(
                                GuestLayerError.NetworkError()
                            )
                        }
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe {
                    // Runs on the main scheduler, so assigning value directly is allowed.
                    viewState.value = it
                }

            // Tracked in disposables so onCleared cancels an in-flight save.
            disposable.addTo(disposables)
        }
    }

    override fun getCurrentInfo(): GuestLayerInfo? = currentInfo

    override fun onCleared() {
        // Cancels any save or fetch still running, so no result is written into viewState after
        // the ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    override fun getInfo() {
        // Set synchronously, so getInfo has to be called from the main thread.
        viewState.value = ViewState.Loading

        val disposable =
            getInfoUseCase.fetch(GuestLayerInfo::class)
                .onErrorResumeNext { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Success -> {
                            // Cached before the check, even when the check then fails, so
                            // currentInfo can hold info that has no country.
                            setCurrentInfo(it.value)
                            // Only info with a countryId reaches LoadedState; a null info or a
                            // null countryId becomes ThrowableError.
                            if (getCurrentInfo()?.countryId == null) {
                                ViewState.Error(
                                    GuestLayerError.ThrowableError()
                                )
                            } else {
                                // Passes the same object that currentInfo holds, so changes the
                                // view makes to its var fields are what the next saveInfo sends.
                                ViewState.Content(GuestLayerState.LoadedState(it.value))
                            }
                        }
                        is Failure -> {
                            // Fetch errors, wrapped into Failure by onErrorResumeNext, end here,
                            // so the stream delivers a state to subscribe rather than an error.
                            ViewState.Error(
                                GuestLayerError.ThrowableError()
                            )
                        }
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe {
                    viewState.value = it
                }

        // Tracked in disposables so onCleared cancels an in-flight fetch.
        disposable.addTo(disposables)
    }

    // Wedding date is stored in epoch seconds
    private fun Long.formatDate(): String =
        Date(TimeUnit.SECONDS.toMillis(this)).toString("yyyy-MM-dd")
}
