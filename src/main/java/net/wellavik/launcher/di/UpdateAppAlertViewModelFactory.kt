/*
 * A Koin definition that constructs UpdateAppAlertViewModel from six update-alert and review use
 * cases, each looked up by explicit type in the given scope. AppModule registers it with viewModel
 * and binds it to UpdateAppAlertActions, so a request for either type runs this function.
 */
package net.wellavik.launcher.di

import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdateUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer.HasToShowAppLayerUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion.IsAppInRecommendedVersionUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert.MarkCloseClickedOnUpdateAppAlert
import net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert.MarkUpdateClickedOnUpdateAppAlert
import net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions.ResetUpdateAppButtonInteractionsUseCase
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runs whenever Koin creates this view model. All six use cases must be registered in the graph,
 * or construction throws. Named arguments keep the mapping correct if constructor parameter order
 * changes. ParametersHolder are ignored.
 */
object UpdateAppAlertViewModelFactory : (Scope, ParametersHolder) -> UpdateAppAlertViewModel {
    /**
     * Each get goes through the scope passed in, so whether a use case is fresh or shared depends
     * on how its own definition was registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateAppAlertViewModel =
        UpdateAppAlertViewModel(
            isNewAppUpdateUC = scope.get<IsNewAppUpdateUseCase>(),
            hasToShowAppLayerUC = scope.get<HasToShowAppLayerUseCase>(),
            markUpdateClickedOnUpdateAppAlertUC = scope.get<MarkUpdateClickedOnUpdateAppAlert>(),
            markCloseClickedOnUpdateAppAlertUC = scope.get<MarkCloseClickedOnUpdateAppAlert>(),
            isAppInRecommendedVersionUC = scope.get<IsAppInRecommendedVersionUseCase>(),
            resetUpdateAppButtonInteractionsUC = scope.get<ResetUpdateAppButtonInteractionsUseCase>()
        )
}
