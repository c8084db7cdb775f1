/*
 * Loads the friend list through the use case and publishes the outcome as a view state: Loading
 * first, then Content or Error. An exception from the use case stream is turned into a Failure, so
 * it reaches the view as an Error state rather than as an error signal. Subscriptions are held in
 * the delegated disposables and cleared with the view model.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import net.wellavik.core.core_domain_messages.usecases.getfriendlist.GetFriendListError
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.GetFriendListUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.Friend
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.FriendResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.FriendList

class SendMessageToFriendViewModel constructor(
    private val getFriendListUC: GetFriendListUseCase
) : ViewModel(), SendMessageToFriendContract, RxDisposable by RxDisposableImpl() {


    /**
     * Created on first access, and both viewState and loadFriends use this same instance.
     */
    private val friendsState by lazy { MutableLiveData<ViewState>() }

    override val viewState: MutableLiveData<ViewState>
        get() = friendsState

    override fun loadFriends() {
        // postValue works from any thread, and Loading stays visible until the result is posted.
        friendsState.postValue(ViewState.Loading)

        val useCase: Single<Result<List<Friend>, ErrorResponse>> =
            getFriendListUC.fetchFriends(Friend::class)

        // This comes before map, so a thrown exception becomes a Failure and then takes the same
        // mapping as any other failure.
        useCase.onErrorResumeNext { exception: Throwable ->
            Single.just<Result<List<Friend>, ErrorResponse>>(Failure(GetFriendListError.CauseError(exception)))
        }
            .subscribeOn(getIoScheduler())
            .map {
                // On Failure, the error goes through toFriendListError. On Success, the friends
                // are wrapped in a FriendList.
                when (it) {
                    is Failure -> ViewState.Error(it.error.toFriendListError())
                    is Success -> ViewState.Content(it.value.toFriendsList())
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                friendsState.postValue(it)
            }.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending loads so that a late result is not posted after the view model is
        // cleared.
        disposables.clear()
    }

}

private fun List<Friend>.toFriendsList(): FriendList {
    return FriendList(
        friends = this
    )
}

/**
 * Only a wrapped exception is turned into FriendResponse.NotFound. Every other error passes through
 * unchanged.
 */
private fun ErrorResponse.toFriendListError(): ErrorResponse {
    return when (this) {
        is GetFriendListError.CauseError -> FriendResponse.NotFound()
        else -> this
    }
}
