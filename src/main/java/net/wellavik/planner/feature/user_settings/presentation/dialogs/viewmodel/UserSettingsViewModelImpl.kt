/*
 * Drives the user settings dialogs through one ViewState LiveData. Most actions first post Waiting
 * or Loading, run a use case off the main thread, then post Content with a SettingsCommand or
 * Error with a SettingsEvent. Account linking uses an RxJava chain kept in disposables; the other
 * actions run as coroutines on Dispatchers.IO in viewModelScope. The email and password changes
 * get cookies back, write them to the web cookie store, then read that store back to refresh the
 * session user. Loading settings and linking an account store a closure that onRetry runs again.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel

import android.webkit.CookieManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.usecases.usersettings.addlinkedaccount.AddLinkedAccountError
import net.wellavik.core.core_domain_user.usecases.usersettings.changepassword.ChangePasswordUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings.ChangeUserCommunitySettingsInput
import net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings.ChangeUserCommunitySettingsUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.deleteuseraccount.DeleteUserAccountUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.editemail.EditEmailUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.getusersettings.GetUserSettingsUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.linkaccount.LinkAccountUseCase
import net.wellavik.core.core_domain_user.usecases.usersettings.unlinkaccount.UnlinkAccountUseCase
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.model.Settings
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsCommand
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsEvent

/**
 * The view reads every result from viewState, so each action ends by posting exactly one terminal
 * state: Content on success or Error on failure.
 */
class UserSettingsViewModelImpl(
    private val getUserSettingsUC: GetUserSettingsUseCase,
    private val deleteUserAccountUC: DeleteUserAccountUseCase,
    private val changeUserCommunitySettingsUC: ChangeUserCommunitySettingsUseCase,
    private val linkAccountUC: LinkAccountUseCase,
    private val editEmailUC: EditEmailUseCase,
    private val changePasswordUC: ChangePasswordUseCase,
    private val unlinkAccountUC: UnlinkAccountUseCase,
    private val checkPasswordUC: CheckPasswordUseCase,
    private val userProvider: UserSession,
    private val sharedEvents: EventsStore,
    private val cookiesManager: CookiesManager,
    private val cookieManager: CookieManager,
    private val endpointsConfig: EnvironmentUrls
) : UserSettingsView, RxDisposable by RxDisposableImpl(), ViewModel() {

    /**
     * It is created on first access, and the getter below returns this same mutable instance. Any
     * holder of the view can therefore post to it.
     */
    private val viewStateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData() }
    override val viewState: MutableLiveData<ViewState> get() = viewStateLiveData

    /**
     * Stays null until hideProgress succeeds. It is assigned on an IO thread before Content(Open)
     * is posted, so the view should read it only after that state arrives.
     */
    override var settings: Settings? = null

    // Last action that can be repeated through onRetry()
    private var retryAction: (() -> Unit)? = null

    /**
     * Links the email to the current user. onErrorReturn turns a stream error into a Failure, so
     * the subscribe lambda below only ever gets a result and needs no error consumer.
     */
    override fun showEmailMessage(email: String) {
        postWaiting()
        linkAccountUC.linkAccount(userProvider.user.userId, email)
            .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                // On Failure, the error goes through toLinkedAccountError before posting. On
                // Success, Content(Select) is posted.
                when (it) {
                    is Failure -> postError(it.error.toLinkedAccountError())
                    is Success -> viewState.postValue(
                        ViewState.Content(SettingsCommand.Select)
                    )
                }
            }
            .addTo(disposables)
        // The closure captures this email, so onRetry links the same address again. It is set
        // right after subscribing, before the result arrives.
        retryAction = { showEmailMessage(email) }
    }

    /**
     * Edits the user's email. The cookies it returns are stored for the web host, and the session
     * user is then refilled from the stored cookie string.
     */
    override fun confirmUnlinkAccount(email: String) {
        postWaiting()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cookies = editEmailUC.editEmail(userProvider.user.userId, email, Cookies::class)
                val domain = endpointsConfig.webBaseUrl
                // A null value is written as an empty string by setCookie(), which takes the web
                // host (a domain), not the URL. USER_ID comes from the current session user, not
                // from the returned cookies.
                mapOf(
                    "UC" to cookies.uc,
                    "tkww-access-token" to cookies.tkwwAccessToken,
                    "tkww-refresh-token" to cookies.tkwwRefreshToken,
                    "USER_ID" to userProvider.user.userId,
                    "USER_TIPO" to cookies.userType
                ).forEach { (cookieName, cookieValue) ->
                    setCookie(endpointsConfig.webHost, cookieName, cookieValue)
                }
                // This has to run after all five setCookie calls, or the user would be filled from
                // the old values. The cookies are read back for webBaseUrl, while they were
                // written with webHost.
                cookiesManager.fillUserFromCookies(cookieManager.getCookie(domain), userProvider.user)
                postContent(SettingsCommand.Refresh)
            } catch (throwable: Throwable) {
                // Any exception posts Updated, including one from a cookie write or from
                // fillUserFromCookies. retryAction is not changed here, so onRetry repeats
                // whatever action was stored last.
                postError(SettingsEvent.Updated)
            }
        }
    }

    /**
     * Deletes the account using the reason and password. On success, the shared visibility event
     * is posted before Content(Back), so other screens get it first.
     */
    override fun showDialog(reason: String, password: String) {
        postWaiting()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                deleteUserAccountUC.deleteUserAccount(userProvider.user.userId, reason, password)
                sharedEvents.isVisibilityChanged().postValue(ConsumableEvent(true))
                postContent(SettingsCommand.Back)
            } catch (throwable: Throwable) {
                postError(SettingsEvent.Started)
            }
        }
    }

    /**
     * Unlike the other actions, this one posts no Waiting state, so the view keeps its current
     * state while saving.
     */
    override fun updateCommunitySettings(communitySettings: ChangeUserCommunitySettingsInput) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                changeUserCommunitySettingsUC.changeSettings(
                    userProvider.user.userId,
                    communitySettings
                )
                postContent(SettingsCommand.CommunitySettingsSaved)
            } catch (throwable: Throwable) {
                postError(SettingsEvent.CommunityValuesError)
            }
        }
    }

    /**
     * Unlinks the linked account of the given type for the current user, then posts Submit. Any
     * failure posts Stopped.
     */
    override fun showMessageResource(accountType: Int) {
        postWaiting()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                unlinkAccountUC.unlinkAccount(userProvider.user.userId, accountType)
                postContent(SettingsCommand.Submit)
            } catch (throwable: Throwable) {
                postError(SettingsEvent.Stopped)
            }
        }
    }

    /**
     * Runs on the caller's thread with no waiting state. Any result other than true posts Ready as
     * an error.
     */
    override fun showToast(password: String) {
        when (checkPasswordUC.check(password)) {
            true -> postContent(SettingsCommand.Dismiss)
            else -> postError(SettingsEvent.Ready)
        }
    }

    /**
     * Uses the same cookie rewrite as the email edit, but the cookies come from the password
     * change. A failure at any step posts Failed.
     */
    override fun showInfoMessage(password: String) {
        postWaiting()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cookies = changePasswordUC.changePassword(userProvider.user.userId, password, Cookies::class)
                val domain = endpointsConfig.webBaseUrl
                mapOf(
                    "UC" to cookies.uc,
                    "tkww-access-token" to cookies.tkwwAccessToken,
                    "tkww-refresh-token" to cookies.tkwwRefreshToken,
                    "USER_ID" to userProvider.user.userId,
                    "USER_TIPO" to cookies.userType
                ).forEach { (cookieName, cookieValue) ->
                    setCookie(endpointsConfig.webHost, cookieName, cookieValue)
                }
                cookiesManager.fillUserFromCookies(cookieManager.getCookie(domain), userProvider.user)
                postContent(SettingsCommand.PasswordChanged)
            } catch (throwable: Throwable) {
                postError(SettingsEvent.Failed)
            }
        }
    }

    /**
     * Posts Loading rather than Waiting. Settings is replaced only when the fetch succeeds, so on
     * a failure it keeps its earlier value.
     */
    override fun hideProgress() {
        postLoading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                settings = getUserSettingsUC.getUserSettings(userProvider.user.userId, Settings::class)
                postContent(SettingsCommand.Open)
            } catch (throwable: Throwable) {
                postError(SettingsEvent.Saved)
            }
        }
        // Set on every call, so after a settings load, onRetry reloads the settings.
        retryAction = { hideProgress() }
    }

    /**
     * Does nothing when no retryable action has run yet.
     */
    override fun onRetry() {
        retryAction?.invoke()
    }

    /**
     * Clearing the Rx subscriptions stops an in-flight link result from posting to a cleared
     * ViewModel. The coroutines are cancelled with viewModelScope when the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * All helpers use postValue, because most callers run on Dispatchers.IO, where setValue is not
     * allowed.
     */
    private fun postLoading() {
        viewState.postValue(ViewState.Loading)
    }

    private fun postWaiting() {
        viewState.postValue(ViewState.Waiting())
    }

    private fun postContent(content: SettingsCommand) {
        viewState.postValue(ViewState.Content(content))
    }

    /**
     * The SettingsEvent values passed here must be ErrorResponse subtypes, since they are given
     * directly as the error.
     */
    private fun postError(error: ErrorResponse) {
        viewState.postValue(ViewState.Error(error))
    }

    /**
     * An AddLinkedAccountError.Failure is rebuilt with the same cause. Every other error is passed
     * through unchanged.
     */
    private fun ErrorResponse.toLinkedAccountError() = when (this) {
        is AddLinkedAccountError.Failure -> AddLinkedAccountError.Failure(cause)
        else -> this
    }

    /**
     * A null value becomes an empty string, so a missing field from the returned cookies still
     * overwrites any old cookie of that name.
     */
    private fun setCookie(domain: String, name: String, value: String?) {
        cookiesManager.setCookie(domain, name, value.orEmpty())
    }
}
