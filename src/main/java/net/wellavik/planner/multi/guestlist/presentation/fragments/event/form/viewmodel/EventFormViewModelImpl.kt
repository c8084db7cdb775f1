/*
 * Drives an event form screen: it loads an existing event's details or builds a blank form for a
 * new one, saves by editing or adding, and deletes, publishing each outcome as a ViewState on one
 * LiveData. Each use-case call is an RxJava Single that runs on the IO scheduler. Thrown errors
 * are turned into Failure results, and the Result is mapped to a Content or Error state delivered
 * on the main scheduler. Every subscription goes into the shared disposables. Load, save and
 * delete first check whether the current state is Loading and return early if it is.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingError
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.deleteevent.DeleteEventError
import net.wellavik.core.domain.guest.usecases.deleteevent.DeleteEventUseCase
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.FormInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.TrackingInfoUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSettingsHolder
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormTrackingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormViewState

/**
 * A null eventId puts the form in create mode, where nothing is fetched and saving adds a new
 * event; a non-null id means edit mode.
 */
internal class EventFormViewModelImpl(
    private val eventId: Int?,
    private val getEventFormUC: FormInfoUseCase,
    private val addEventUC: AddEventSettingUseCase,
    private val editEventUC: EditEventSettingUseCase,
    private val deleteEventUC: DeleteEventUseCase,
    private val getEventSettingFormTrackingInfoUC: TrackingInfoUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), EventFormViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access; getViewState hands out this same instance, so observers and the
     * methods below share one state stream.
     */
    private val stateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }
    /**
     * Built with the view model's own disposables, so its subscriptions are cleared along with the
     * ones added here.
     */
    override val formModel by lazy { EventFormSettingsHolder(disposables) }
    /**
     * Cleared after the first successful tracking call, so retries and repeated loads do not send
     * the page view again.
     */
    private var shouldTrackPageView = true

    override fun getViewState(): MutableLiveData<ViewState> = stateLiveData

    override fun loadForm() {
        // Skips a new fetch while the current state is Loading, e.g. when onRetry is tapped during
        // a load.
        if (stateLiveData.isLoading()) return
        if (eventId != null) {
            stateLiveData.postValue(ViewState.Loading)
            // Passes the EventFormInfo class so the use case returns its result in that
            // presentation type.
            getEventFormUC
                .fetchFormInfo(
                    eventId,
                    EventFormInfo::class
                )
                .onErrorResumeNext(::EventFormInfoErrorMapper)
                .subscribeOn(getIoScheduler())
                .doOnSuccess {
                    // Runs on the IO thread before the map, and tracks only from a Success result,
                    // whose tracking info comes with the form data.
                    when(it) {
                        is Success -> {
                            if (shouldTrackPageView) {
                                analyticsUtils.trackInWebView(it.value.trackingInfo.javascript)
                                shouldTrackPageView = false
                            }
                        }
                        else -> {
                            // Intentional no-op
                        }
                    }
                }
                .map {
                    // A Failure becomes an Error state, and a Success becomes Content carrying the
                    // received form info.
                    when (it) {
                        is Failure -> ViewState.Error(it.error.toViewError())
                        is Success -> ViewState.Content(EventFormViewState.ReceivedFormInfo(it.value))
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { stateLiveData.setValue(it) }
                .addTo(disposables)
        } else {
            // In create mode, tracking info is fetched on its own, because there is no form fetch
            // to carry it.
            trackPageView()
            // Default form for a new event: empty title, editable, with menu and table enabled,
            // and an empty tracking object.
            stateLiveData.postValue(
                ViewState.Content(EventFormViewState.ReceivedFormInfo(
                    EventFormInfo(
                        EventFormInfo.EventInfo(
                            isEditable = true,
                            id = null,
                            title = "",
                        ),
                        EventFormInfo.Settings(
                            isMenuEnabled = true,
                            isTableEnabled = true
                        ),
                        trackingInfo = NativeDataTracking()
                    )
                ))
            )
        }
    }

    override fun deleteEvent() {
        // In create mode there is nothing to delete, so the call does nothing.
        if(eventId != null) {
            if (stateLiveData.isLoading()) return
            stateLiveData.postValue(ViewState.Loading)
            deleteEventUC
                .execute(eventId)
                .onErrorResumeNext(::DeleteEventErrorMapper)
                .subscribeOn(getIoScheduler())
                .map {
                    // On success the form goes to ResetState; a failure maps to Error.
                    when (it) {
                        is Success -> ViewState.Content(EventFormViewState.ResetState)
                        is Failure -> ViewState.Error(it.error.toViewError())
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { stateLiveData.setValue(it) }
                .addTo(disposables)
        }
    }

    override fun saveEvent(name: String, visible: Boolean, editable: Boolean) {
        try {
            // Validation runs before the loading check, so a short name yields an Error state even
            // while a request is running.
            validateName(name)
            if (stateLiveData.isLoading()) return
            stateLiveData.postValue(ViewState.Loading)
            (eventId?.let {
                editEventUC
                    .execute(it, name, visible, editable)
                    .onErrorResumeNext(::EditEventErrorMapper)
            } ?: addEventUC(name, visible, editable)
                .onErrorResumeNext(::AddEventErrorMapper))
                .subscribeOn(getIoScheduler())
                .map {
                    when (it) {
                        is Failure -> ViewState.Error(it.error.toViewError())
                        is Success -> {
                            // After an edit the form gets EmptyState. After a create, the success
                            // value is cast to Int and passed on as the new event's id.
                            if (eventId != null) {
                                ViewState.Content(EventFormViewState.EmptyState)
                            } else {
                                ViewState.Content(EventFormViewState.CreatedEvent(it.value as Int))
                            }
                        }
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { stateLiveData.value = it }
                .addTo(disposables)
        } catch (error: ErrorResponse) {
            // Reached when validateName throws, e.g. for "ab", and shows that error without
            // starting a request.
            stateLiveData.postValue(ViewState.Error(error.toViewError()))
        }

    }

    /**
     * Counts every character with no trimming, so "abc" passes while "ab" and "  " fail.
     */
    private fun validateName(name: String) {
        if (name.length < 3) {
            throw EventFormError.InvalidEventName()
        }
    }

    /**
     * Goes through loadForm, so the loading check and the create or edit branching apply to
     * retries as well.
     */
    override fun onRetry() {
        loadForm()
    }

    /**
     * Reads the LiveData's current value, which does not yet include values still queued by
     * postValue.
     */
    private fun MutableLiveData<ViewState>.isLoading() = value is ViewState.Loading

    /**
     * Wraps an AddEventSettingError.CauseError in EventNotSaved and a
     * DeleteEventError.UnderlyingFailure in EventNotRemoved. Any other error, including edit
     * errors, passes through unchanged.
     */
    private fun ErrorResponse.toViewError() : ErrorResponse {
        return when(this) {
            is AddEventSettingError.CauseError -> EventFormError.EventNotSaved(this)
            is DeleteEventError.UnderlyingFailure -> EventFormError.EventNotRemoved(this)
            else -> this
        }
    }


    /**
     * The result is used only for its tracking side effect. Because errors are already mapped to
     * Failure, the empty subscribe never receives an error.
     */
    private fun trackPageView() {
        getTrackingInfoSingle()
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                when (it) {
                    is Success -> {
                        if(shouldTrackPageView) {
                            analyticsUtils.trackInWebView(it.value.trackingInfo.javascript)
                            shouldTrackPageView = false
                        }
                    }
                    else -> {
                        // Intentional no-op
                    }
                }
            }
            .observeOn(getMainScheduler())
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Fetches tracking info in the EventFormTrackingInfo type, with any thrown error turned into a
     * Failure result.
     */
    private fun getTrackingInfoSingle(): Single<Result<EventFormTrackingInfo, ErrorResponse>> {
        return getEventSettingFormTrackingInfoUC
            .fetchTrackingInfo(EventFormTrackingInfo::class)
            .onErrorResumeNext(::TrackingInfoErrorMapper)
    }


    /**
     * Each mapper below wraps any Throwable in ErrorResponse.Unexpected inside a successful
     * Single, so every chain ends with a Result rather than an error signal.
     */
    private fun EventFormInfoErrorMapper(throwable: Throwable) =
        Single.just(Failure(ErrorResponse.Unexpected(throwable)))

    private fun EditEventErrorMapper(throwable: Throwable) =
        Single.just(Failure(ErrorResponse.Unexpected(throwable)))

    private fun AddEventErrorMapper(throwable: Throwable) =
        Single.just(Failure(ErrorResponse.Unexpected(throwable)))

    private fun DeleteEventErrorMapper(throwable: Throwable) =
        Single.just(Failure(ErrorResponse.Unexpected(throwable)))

    private fun TrackingInfoErrorMapper(throwable: Throwable) =
        Single.just(Failure(ErrorResponse.Unexpected(throwable)))


}
