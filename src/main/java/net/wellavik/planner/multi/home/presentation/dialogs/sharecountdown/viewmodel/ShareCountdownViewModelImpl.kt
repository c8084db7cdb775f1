/*
 * Each load posts Loading, runs the use case in viewModelScope, and then posts Content with an
 * Update action, or Error if the use case throws ErrorResponse. loadCountdown and onRetry take the
 * same path.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_user.domain.entities.sharecountdown.ShareCountdownEntity
import net.wellavik.core.core_domain_user.usecases.getsharecountdown.GetShareCountdownUseCase
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.model.ShareCountdownAction

/**
 * Loads the countdown to share: the dialog asks for it once its views are ready (loadCountdown)
 * and again from the connection error's retry.
 */
class ShareCountdownViewModelImpl(
    private val shareCountdownUseCase: GetShareCountdownUseCase,
    private val analyticsUtils: AnalyticsUtils,
) : ViewModel(), ShareCountdownViewModel {

    private val state = MutableLiveData<ViewState>()
    override val viewState: LiveData<ViewState> = state

    override fun loadCountdown() = load()

    override fun onRetry() = load()

    private fun load() {
        // postValue delivers on the main thread, and if several posts land before it runs,
        // observers see only the last.
        state.postValue(ViewState.Loading)
        // Each call launches a new coroutine. A retry does not cancel a load still running.
        viewModelScope.launch {
            try {
                val countdown = shareCountdownUseCase.execute(ShareCountdownEntity::class)
                state.postValue(ViewState.Content(ShareCountdownAction.Update(countdown)))
            } catch (error: ErrorResponse) {
                state.postValue(ViewState.Error(error))
            }
        }
    }
}
