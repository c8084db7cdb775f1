package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.features.vendor_search.VendorSearchDialog
import net.wellavik.planner.multi.guestlist.GuestlistDimens
import net.wellavik.planner.multi.guestlist.databinding.GuestListScreenBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEditAction
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditOnlineInvitationsViewModel
import net.wellavik.planner.ui.views.switchcard.SwitchCardView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * MagicNumber covers the literal image size and aspect ratio passed to the image picker.
 */
@Suppress("TooManyFunctions", "MagicNumber")
internal class RsvpEditOnlineInvitationsFragment : Fragment(), RsvpEditAccessibility {

    private var binding: GuestListScreenBinding? = null

    /**
     * The layout's own bottom padding, restored whenever the keyboard hides.
     */
    private var scrollPadding = 0

    /**
     * Events service
     */
    protected val eventsService: EventsStore by inject()

    /**
     * Image manager, configured with the output size and the aspect ratio of the cover image
     */
    private val imageManager: ImagePicker by inject { parametersOf(1024 to 576, 16 to 9) }

    private val featureFlags: FeatureFlags by inject()

    private val viewModel: RsvpEditOnlineInvitationsViewModel by viewModel()

    /**
     * Launchers must be registered before the fragment is started, which is why they are property
     * initializers. The permission result is not read; capture starts either way.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            imageManager.startCameraCapture(activity)
        }

    private val galleryPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            imageManager.pickFromGallery(activity)
        }

    private val galleryResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Cancelled or failed picks are dropped without notice.
                imageManager.handleImageResult(activity, result.data)
            }
        }

    private val cameraResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                imageManager.handleCameraResult(activity)
            }
        }

    private val cropResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The cropped image URI is compressed to a file; non-OK results skip both steps.
                val resultUri = imageManager.getCroppedImageUri(result.data)
                imageManager.compressUriToFile(activity, resultUri)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = GuestListScreenBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Read before the insets listener is installed, so it holds the layout padding rather
            // than the keyboard padding.
            scrollPadding = root.paddingBottom
            setupCards()
            observeKeyboard()
        }
        // Tied to the view lifecycle so updates stop at onDestroyView; binding?. covers late
        // emissions.
        viewModel.invitationInfo.observe(viewLifecycleOwner) { info -> binding?.setData(info) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks see null through binding?. and do nothing.
        binding = null
    }

    private fun GuestListScreenBinding.setupCards() {
        with(switchCardsContainer) {
            weddingCard.apply {
                // Clicking anywhere on the card flips its checked state.
                val toggle: (View) -> Unit = { cardChecked = !cardChecked }
                setOnClickListener(toggle)
            }
            requestCard.apply {
                val toggle: (View) -> Unit = { cardChecked = !cardChecked }
                setOnClickListener(toggle)
            }
        }
    }

    private fun GuestListScreenBinding.observeKeyboard() {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            onKeyboardVisibilityChanged(insets.isVisible(WindowInsetsCompat.Type.ime()))
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
    }

    // The submit button is hidden while the keyboard is shown and the bottom padding adapts to it
    private fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        // Does nothing once the view is destroyed.
        binding?.run {
            submitContainer.visibleOrGone(!keyboardVisible)
            applyScrollPadding(
                if (keyboardVisible) {
                    root.context.resources.getDimensionPixelSize(GuestlistDimens.keyboardOpenPadding)
                } else {
                    scrollPadding
                }
            )
        }
    }

    private fun GuestListScreenBinding.applyScrollPadding(scrollPadding: Int) {
        root.updatePadding(bottom = scrollPadding)
    }

    private fun GuestListScreenBinding.setData(info: InvitationInfo) {
        // Replaced on every emission, so the click always uses the latest info.
        eventDropDown.setOnClickListener {
            // With no events the click does nothing.
            info.eventList.takeIf { it.isNotEmpty() }?.let { events -> showEvents(events) }
        }
        vendorDropDown.setupVendorSearch()
    }

    private fun showEvents(events: List<InvitationInfo.Event>) {
        AlertDialog.Builder(requireContext())
            .setItems(events.map { it.name }.toTypedArray(), null)
            .show()
    }

    private fun GPDropDown.setupVendorSearch() {
        setOnClickListener {
            showVendorSearch { vendorName, vendorId ->
                setText(vendorName)
                // The field shows the name at once; the id is null for free text.
                viewModel.onAction(RsvpEditAction.VendorSelected(vendorName, vendorId))
            }
        }
    }

    private fun showVendorSearch(onVendorSelected: (String, String?) -> Unit) {
        val vendorSearchDialog = VendorSearchDialog()
        // Free text has no vendor id
        vendorSearchDialog.onTextSubmitted = { text, _ -> onVendorSelected(text, null) }
        vendorSearchDialog.onVendorSelected = { vendorItem ->
            vendorSearchDialog.dismiss()
            onVendorSelected(vendorItem.name, vendorItem.companyId)
        }
        // Shown in the child manager so the dialog belongs to this fragment.
        vendorSearchDialog.show(childFragmentManager, null)
    }
}
