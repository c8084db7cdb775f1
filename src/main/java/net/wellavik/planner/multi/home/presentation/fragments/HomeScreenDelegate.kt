/*
 * Shared home screen behaviour that a host implements by supplying two view models and a feature
 * flag source. attachDialogHost wires two event streams: numeric request codes open the gallery or
 * camera for one of three image targets, and image results are passed back to viewModel.
 * handleViewAction switches the content binding between error, loading and content layouts.
 * showVendorSearchDialog opens the vendor search only while its visibility flag in the view model
 * state is not already true.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.PhotoPickerHost
import net.wellavik.launcher.presentation.utils.PhotoUtils
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.home.databinding.HomeScreenContentBinding

interface HomeScreenDelegate {
    /**
     * Receives image results and holds the vendor search visibility state read and set by
     * showVendorSearchDialog.
     */
    val viewModel: HomeScreenAndroidViewModel
    /**
     * Source of the photo request codes and image result pairs, and target of the back event
     * posted from handleViewAction.
     */
    val mvvmViewModel: LauncherViewModel

    val flagSystemManager: FeatureFlags

    /**
     * Registers both observers against lifecycleOwner; the activity and hscImagesManager captured
     * here are used for every later photo request.
     */
    fun attachDialogHost(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        hscImagesManager: PhotoPickerHost
    ) {
        mvvmViewModel.countEvent.observe(lifecycleOwner) {
            // A null event is skipped and the block runs through consume, so whether it runs is
            // left to the event wrapper; a code outside 701 to 706 matches no branch and does
            // nothing.
            it?.consume { type: Int ->
                // Odd codes pick from the gallery, even codes use the camera
                when (type) {
                    // Each pair of codes shares one ImageType: 701 and 702 target COVER, 703 and
                    // 704 USER_AVATAR, 705 and 706 PARTNER_AVATAR.
                    701 -> PhotoUtils.launchGallery(
                        activity,
                        hscImagesManager,
                        ImageType.COVER
                    )

                    702 -> PhotoUtils.launchCamera(
                        activity,
                        hscImagesManager,
                        ImageType.COVER
                    )

                    703 -> PhotoUtils.launchGallery(
                        activity,
                        hscImagesManager,
                        ImageType.USER_AVATAR
                    )

                    704 -> PhotoUtils.launchCamera(
                        activity,
                        hscImagesManager,
                        ImageType.USER_AVATAR
                    )

                    705 -> PhotoUtils.launchGallery(
                        activity,
                        hscImagesManager,
                        ImageType.PARTNER_AVATAR
                    )

                    706 -> PhotoUtils.launchCamera(
                        activity,
                        hscImagesManager,
                        ImageType.PARTNER_AVATAR
                    )
                }
            }
        }
        mvvmViewModel.intentEvent.observe(lifecycleOwner) {
            // The pair is unpacked in order, first then second, into onImageResult.
            it?.consume { pair ->
                viewModel.onImageResult(pair.first, pair.second)
            }
        }
    }

    /**
     * Declared as an extension on the content binding, so it must be called with a binding as
     * receiver; each branch hides the other two of errorView, loadingView and coordinator.
     */
    fun HomeScreenContentBinding.handleViewAction(
        currentState: ViewAction
    ) {
        when (currentState) {
            is ViewAction.Message -> {
                // A missing flag counts as false, so null and false both pass true as the
                // formatter's first argument, while flag = true gives isDebugging = false.
                val flag = currentState.flag ?: false
                val isDebugging = flag.not()
                val errorMessage = DonutWorryTrackingFormatter()
                    .formatNativeErrorMessage(
                        isDebugging,
                        "HomeScreenFragmentV2",
                        currentState.text
                    )
                errorView.showError(flag, errorMessage)
                coordinator.gone()
                loadingView.gone()
            }

            is ViewAction.Hidden,
            ViewAction.Shown -> {
                loadingView.visible()
                coordinator.gone()
                errorView.makeInvisible()
                // Hidden and Shown both show the loading layout, and each time this branch runs it
                // also posts a new back event to mvvmViewModel.
                mvvmViewModel.backEvent.postValue(ConsumableEvent(true))
            }

            is ViewAction.Dismissed -> {
                // Dismissed reveals the main content and hides the loading and error views.
                coordinator.visible()
                loadingView.gone()
                errorView.makeInvisible()
            }
        }
    }

    fun showVendorSearchDialog(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        behavior: VendorSearchDialog.DialogOrigin
    ) {
        // A null value counts as not shown, so the dialog opens when the flag is false or unset,
        // and a call while it is true does nothing.
        if (viewModel.state.vendorSearchShown().value != true) {
            // The flag is set before the dialog is created and shown, so a repeated call made in
            // between is already blocked.
            viewModel.state.setVendorSearchVisible(true)
            val dialog = VendorSearchDialog.create(
                viewModel,
                lifecycleOwner,
                behavior,
                null
            )
            // The tag names this dialog inside the activity's fragment manager.
            dialog.show(activity.supportFragmentManager.beginTransaction(), "vendor_search_fragment")
        }
    }
}
