/*
 * Sends the names, wedding date and slug gathered through the setters to the use case as one
 * website creation request. It reports the outcome on viewState as Loading, then as Content
 * holding a LoadedWebsite or as an Error. createWebsite reads the field values when it is called,
 * so they must be set first. Work runs on the io scheduler and results are delivered on the main
 * scheduler. Subscriptions stay in the delegated disposables until onCleared clears them.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.usecases.createwebsite.CreateWebsiteError
import net.wellavik.core.domain.guest.usecases.createwebsite.CreateWebsiteUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteCreationError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteState

open class RsvpWebsiteViewModel(
    private val createWebsiteUC: CreateWebsiteUseCase
) : ViewModel(),
    RsvpWebsiteView,
    Converter,
    RxDisposable by RxDisposableImpl() {

    override var userName: String = ""
    override var partnerName: String = ""

    /**
     * Each call, including a retry, starts its own request and adds its subscription to
     * disposables. A missing wedding date is sent as 0L, so after setWeddingDate(null) the request
     * carries date 0.
     */
    override fun createWebsite() {
        setLoading()
        createWebsiteUC
            .createWebsite(
                WebsiteInfoInput(
                    userName,
                    partnerName,
                    getWeddingDate() ?: 0L,
                    getWebsiteSlug()
                ),
                WeddingWebsite::class
            )
            // Any stream error becomes an unexpected failure result
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<WeddingWebsite, ErrorResponse>>(
                    Failure(ErrorResponse.Unexpected(exception))
                )
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> setError(wrapError(result.error))
                    is Success -> setContent(WebsiteState.LoadedWebsite(result.value))
                }
            }.addTo(disposables)
    }

    /**
     * createWebsite reads this through the open getter, so a subclass that overrides
     * getWebsiteSlug changes what gets sent.
     */
    private var websiteSlug: String = ""

    open fun getWebsiteSlug() = websiteSlug

    override fun setWebsiteSlug(websiteSlug: String) {
        this.websiteSlug = websiteSlug
    }

    /**
     * Stays null until setWeddingDate is called with a value.
     */
    private var weddingDate: Long? = null

    open fun getWeddingDate() = weddingDate

    override fun setWeddingDate(weddingDate: Long?) {
        this.weddingDate = weddingDate
    }

    /**
     * Created on first access. The helpers below assign value directly, which LiveData allows only
     * on the main thread, and that is why createWebsite observes on the main scheduler.
     */
    override val viewState: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    private fun setContent(content: WebsiteState) {
        viewState.value = ViewState.Content(content)
    }

    private fun setError(error: ErrorResponse) {
        viewState.value = ViewState.Error(error)
    }

    fun setLoading() {
        viewState.value = ViewState.Loading
    }

    override fun onRetry() {
        createWebsite()
    }

    /**
     * Bad-request and failure errors from the use case become the screen's own error types. Any
     * other error, such as the Unexpected one made in onErrorResumeNext, passes through unchanged.
     */
    private fun wrapError(error: ErrorResponse): ErrorResponse =
        when (error) {
            is CreateWebsiteError.CreateWebsiteBadRequest -> WebsiteCreationError.ThrowableError(error)
            is CreateWebsiteError.CreateWebsiteFailure -> WebsiteCreationError.CauseError(error)
            else -> error
        }

    /**
     * Clearing disposes pending requests so their results never reach viewState after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
