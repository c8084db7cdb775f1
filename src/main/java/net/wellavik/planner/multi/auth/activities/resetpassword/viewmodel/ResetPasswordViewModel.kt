/*
 * Runs a password-recovery request for an email and publishes its progress and outcome as
 * ViewState through one LiveData. resetPassword checks the address, emits Loading, runs the use
 * case on the IO scheduler and maps the result to Content or Error on the main scheduler.
 * Subscriptions go into the disposables collection from the RxDisposable delegate, which onCleared
 * disposes.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.isEmail
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordResult
import net.wellavik.planner.multi.auth.activities.resetpassword.model.ResetPasswordError

class ResetPasswordViewModel(
    private val recoverPassUC: RecoverPasswordUseCase
) : ViewModel(), ResetPasswordActions, RxDisposable by RxDisposableImpl() {
    private val stateLiveData by lazy { MutableLiveData<ViewState>() }

    override fun resetPassword(email: String) {
        // Addresses that fail isEmail() never reach the use case and produce an error at once.
        if(email.isEmail()){
            stateLiveData.postValue(ViewState.Loading)
            recoverPassUC.recoverPassword(email)
                .onErrorResumeNext {
                    Single.just(Failure(ErrorResponse.Unexpected(it)))
                }
                .subscribeOn(getIoScheduler())
                .map { result ->
                    when(result){
                        // The data source reports an e-mail the server refuses (400) as Success(false).
                        is Success -> if (result.value == false) {
                            // Success(false) yields an Error whose WrappedError has no cause; any
                            // other Success value, such as true, yields Content carrying the
                            // email.
                            ViewState.Error(ResetPasswordError.WrappedError())
                        } else {
                            ViewState.Content(ResetPasswordResult.Success(email))
                        }
                        is Failure -> ViewState.Error((result.error))
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe {
                    // This runs on the main scheduler, so setValue is allowed here.
                    stateLiveData.value = it
                }.addTo(disposables)
        } else {
            // setValue requires the main thread, so this branch expects resetPassword to be called
            // from it.
            stateLiveData.value = ViewState.Error(ResetPasswordError.WrappedError())
        }
    }

    override val viewState: MutableLiveData<ViewState>
        get() = stateLiveData

    override fun onCleared() {
        super.onCleared()
        // Disposing drops any pending request so its result is not delivered after the view model
        // is cleared.
        disposables.dispose()
    }
}
