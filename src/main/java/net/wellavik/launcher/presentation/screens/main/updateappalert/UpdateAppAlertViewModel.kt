/*
 * View model behind the update-app alert: each UpdateAppAlertActions method delegates to one
 * injected use case. resetButtonInteractions is gated by a second use case. It holds no state of
 * its own; the show decisions and recorded clicks come from the use cases.
 */
package net.wellavik.launcher.presentation.screens.main.updateappalert

import androidx.lifecycle.ViewModel
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdateUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer.HasToShowAppLayerUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion.IsAppInRecommendedVersionUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert.MarkCloseClickedOnUpdateAppAlert
import net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert.MarkUpdateClickedOnUpdateAppAlert
import net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions.ResetUpdateAppButtonInteractionsUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl

class UpdateAppAlertViewModel(
    private val isNewAppUpdateUC: IsNewAppUpdateUseCase,
    private val hasToShowAppLayerUC: HasToShowAppLayerUseCase,
    private val markUpdateClickedOnUpdateAppAlertUC: MarkUpdateClickedOnUpdateAppAlert,
    private val markCloseClickedOnUpdateAppAlertUC: MarkCloseClickedOnUpdateAppAlert,
    private val isAppInRecommendedVersionUC: IsAppInRecommendedVersionUseCase,
    private val resetUpdateAppButtonInteractionsUC: ResetUpdateAppButtonInteractionsUseCase
) : ViewModel(), UpdateAppAlertActions,
    RxDisposable by RxDisposableImpl() {

    /**
     * Called by UpdateAppAlertHelper.checkUpdateAppAlert after any reset, with the version string
     * from getAppVersion.
     */
    override fun shouldShowAppLayer(currentAppVersion: String): Boolean =
        hasToShowAppLayerUC.invoke(currentAppVersion)

    override fun isNewAppUpdate(currentAppVersion: String): Boolean =
        isNewAppUpdateUC.invoke(currentAppVersion)

    override fun onCloseAlertClicked() {
        markCloseClickedOnUpdateAppAlertUC.invoke()
    }

    override fun onUpdateAlertClicked() {
        markUpdateClickedOnUpdateAppAlertUC.invoke()
    }

    /**
     * Resets only when isAppInRecommendedVersionUC accepts currentAppVersion; otherwise the call
     * does nothing, even if isNewAppUpdate reported a new version.
     */
    override fun resetButtonInteractions(currentAppVersion: String) {
        if (isAppInRecommendedVersionUC.invoke(currentAppVersion)) {
            resetUpdateAppButtonInteractionsUC.invoke()
        }
    }
}
