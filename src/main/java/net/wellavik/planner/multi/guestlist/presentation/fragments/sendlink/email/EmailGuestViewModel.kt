/*
 * Backs the guest email form, where only updating an existing guest's email is supported.
 * updateItem posts a loading state, runs the use case on the IO scheduler and observes on the main
 * scheduler. It then posts either the updated entity or a mapped error. Every state is wrapped in
 * a ConsumableEvent so the view handles it once. Subscriptions collect in the delegated
 * disposables and are disposed in onCleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmail
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailError
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.ui.views.basicinputform.BasicInputError
import net.wellavik.planner.ui.views.basicinputform.BasicInputState

internal class EmailGuestViewModel(
    private val addGuestEmailUseCase: AddGuestEmail
) : ViewModel(), EmailEntryForm, RxDisposable by RxDisposableImpl() {

    override val viewState: MutableLiveData<ConsumableEvent<ViewState>> by lazy { MutableLiveData<ConsumableEvent<ViewState>>() }
    /**
     * Set from outside; onRetry does nothing while it is null.
     */
    var retryAction: (() -> Unit)? = null

    override fun updateItem(itemId: Int, entityName: String) {
        // viewState.value uses LiveData.setValue, so updateItem must be called on the main thread.
        postLoading()

        // Stream errors are turned into Failure(Unexpected), so the subscribe lambda, which has no
        // error handler, only ever receives results.
        addGuestEmailUseCase.addGuestEmail(itemId, entityName)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                when (it) {
                    is Success ->
                        postContent(BasicInputState.EntityUpdated(itemId, entityName))
                    is Failure ->
                        postError(mapError(it.error))
                }
            }
            .addTo(disposables)

    }

    override fun createItem(entityName: String) {
        // Creating and removing always throw, so callers may only use updateItem.
        throw IllegalAccessError("Cannot add a RSVP guest email")
    }

    override fun removeItem(itemId: Int) {
        throw IllegalAccessError("Cannot remove a RSVP guest email")
    }

    /**
     * Both checks must pass; for example, text with no @ fails the Android email pattern even if
     * the base check accepts it.
     */
    override fun isNameValid(entityName: String): Boolean = super.isNameValid(entityName) &&
            Patterns.EMAIL_ADDRESS.matcher(entityName).matches()

    override fun onRetry() {
        retryAction?.invoke()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending use case calls from posting states after the view model is gone.
        disposables.dispose()
    }

    /**
     * Only CauseError becomes a ServerFailure; every other error passes through unchanged.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse = when (error) {
        is AddGuestEmailError.CauseError -> BasicInputError.ServerFailure()
        else -> error
    }

    private fun postLoading() {
        // Loading is posted as Content carrying LoadingState rather than as a separate ViewState.
        viewState.value = ConsumableEvent(ViewState.Content(BasicInputState.LoadingState))
    }

    private fun postContent(content: Any) {
        viewState.value = ConsumableEvent(ViewState.Content(content))
    }

    private fun postError(error: Throwable) {
        viewState.value = ConsumableEvent(ViewState.Error(error))
    }
}
