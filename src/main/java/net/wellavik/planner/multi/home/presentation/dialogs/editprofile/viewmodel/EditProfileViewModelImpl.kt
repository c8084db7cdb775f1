/*
 * Backs the edit-profile dialog. Load and save each post an in-progress state, run a user-profile
 * use case in viewModelScope for the current session user, then post Content with a ProfileResult
 * or Error with a ProfileError. Only a successful load fills the cached profile; save leaves it as
 * it was. Each request also records itself as the retry action, so onRetry repeats whichever
 * request started last, with the same arguments.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.usecases.getrolelist.GetRoleListUseCase
import net.wellavik.core.core_domain_user.usecases.getuserprofile.GetUserProfileUseCase
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileUseCase
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.model.ProfileError
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.model.ProfileResult
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.model.UserProfile

class EditProfileViewModelImpl(
    private val sharedEvents: EventsStore,
    private val roleListUseCase: GetRoleListUseCase,
    private val userProfileUseCase: GetUserProfileUseCase,
    private val saveUserProfileUseCase: SaveUserProfileUseCase,
    private val userProvider: UserSession,
    private val editable: Boolean,
) :
    ViewModel(), EditProfileViewModel {

    /**
     * Filled only by a successful load or by setUserProfile; a failed load leaves the previous
     * value in place.
     */
    private var userProfile: UserProfile? = null

    // Last request, run again when the user retries
    private var retryAction: (() -> Unit)? = null
    /**
     * Every state goes through postValue, so posting from any thread works, but values posted in
     * quick succession may reach observers only as the last one.
     */
    private val stateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    override fun getViewState(): LiveData<ViewState> {
        return stateLiveData
    }

    override fun getRoleList(): List<UserRoleEntity> {
        return roleListUseCase.invoke()
    }

    override fun postUrl(url: String) {
        // Publishes the URL through the shared events store rather than through this model's view
        // state.
        sharedEvents.subtitleText.value = ConsumableEvent(url)
    }

    override fun saveUserProfile(updateUserFields: SaveUserProfileFieldsInput) {
        // Save shows Waiting while load shows Loading, so the view can tell the two requests
        // apart.
        postWaiting()
        viewModelScope.launch {
            try {
                // The session user is read inside try, so a failure there is also reported as
                // SaveFailure.
                val userId = userProvider.user.userId
                saveUserProfileUseCase.saveUserProfile(userId, updateUserFields)
                postContent(ProfileResult.SaveSuccess)
            } catch (throwable: Throwable) {
                postError(ProfileError.SaveFailure)
            }
        }.also {
            // Runs as soon as launch returns, before the coroutine finishes, so retry is set even
            // while the save is still in flight.
            retryAction = { saveUserProfile(updateUserFields) }
        }
    }

    override fun clearUserProfile() {
        setUserProfile(null)
    }

    override fun onRetry() {
        // Does nothing before the first load or save; otherwise the replayed call posts its
        // progress state again and sets retryAction again.
        retryAction?.also { it() }
    }

    override fun getUserProfile() = userProfile

    fun setUserProfile(userProfile: UserProfile?) {
        this.userProfile = userProfile
    }

    override fun isEditable(): Boolean {
        return editable
    }

    fun postContent(ready: ProfileResult) {
        stateLiveData.postValue(ViewState.Content(ready))
    }

    fun postError(errorResponse: ErrorResponse) {
        stateLiveData.postValue(ViewState.Error(errorResponse))
    }

    fun postLoading() {
        stateLiveData.postValue(ViewState.Loading)
    }

    fun postWaiting() {
        stateLiveData.postValue(ViewState.Waiting())
    }

    override fun loadUserProfile() {
        postLoading()
        viewModelScope.launch {
            try {
                val userId = userProvider.user.userId
                val userProfileResponse = userProfileUseCase.execute(userId, UserProfile::class)
                // Cached before LoadSuccess is posted, so an observer reacting to Content already
                // finds the profile through getUserProfile.
                userProfile = userProfileResponse
                postContent(ProfileResult.LoadSuccess)
            } catch (error: Throwable) {
                postError(ProfileError.LoadFailure)
            }
        }.also {
            // Replaces any earlier save retry, so after a load only the load is repeated.
            retryAction = { loadUserProfile() }
        }
    }
}
