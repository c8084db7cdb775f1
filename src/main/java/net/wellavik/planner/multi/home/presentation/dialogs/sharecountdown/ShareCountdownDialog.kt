/*
 * Full-screen dialog that loads a shareable countdown, shows its title, description and image, and
 * lets the user share the saved image. onViewCreated prepares the toolbar, registers observers and
 * then calls loadCountdown. A Content state carrying an Update action fills the text, stores
 * imageUrl and calls reloadImage, which asks for storage permission. The permission answer arrives
 * through EventsStore.isAccessGranted: true leads to saveImage, and false dismisses the dialog.
 * imageUrl and imageUri are the state shared with the ImageManager helpers, and the share button
 * reads imageUri.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.shareImage
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.convert
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.multi.home.R
import net.wellavik.planner.multi.home.databinding.HomeScreenMainBinding
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.managers.ImageManager
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.managers.ensureStoragePermission
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.managers.loadImage
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.model.ShareCountdownAction
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModelImpl
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ShareCountdownDialog : BaseFullScreenDialogFragment(), ImageManager {

    /**
     * Koin builds the ShareCountdownViewModelImpl, but the dialog uses it only through the
     * ShareCountdownViewModel interface.
     */
    private val viewModel: ShareCountdownViewModel by viewModel<ShareCountdownViewModelImpl>()
    private val analyticsUtils: AnalyticsUtils by inject()
    private val libEvents: EventsStore by inject()

    override val isBackDismissible: Boolean = true

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Every UI access uses
     * safe calls, so callbacks that arrive outside that window do nothing.
     */
    override var viewBinding: HomeScreenMainBinding? = null

    /**
     * Only read by shareImage. Nothing in this class assigns it, so sharing stays a no-op until it
     * is set.
     */
    override var imageUri: Uri? = null

    /**
     * Assigned in renderState just before reloadImage starts the permission and save chain.
     */
    override var imageUrl: String? = null

    private val appBar: AppBarLayout? by lazy { viewBinding?.appBar }

    override fun getAppBarLayout(): AppBarLayout? = appBar

    /** Asks for the storage permission where needed; saveImage runs once it is granted. */
    override fun reloadImage(fragment: Fragment) = ensureStoragePermission(fragment)

    /** Downloads the countdown image and stores it in the gallery for sharing. */
    override fun saveImage(fragment: Fragment) = loadImage(fragment)

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class runs its setup, but its returned view is discarded in favour of the
        // inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        return HomeScreenMainBinding.inflate(inflater, container, false)
            .also { viewBinding = it }
            .root
    }

    override fun onDestroyView() {
        // The binding is dropped before the base teardown runs.
        viewBinding = null
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupToolbar also attaches errorView to the view model, so this happens before any state
        // is requested.
        viewBinding?.setupToolbar()
        observeViewModel()

        viewModel.loadCountdown()
    }

    /**
     * Only Update actions are rendered; any other ShareCountdownAction is ignored.
     */
    private fun renderState(state: ShareCountdownAction) {
        (state as? ShareCountdownAction.Update)?.let { action ->
            viewBinding?.run {
                appBarTitle(action.shareCountdown.title)
                messageText.text = action.shareCountdown.description
                // Shows loading dots and hides the image and error card while the image is fetched
                // and saved.
                dotsLoading.visible()
                image.gone()
                errorCard.gone()
                imageUrl = action.shareCountdown.countdownImageUrl
                reloadImage(this@ShareCountdownDialog)
                actionButton.run {
                    // The button starts disabled, and nothing in this method enables it.
                    isEnabled = false
                    // A missing button or title keeps the button's existing text.
                    action.shareCountdown.button?.title?.let { text = it }
                    setSafeOnClickListener {

                        // Tracking fires only when the params convert to an event with non-empty
                        // javascript. Sharing runs either way.
                        action.shareCountdown.button?.trackingParams
                            ?.convert(GoogleAnalyticsEvent::class)
                            ?.javascript
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { analyticsUtils.trackInWebView(it) }

                        shareImage()
                    }
                }
            }
        }
    }

    private fun observeViewModel() {

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            viewBinding?.run {
                val isLoading = state is ViewState.Loading
                loadingView.visibleOrGone(isLoading)

                val isError = state is ViewState.Error<*>
                errorView.visibleOrGone(isError)

                // The content is shown for every state that is neither Loading nor Error,
                // including Content.
                scrollView.visibleOrGone(!isLoading && !isError)
            }

            when (state) {
                is ViewState.Content<*> -> {
                    // Content whose value is not a ShareCountdownAction is dropped silently.
                    val action = state.value as? ShareCountdownAction
                    action?.let { renderState(it) }
                }

                is ViewState.Error<*> -> showError(state.error)

                else -> Unit
            }
        }

        // Saves the image when the event reports true, otherwise closes the dialog
        libEvents.isAccessGranted().observe(viewLifecycleOwner) { event ->
            event?.consume { isPermissionGranted ->
                if (isPermissionGranted) {
                    saveImage(this@ShareCountdownDialog)
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun showError(error: Throwable) {
        // The flag is true only for NoInternet, and the formatter receives its negation.
        val isNativeErrorMessageEnabled = error is ErrorResponse.NoInternet

        val message = DonutWorryTrackingFormatter().formatNativeErrorMessage(
            !isNativeErrorMessageEnabled,
            ShareCountdownDialog::class.java.simpleName,
            null
        )
        viewBinding?.errorView?.run {
            showError(isNativeErrorMessageEnabled, message)
            // Besides the visual error, a connection-error message is announced for accessibility
            // users.
            playAccessibilitySpeaker(getString(R.string.accessibility_connection_error))
        }
    }

    private fun HomeScreenMainBinding.setupToolbar() {
        toolbar.prepareDefault(
            onNavigationClick = { dismiss() }
        )
        errorView.attach(viewModel, this@ShareCountdownDialog)
    }

    private fun shareImage() {
        // Does nothing when no image URI has been stored.
        imageUri?.let { imageUri ->
            val message = getString(R.string.share)
            shareImage(message, imageUri)
        }
    }
}
