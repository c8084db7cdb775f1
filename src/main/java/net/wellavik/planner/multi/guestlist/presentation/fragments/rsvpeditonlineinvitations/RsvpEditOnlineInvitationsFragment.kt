/*
 * Runs a full-screen dialog where the user edits an online RSVP invitation and sends it on to a
 * preview. The invitation covers a title, names, a message, a date, a location, an event, a cover
 * image, a website card and an RSVP-request card. onViewCreated binds the layout, wires the
 * toolbar, template saving, cards and image picking, starts observing the view model, and then
 * asks it for the invitation info. The view model replies through viewState: Content values are
 * RsvpEvent objects routed by handleInvitationEvent, and Error values are RsvpError cases routed
 * by showErrorForException. Field edits go back to the view model as RsvpEditAction values through
 * viewModel.set. The callbacks given to create run on completion, cancellation or dismissal.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bravatec.android.lib.accessibility.extensions.addAccessibilityTitle
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.classes.deleteFileIfIsFromCacheUploadsDir
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import java.util.concurrent.TimeUnit
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.features.vendor_search.VendorSearchDialog
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.guestlist.GuestlistDimens
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestFormBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListScreenBinding
import net.wellavik.planner.multi.guestlist.databinding.LinkCardBinding
import net.wellavik.planner.multi.guestlist.databinding.SwitchCardsBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEditAction
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditOnlineInvitationsContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditOnlineInvitationsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.RsvpInvitationPreviewFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.WebsiteCreationDialogFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.EntitySelectorDialog
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.switchcard.SwitchCardView
import net.wellavik.planner.ui.views.websitecaption.WebsiteCaptionView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Full-screen dialog for editing an online RSVP invitation.
 * MagicNumber covers the literal image size and aspect ratio passed to the image picker.
 */
@Suppress("TooManyFunctions", "MagicNumber")
class RsvpEditOnlineInvitationsFragment :
    DialogFragment(),
    RsvpEditAccessibility,
    FullScreenDialog {

    /**
     * Filled only by create through plain properties, not the arguments bundle, so an instance
     * that the system recreates starts with all of them null.
     */
    private var onDismissCallback: (() -> Unit)? = null
    private var onCompleteCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    /**
     * A null provider counts as feature off at every use, through "?: false" or "== true".
     */
    private var providers: LegacyFeatureProvider? = null
    /**
     * Decides whether firstDropDown is visible when prepareForm fills the form.
     */
    private var eventSelectorVisible: Boolean = false

    /**
     * Non-null only between onViewCreated and onDestroyView; every access goes through ?. so
     * callbacks that arrive outside that window do nothing.
     */
    private var binding: GuestListScreenBinding? = null

    /**
     * Held in seconds; the date picker gets it in milliseconds and converts back, so 90 seconds
     * becomes 90000 ms and back again.
     */
    private var weddingDate: Long? = null
    /**
     * -1 means no event selected; showEventSelectorDialog compares event ids with it to mark the
     * current item.
     */
    private var selectedEventId: Int = -1
    /**
     * 120 converted to pixels by toPx; setupToolbarAndViews uses it as the bottom padding of
     * nestedScroll.
     */
    private val scrollPadding = 120.toPx()

    private val viewModel: RsvpEditOnlineInvitationsViewModel by viewModel()

    private val eventsManager: EventsStore by inject()

    /**
     * Image manager, configured with the output size and the aspect ratio of the cover image
     */
    private val imageManager: ImagePicker by inject { parametersOf(1024 to 576, 16 to 9) }

    /**
     * Events service
     */
    protected val eventsService: EventsStore by inject()

    private val featureFlags: FeatureFlags by inject()

    /**
     * The root's original bottom padding, captured in onViewCreated and restored when the keyboard
     * hides.
     */
    private var layoutPadding = 0

    /**
     * The grant result is not read: camera capture starts once the request returns, whatever the
     * answer.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            imageManager.startCameraCapture(activity)
        }

    /**
     * Same as the camera request: the gallery picker opens whatever the permission answer.
     */
    private val galleryPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            imageManager.pickFromGallery(activity)
        }

    /**
     * A successful gallery pick passes its result intent on for cropping; a cancelled pick or any
     * other result code does nothing.
     */
    private val galleryResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                imageManager.onCropImage(activity, result.data)
            }
        }

    /**
     * Unlike the gallery path, onCropImage gets no result intent here.
     */
    private val cameraResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                imageManager.onCropImage(activity)
            }
        }

    /**
     * Last step of the chain: the URI from a successful crop result is compressed to a file.
     */
    private val cropResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultUri = imageManager.getCroppedImageUri(result.data)
                imageManager.compressUriToFile(activity, resultUri)
            }
        }


    override val isBackDismissible: Boolean = true

    /**
     * Read from binding on first access and kept from then on; getAppBarLayout returns this value.
     */
    private val appBarLayoutLazy by lazy {
        binding?.appBarLayout
    }

    val flagSystemManager: FeatureFlags by inject()

    /**
     * setStyle only takes effect if it runs before the dialog is created, which is why it is
     * called in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.GuestCustomDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only inflates the layout; the binding is created from this view in onViewCreated.
        return inflater.inflate(
            R.layout.guest_list_screen,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Clears the binding before the view is torn down, so later observer or listener callbacks
        // see null instead of a destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        binding = GuestListScreenBinding.bind(view)

        // Views and the image picker are wired first and the observer is registered before the
        // load is requested.
        setupToolbarAndViews()
        prepareImagePicker()
        observeViewModel()
        viewModel.getInvitationInfo()
        binding?.run {
            // The original padding is saved before observeKeyboard, so the first insets callback
            // already has a value to restore.
            layoutPadding = root.paddingBottom
            setupCards()
            observeKeyboard()
        }
        // When the view model already holds invitation info, the event dropdown and location click
        // handlers are wired straight away.
        viewModel.invitationInfo?.let { info -> binding?.setData(info) }
    }

    @SuppressLint("RestrictedApi")
    fun setTitle(title: String?) {
        // FullScreenDialog's title handling is used unchanged.
        appBarTitle(title)
    }

    @SuppressLint("RestrictedApi")
    fun setupToolbar(
        toolbar: MaterialToolbar?,
        title: String?,
        onNavigationClick: (() -> Unit)?,
        actionContentDescription: Int?,
        onTitleClick: (() -> Unit)?,
        isActionVisible: Boolean = true,
        isElevated: Boolean = false
    ) {
        // Forwards the arguments to prepareDefault on the toolbar; a null toolbar makes this a
        // no-op.
        toolbar?.prepareDefault(
            title,
            onNavigationClick,
            actionContentDescription,
            onTitleClick,
            isActionVisible
        )
    }

    override fun getAppBarLayout(): AppBarLayout? = appBarLayoutLazy

    private fun setupToolbarAndViews() {
        binding?.let { viewBinding ->
            prepareToolbar(viewBinding.toolbar)
            prepareTemplateSave(viewBinding.linkCard)
            prepareCards(viewBinding.switchCards)
            // Only nestedScroll's bottom padding is set here; the keyboard handling changes root's
            // padding instead.
            setBottomPadding(viewBinding, scrollPadding)

            viewBinding.primaryButton.setSafeOnClickListener {
                val isWeddingCardChecked = binding?.switchCards?.firstSwitch?.cardChecked ?: false
                val isFeatureEnabled = providers?.isFeatureEnabled() ?: false
                // A checked website card needs an existing website before the invitation can be sent
                if (isWeddingCardChecked && !viewModel.isPreviewEnabled && !isFeatureEnabled) {
                    showWebsiteDialog()
                } else {
                    viewModel.preparePreview()
                }
            }

            viewBinding.cardView.setSafeOnClickListener {
                // Tapping the cover image opens the picker's source dialog for camera or gallery.
                imageManager.showImageSourceDialog(activity)
            }

            viewBinding.connectionError.attach(viewModel, this)
        }

        // The save-template link starts disabled and shows the saved text until an ImageUploaded
        // or SaveEnabledChanged event enables it.
        setSaveButtonEnabled(false)
        // The screen reader title is the edit-invitation string and the dialog string joined by a
        // space.
        addAccessibilityTitle(
            getString(R.string.guest_list_rsvp_edit_invitation) + " " +
                getString(R.string.accessibility_dialog)
        )
    }

    private fun prepareToolbar(toolbar: MaterialToolbar) {
        // Navigation dismisses the dialog, and a title tap scrolls nestedScroll back to the top.
        setupToolbar(
            toolbar,
            getString(R.string.guest_list_rsvp_edit_invitation),
            { dismiss() },
            R.string.guest_list_rsvp_toolbar_action,
            { binding?.nestedScroll?.scrollTo(0, 0) }
        )
    }

    private fun prepareTemplateSave(templateBinding: LinkCardBinding) {
        // The keyboard is closed first, then the view model saves the template.
        templateBinding.linkView.setSafeOnClickListener { view ->
            context?.hideKeyboard(view)
            viewModel.saveTemplate()
        }
        templateBinding.prepareAccessibility()
    }

    /**
     * Pushes the initial card states to the view model and wires the request card.
     */
    private fun prepareCards(binding: SwitchCardsBinding) {
        // Seeds the view model with each card's current checked state before any listener is
        // attached.
        viewModel.set(
            RsvpEditAction.UpdateWebsite(binding.firstSwitch.cardChecked),
            false
        )
        viewModel.set(
            RsvpEditAction.UpdateRsvpRequest(binding.secondSwitch.cardChecked),
            false
        )

        val secondSwitch = binding.secondSwitch
        secondSwitch.onCheckedChanged = { isChecked ->
            viewModel.set(
                RsvpEditAction.UpdateRsvpRequest(isChecked),
                false
            )
            secondSwitch.speakSwitchCardState(isChecked)
        }
        // A tap flips cardChecked on the request card.
        secondSwitch.setSafeOnClickListener {
            secondSwitch.cardChecked = !secondSwitch.cardChecked
        }

        // With the provider feature on, both cards are hidden and unchecked after the view model
        // was seeded above. The primary button then always goes to preparePreview.
        if (providers?.isFeatureEnabled() == true) {
            binding.firstSwitch.gone()
            binding.secondSwitch.gone()
            binding.firstSwitch.cardChecked = false
            binding.secondSwitch.cardChecked = false
        }

        // Click labels are set last, after the cards reach their final visibility and checked
        // state.
        binding.describeCards()
    }

    private fun prepareImagePicker() {
        // The image is shown through post on the view's queue, and binding is read again inside
        // the posted block; the upload starts right away.
        imageManager.imageReadyListener = { imageFile ->
            binding?.imageView?.post {
                binding?.imageView?.setImageURI(imageFile.toUri())
            }

            viewModel.uploadCoverImage(imageFile)
        }

        // Any picker error shows the default error snackbar.
        imageManager.errorListener = {
            showSnackbar(R.string.guest_invite_error_default)
        }
    }

    /**
     * Clears field errors and binds the incoming text changes to the view model inputs.
     */
    private fun prepareTextListeners(binding: GuestFormBinding) {
        // Old field errors are cleared each time the listeners are rebound after a load.
        clearFormErrors(binding)

        binding.firstEdit.onTextChanged = {
            viewModel.set(RsvpEditAction.UpdateTitle(it))
        }
        binding.secondEdit.onTextChanged = {
            viewModel.set(RsvpEditAction.UpdateUserName(it))
        }
        binding.thirdEdit.onTextChanged = {
            viewModel.set(RsvpEditAction.UpdatePartnerName(it))
        }
        binding.fourthEdit.onTextChanged = {
            viewModel.set(RsvpEditAction.UpdateMessage(it))
        }

        // A null weddingDate gives the picker no initial value. A picked timestamp is cut down to
        // whole seconds for both the field and the view model, so 5999 ms becomes 5 s.
        binding.thirdDropDown.pickerMode = (
            GPDropDownMode.Date(
                2,
                weddingDate?.let { TimeUnit.SECONDS.toMillis(it) }
            ) { timestamp ->
                weddingDate = TimeUnit.MILLISECONDS.toSeconds(timestamp)
                viewModel.set(RsvpEditAction.UpdateDate(TimeUnit.MILLISECONDS.toSeconds(timestamp)))
            }
        )
    }

    /**
     * Fills the form with the loaded invitation and wires its pickers and cards.
     */
    private fun prepareForm(info: InvitationInfo) {
        // Set before prepareTextListeners builds the date picker, which reads it for its initial
        // value.
        weddingDate = info.invitation.weddingInfo.date

        binding?.let { bindings ->
            bindings.linkCard.root.setSafeOnClickListener {
                // Tapping the template card opens the selector with the view model's current
                // templates.
                setFormOptions(viewModel.templates)
            }
            // An empty title shows the placeholder string instead.
            bindings.linkCard.titleText.text =
                info.invitation.title.ifEmpty { getString(R.string.guest_list_rsvp_template_placeholder) }

            // Both kinds of listener are removed first, so the setText and cardChecked calls below
            // do not go through the old listeners. prepareTextListeners and prepareCards attach
            // them again afterwards.
            clearTextListeners(bindings.guestForm)

            clearCardListeners(bindings.switchCards)

            val headerImage = bindings.imageView
            // A null or empty cover URL falls back to the default cover drawable.
            info.invitation.coverUrl?.takeIf { url -> url.isNotEmpty() }
                ?.let { url ->
                    headerImage.loadUrl(url)
                } ?: headerImage.setImageResource(R.drawable.ic_guest_default_cover)

            with(bindings.guestForm) {
                firstEdit.setText(info.invitation.title)
                fourthEdit.setText(info.invitation.message)
                secondEdit.setText(info.invitation.weddingInfo.userName)
                // A name field stays editable only when it loads empty; a loaded non-empty name
                // disables it.
                secondEdit.setEnabled(secondEdit.text.isNullOrEmpty())
                thirdEdit.setText(info.invitation.weddingInfo.partnerName)
                thirdEdit.setEnabled(thirdEdit.text.isNullOrEmpty())
                firstDropDown.visibleOrGone(eventSelectorVisible)
                // Tapping the event dropdown lists info.eventList in the selector dialog.
                firstDropDown.pickerMode = (GPDropDownMode.Custom(onClick = {
                    showEventSelectorDialog(info.eventList)
                }))
                val location = fourthDropDown
                // Vendor search starts in the invitation's vendor category. Each result writes the
                // name into the field and sends it with its id, which is null for typed text.
                location.pickerMode = (
                    GPDropDownMode.Custom(onClick = {
                        showVendorSearch(
                            info.vendorCategory.toVendorSearchCategory()
                        ) { name, id ->
                            location.text = name
                            viewModel.set(RsvpEditAction.UpdateLocation(name, id))
                        }
                    })
                )
                fourthDropDown.text = info.invitation.weddingInfo.location

                prepareTextListeners(this)
            }

            val cards = bindings.switchCards
            // The website card is forced checked, then shows either the create prompt or the
            // website caption.
            cards.firstSwitch.cardChecked = true
            val website = info.invitation.weddingInfo.website
            // A null couplePath means there is no website yet, so the create prompt is shown;
            // otherwise the caption is attached.
            if (website.couplePath == null) {
                showWebsitePrompt(cards.firstSwitch)
            } else {
                attachWebsiteCaption(
                    cards.firstSwitch,
                    website.path,
                    website.couplePath,
                    website.premiumUrl
                )
            }

            // Runs after the website card is set up, so the view model is seeded with the checked
            // state just applied. The request card listener removed by clearCardListeners is
            // attached again here.
            prepareCards(cards)

            // Pushes the loaded values into the view model after the fields are filled.
            bindInvitation(info)
        }

        // The event selection returns to none at the end of every form fill.
        selectedEventId = -1
    }

    private fun selectEvent(event: InvitationInfo.Event) {
        binding?.guestForm?.firstDropDown?.text = event.title
        selectedEventId = event.id
    }

    /**
     * A null category id maps to -1.
     */
    private fun InvitationInfo.VendorCategory.toVendorSearchCategory(): VendorSearchCategory {
        return VendorSearchCategory(
            categoryId = id ?: -1,
            name = title
        )
    }

    private fun showWebsitePrompt(card: SwitchCardView) {
        // ContextThemeWrapper applies the GuestLinkText style to the prompt text.
        val prompt = TextView(ContextThemeWrapper(card.context, R.style.GuestLinkText))
        prompt.text = getString(R.string.guest_list_rsvp_create_website)
        card.setContent(prompt)

        // Unchecking is passed on. Checking opens the website dialog and puts the card back to
        // unchecked, so it cannot stay checked without a website.
        card.onCheckedChanged = { isChecked ->
            if (!isChecked) {
                viewModel.set(
                    RsvpEditAction.UpdateWebsite(isChecked),
                    false
                )
            } else {
                // No website yet: offer to create one instead of checking the card
                showWebsiteDialog()
                card.cardChecked = false
            }
        }

        // Any tap on the card opens the website dialog.
        card.setSafeOnClickListener {
            showWebsiteDialog()
        }
    }

    private fun attachWebsiteCaption(
        binding: SwitchCardView,
        path: String?,
        couplePath: String?,
        premiumUrl: String?
    ) {
        val context = binding.context

        with(WebsiteCaptionView(context)) {
            title = path
            // An empty premiumUrl counts as missing. The body then falls back to couplePath and
            // the title stays visible. With a premium URL, the title (shown in the subtitle view)
            // is hidden.
            body = premiumUrl.takeIf { !it.isNullOrEmpty() } ?: couplePath
            viewBinding.subtitle.visibleOrGone(premiumUrl.isNullOrEmpty())

            binding.setContent(this)

            // Replaces the prompt's listener, so once a website exists the card toggles freely and
            // reports every change.
            binding.onCheckedChanged = { isChecked ->
                viewModel.set(
                    RsvpEditAction.UpdateWebsite(isChecked),
                    false
                )
                binding.speakSwitchCardState(isChecked)
            }

            // Replaces the prompt's click handler as well: a tap now flips the card instead of
            // opening the dialog.
            binding.setSafeOnClickListener {
                binding.cardChecked = !binding.cardChecked
            }
        }
    }

    /**
     * Scrolls the view to a desired position and optionally focuses the provided host view.
     */
    private fun scrollAndFocus(
        scrollView: NestedScrollView,
        hostView: View,
        fromTop: Boolean = false,
        needsFocus: Boolean = false
    ) {
        // Collapses the app bar at once, without animation, before the scroll position is set.
        binding?.appBarLayout?.setExpanded(
            false,
            false
        )

        if (fromTop) {
            // With fromTop set, this jumps to the end of the scroll content.
            scrollView.fullScroll(View.FOCUS_DOWN)
        } else {
            // Otherwise the target y is hostView.bottom plus the contentLayout height; for example
            // 800 plus 200 gives 1000, and a missing contentLayout adds 0.
            scrollView.scrollTo(
                0,
                hostView.bottom + (binding?.contentLayout?.height ?: 0)
            )
        }

        if (needsFocus) {
            hostView.requestFocus()
        }
    }

    /**
     * Reflects the template saving state within the template dropdown.
     */
    private fun setSaving(isSaved: Boolean) {
        // The link is hidden in both cases. The saved state shows the check image, and the saving
        // state shows the progress bar.
        binding?.linkCard?.let {
            it.linkView.invisible()
            it.imageView.visibleOrInvisible(isSaved)
            it.progressBar.visibleOrInvisible(!isSaved)

            if (isSaved) {
                // After a save the link is disabled, and the saved message is announced with the
                // current title text.
                setSaveButtonEnabled(false)
                it.playAccessibilityTemplateSaved(
                    binding?.guestForm?.firstEdit?.text
                )
                // After 3 seconds (3000 ms) the card goes back to showing only the link.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        it.imageView.invisible()
                        it.progressBar.invisible()
                        it.linkView.visible()
                    },
                    TimeUnit.SECONDS.toMillis(3)
                )
            } else {
                it.playAccessibilitySavingTemplate()
            }
        }
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        binding?.linkCard?.let {
            // takeUnless gives null when enabled is true, so ?: picks the save text. When
            // disabled, it gives the saved text; the style is chosen the same way.
            it.linkView.setText(
                R.string.guest_list_rsvp_template_saved.takeUnless { enabled }
                    ?: R.string.guest_list_rsvp_save_template
            )
            it.linkView.isEnabled = enabled
            androidx.core.widget.TextViewCompat.setTextAppearance(
                it.linkView,
                R.style.GuestLinkText_Disabled.takeUnless { enabled } ?: R.style.GuestLinkText
            )
            // The description is refreshed after the text and style change.
            it.describeHeader()
        }
    }

    private fun observeViewModel() {
        // The observer is tied to the fragment, not its view, so it can fire while binding is
        // null; every access uses ?.
        viewModel.viewState.observe(this) { state ->
            if (state is ViewState.Content<*>) {
                val value = state.value
                handleInvitationEvent(value)
                // A SaveEnabledChanged event leaves contentLayout as it is, while any other
                // content value shows it.
                if (value !is RsvpEvent.SaveEnabledChanged) binding?.contentLayout?.visible()
            } else if (state is ViewState.Error<*>) {
                showErrorForException(state.error)
            }

            // While loading, the spinner is shown and both the scroll view and contentLayout are
            // hidden; any other state shows the scroll view again.
            binding?.loading?.visibleOrGone(state is ViewState.Loading)
            binding?.scrollView?.visibleOrGone(state !is ViewState.Loading)
            if (state is ViewState.Loading) binding?.contentLayout?.gone()
        }

        // Each store value is consumed once. A true connection, dialog-visible or privacy value
        // reloads the invitation, and each intent value is started.
        eventsManager.isConnectionReady().observe(this) {
            it?.consume { isReady ->
                if (isReady) viewModel.getInvitationInfo()
            }
        }
        eventsManager.isDialogVisible().observe(this) {
            it?.consume { isVisible ->
                if (isVisible) viewModel.getInvitationInfo()
            }
        }
        eventsManager.getShareIntent().observe(this) {
            it?.consume { intent ->
                startActivity(intent)
            }
        }
        eventsManager.getPendingIntent().observe(this) {
            it?.consume { intent ->
                startActivity(intent)
            }
        }
        eventsManager.getLaunchIntent().observe(this) {
            it?.consume { intent ->
                startActivity(intent)
            }
        }
        eventsManager.isPrivacyAccepted().observe(this) {
            it?.consume { isAccepted ->
                if (isAccepted) viewModel.getInvitationInfo()
            }
        }
    }

    private fun showErrorForException(exception: Throwable) {
        // Only NoInternet changes the first argument given to the formatter.
        val isNoInternet = exception is ErrorResponse.NoInternet
        val errorMessage = DonutWorryTrackingFormatter().formatNativeErrorMessage(
            !isNoInternet,
            "RSVPEditOnlineInvitationsDialogFragment",
            null
        )
        // The field cases set an error, scroll to the field and announce it. Only EmptyMessage,
        // EmptyPartnerName and EmptyTitle also move focus, and EmptyMessage uses fromTop.
        when (exception) {
            is RsvpError.ImageUploadFailed -> {
                showSnackbar(R.string.guest_invite_error_default)
            }

            is RsvpError.SendingNotAllowed -> {
                showErrorAlert()
            }

            is RsvpError.EmptyEvent -> {
                binding?.guestForm?.firstDropDown?.let {
                    it.error = getString(R.string.guild_invitation_error_field_event)
                    binding?.nestedScroll?.let { scroll -> scrollAndFocus(scroll, it) }
                    it.playAccessibilityError(it.context.getString(R.string.error))
                }
            }

            is RsvpError.InvitationUnavailable -> {
                // The dialog is dismissed first, then the cancel callback runs.
                dismiss()
                onCancelCallback?.invoke()
            }

            is RsvpError.EmptyMessage -> {
                binding?.guestForm?.fourthEdit?.let {
                    it.error = getString(R.string.guest_invite_error_message)
                    binding?.nestedScroll?.let { scroll ->
                        scrollAndFocus(
                            scroll,
                            it,
                            fromTop = true,
                            needsFocus = true
                        )
                    }
                    it.playAccessibilityError(it.context.getString(R.string.error))
                }
            }

            is RsvpError.EmptyPartnerName -> {
                binding?.guestForm?.thirdEdit?.let {
                    it.error = getString(R.string.guest_invite_error_name)
                    binding?.nestedScroll?.let { scroll -> scrollAndFocus(scroll, it, needsFocus = true) }
                    it.playAccessibilityError(it.context.getString(R.string.error))
                }
            }

            is RsvpError.EmptyTitle -> {
                binding?.guestForm?.firstEdit?.let {
                    it.error = getString(R.string.guest_invite_error_title)
                    binding?.nestedScroll?.let { scroll -> scrollAndFocus(scroll, it, needsFocus = true) }
                    it.playAccessibilityError(it.context.getString(R.string.error))
                }
            }

            is RsvpError.EmptyUserName -> {
                binding?.guestForm?.secondEdit?.let {
                    it.error = getString(R.string.guest_invite_error_name)
                    binding?.nestedScroll?.let { scroll -> scrollAndFocus(scroll, it) }
                    it.playAccessibilityError(it.context.getString(R.string.error))
                }
            }

            is RsvpError.EmptyLocation -> {
                binding?.guestForm?.fourthDropDown?.let {
                    it.error = getString(R.string.event_form_error_place)
                    binding?.nestedScroll?.let { scroll -> scrollAndFocus(scroll, it) }
                    it.playAccessibilityError(it.context.getString(R.string.error))
                }
            }

            is RsvpError.TemplateSaveFailed -> {
                showSnackbar(R.string.guest_invite_generic_error)
                // Puts the link back, as the delayed reset in setSaving does after a save.
                binding?.linkCard?.let {
                    it.imageView.invisible()
                    it.progressBar.invisible()
                    it.linkView.visible()
                }
            }

            is RsvpError.EmptyDate -> {
                binding?.guestForm?.thirdDropDown?.let {
                    it.error = getString(R.string.guest_invite_error_date)
                    binding?.nestedScroll?.let { scroll -> scrollAndFocus(scroll, it) }
                    it.playAccessibilityError(it.context.getString(R.string.error))
                }
            }

            else -> {
                // Any error without its own case shows the connection error view with the
                // formatted message.
                binding?.connectionError?.showError(
                    false,
                    errorMessage
                )
            }
        }
    }

    /**
     * Any value that matches none of these cases is ignored, but the retry button is still
     * refreshed.
     */
    private fun handleInvitationEvent(event: Any?) {
        when (event) {
            is RsvpEvent.InvitationLoaded -> prepareForm(event.info)
            is RsvpEvent.EventSelected -> selectEvent(event.event)
            is RsvpEvent.PreviewReady -> showInvitationPreview(
                input = event.input,
                website = event.website
            )
            is RsvpEvent.ImageUploaded -> {
                // The uploaded file is deleted if it is in the cache uploads directory, and then
                // saving is enabled.
                context?.let { deleteFileIfIsFromCacheUploadsDir(it, event.file) }
                setSaveButtonEnabled(true)
            }
            is RsvpEvent.SaveEnabledChanged -> setSaveButtonEnabled(event.enabled)
            is RsvpEvent.TemplateSaving -> setSaving(false)
            is RsvpEvent.TemplateSaved -> {
                setSaving(true)
                binding?.linkCard?.titleText?.text = event.name
            }
        }

        // Runs after every content event.
        binding?.connectionError?.updateRetryButton()
    }

    private fun showWebsiteDialog() {
        val userName = binding?.guestForm?.secondEdit?.text
        val partnerName = binding?.guestForm?.thirdEdit?.text
        // A local copy, so the null check, the comparison and the value given to the dialog all
        // use the same value.
        val weddingDate = weddingDate
        // The date is hidden only when a date is set and it equals the view model's stored date.
        val isSameDate = weddingDate != null &&
            weddingDate == viewModel.weddingInfo?.date
        val weddingWebsitePath = viewModel.weddingInfo?.website?.path

        // On success the result is stored on the view model's weddingInfo and the card is checked.
        // The caption replaces the prompt along with its listeners, and a success snackbar is
        // shown.
        val dialog = WebsiteCreationDialogFragment.Factory.newInstance(
            userName = userName,
            partnerName = partnerName,
            weddingDate = weddingDate,
            dateHidden = isSameDate,
            urlLabel = weddingWebsitePath
        ) { result ->
            viewModel.weddingInfo?.website = result
            binding?.switchCards?.firstSwitch?.cardChecked = true
            binding?.switchCards?.firstSwitch?.let { card ->
                attachWebsiteCaption(
                    card,
                    result.path,
                    result.couplePath,
                    result.premiumUrl
                )
            }
            showSuccessSnackbar()
        }

        dialog.show(
            childFragmentManager,
            WebsiteCreationDialogFragment::class.java.simpleName
        )
    }

    private fun showEventSelectorDialog(events: List<InvitationInfo.Event>) {
        val title = getString(R.string.guest_list_rsvp_choose_an_event)
        // The item whose id equals selectedEventId is marked selected; while it is -1, no item
        // with a real id matches.
        val selectorItems = events.map {
            SelectorItemModel(
                id = it.id,
                name = it.title,
                isSelected = it.id == selectedEventId
            )
        }
        // A pick goes to the view model by event id; the tag keeps the dialog distinct in the
        // child manager.
        EntitySelectorDialog.Factory.create(
            title = title,
            items = selectorItems,
            onItemSelected = { viewModel.selectTemplateAt(it.id) }
        ).show(
            childFragmentManager,
            "rsvp_invitation_event_list"
        )
    }

    private fun setFormOptions(templates: List<InvitationInfo.InvitationTemplate>) {
        val title = getString(R.string.guest_list_rsvp_templates)
        val subtitle = getString(R.string.guest_list_rsvp_templates_subtitle)
        val buttonText = R.string.guest_list_rsvp_templates_blank
        // The current template is marked by comparing with the view model's selectedTemplateId.
        val selectorItems = templates.map {
            SelectorItemModel(
                id = it.id,
                name = it.name,
                isSelected = it.id == viewModel.selectedTemplateId
            )
        }
        // The blank-template entry (id -1, subtitle as its name) clears the template.
        SelectorBottomSheet.create(
            title = title,
            items = selectorItems + SelectorItemModel(id = -1, name = "$subtitle ${getString(buttonText)}"),
            itemClick = { item ->
                viewModel.selectTemplate(templates.firstOrNull { it.id == item.id })
                setSaveButtonEnabled(false)
            }
        ).show(
            childFragmentManager,
            "rsvp_invitation_template_selector"
        )
    }

    private fun showVendorSearch(
        initialCategory: VendorSearchCategory,
        onLocationSelected: (String, String?) -> Unit
    ) {
        // Focus is cleared from every field before the search dialog opens.
        clearFormFocus()

        val dialog = VendorSearchDialog.newInstance(
            vendorSearchCategory = initialCategory,
            titleResId = R.string.guest_vendor_search_title,
            subtitleResId = R.string.guest_vendor_exception_input_title,
            hintStringRes = R.string.guest_vendor_exception_input_hint,
            titleStringRes = R.string.guest_vendor_exception_no_categories_label,
            showFilters = false
        )

        // Typed text is reported with a null id, while picking an item passes its company id and
        // closes the dialog.
        dialog.onQueryChanged = { name -> onLocationSelected(name, null) }
        dialog.onItemSelected = { item ->
            onLocationSelected(item.name, item.companyId)
            dialog.dismiss()
        }
        dialog.show(
            childFragmentManager,
            VendorSearchDialog::class.java.simpleName
        )
    }

    private fun showInvitationPreview(
        input: SendInvitationInput,
        website: WeddingWebsite
    ) {
        // Does nothing when the view is already gone.
        if (binding == null) return

        val templateId = viewModel.selectedTemplateId
        binding?.guestForm?.firstDropDown?.text
        val photoPath = ""
        // The preview saves the invitation as the template picked here (a new one when none is):
        // its first value is the template's id, which its view model saves by.
        val dialog = RsvpInvitationPreviewFragment.Factory.create(
            eventId = templateId,
            sendInvitationInput = input,
            eventName = binding?.guestForm?.firstDropDown?.text.orEmpty(),
            weddingWebsite = website,
            onSuccess = {
                onCompleteCallback?.invoke()
                onDismissed()
            }
        )

        // Shown on the child manager, with the class name as tag.
        dialog.show(
            childFragmentManager,
            RsvpInvitationPreviewFragment::class.java.simpleName
        )
    }

    private fun bindInvitation(info: InvitationInfo) {
        val invitation = info.invitation
        // Each loaded value is sent to the view model with a false second argument; the location
        // goes without an id.
        viewModel.set(RsvpEditAction.UpdateTitle(invitation.title), false)
        viewModel.set(RsvpEditAction.UpdateMessage(invitation.message), false)
        val weddingInfo = invitation.weddingInfo
        viewModel.set(RsvpEditAction.UpdateUserName(weddingInfo.userName), false)
        viewModel.set(RsvpEditAction.UpdatePartnerName(weddingInfo.partnerName), false)
        viewModel.set(RsvpEditAction.UpdateLocation(weddingInfo.location, null), false)

        // If the invitation's eventId matches an event in the list, that event is selected and its
        // title shown; otherwise the dropdown keeps its text.
        info.eventList.firstOrNull { it.id == info.invitation.eventId }?.let { event ->
            viewModel.selectTemplateAt(event.id)
            binding?.guestForm?.firstDropDown?.text = event.title
        }
    }

    private fun showErrorAlert() {
        // A simple alert with one OK button that closes it; nothing is shown without a context.
        context?.buildAlertDialog(
            messageRes = R.string.guest_list_rsvp_send_not_allowed,
            positiveButton = AlertDialogButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        )?.show()
    }

    private fun showSnackbar(titleResId: Int) {
        // Anchored on the root view with the error colors; nothing is shown while binding is null.
        binding?.root?.customSnackbar(
            getString(titleResId),
            R.color.snackbar_text,
            R.color.snackbar_error_background
        )?.show()
    }

    private fun showSuccessSnackbar() {
        // Success style, with an icon and a success background.
        customSnackbar(
            getString(R.string.guest_list_rsvp_creation_website_success),
            iconRes = R.drawable.ic_snackbar_success,
            backgroundColor = R.color.snackbar_success_background,
        )?.show()
    }

    private fun clearFormErrors(binding: GuestFormBinding) {
        binding.firstEdit.error = null
        binding.secondEdit.error = null
        binding.thirdEdit.error = null
        binding.firstDropDown.error = null
        binding.thirdDropDown.error = null
        binding.fourthDropDown.error = null
        binding.fourthEdit.error = null
    }

    private fun clearTextListeners(binding: GuestFormBinding) {
        binding.firstEdit.onTextChanged = null
        binding.secondEdit.onTextChanged = null
        binding.thirdEdit.onTextChanged = null
        binding.fourthEdit.onTextChanged = null
    }

    private fun clearCardListeners(binding: SwitchCardsBinding) {
        binding.firstSwitch.onCheckedChanged = null
        binding.secondSwitch.onCheckedChanged = null
    }

    private fun clearFormFocus() {
        binding?.guestForm?.let {
            it.firstEdit.clearFocus()
            it.secondEdit.clearFocus()
            it.thirdEdit.clearFocus()
            it.firstDropDown.clearFocus()
            it.thirdDropDown.clearFocus()
            it.fourthDropDown.clearFocus()
            it.fourthEdit.clearFocus()
        }
    }

    private fun setBottomPadding(binding: GuestListScreenBinding, bottom: Int) {
        // setPadding also sets left, top and right to 0.
        binding.nestedScroll.setPadding(0, 0, 0, bottom)
    }

    private fun onDismissed() {
        // The dismiss callback runs before the dialog closes itself.
        onDismissCallback?.invoke()
        dismiss()
    }

    /**
     * Called in onViewCreated after setupToolbarAndViews; each tap on either card flips its
     * cardChecked.
     */
    private fun GuestListScreenBinding.setupCards() {
        with(switchCards) {
            firstSwitch.apply {
                val toggle: (View) -> Unit = { cardChecked = !cardChecked }
                setOnClickListener(View.OnClickListener(toggle))
            }
            secondSwitch.apply {
                val toggle: (View) -> Unit = { cardChecked = !cardChecked }
                setOnClickListener(View.OnClickListener(toggle))
            }
        }
    }

    private fun GuestListScreenBinding.observeKeyboard() {
        // Reports IME visibility on every insets pass and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            onKeyboardVisibilityChanged(insets.isVisible(WindowInsetsCompat.Type.ime()))
            insets
        }
    }

    // The submit button is hidden while the keyboard is shown and the bottom padding adapts to it
    private fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        binding?.run {
            // contentLayout is hidden while the keyboard is up. Root's bottom padding switches
            // between the keyboard dimension and the saved layoutPadding.
            contentLayout.visibleOrGone(!keyboardVisible)
            applyScrollPadding(
                if (keyboardVisible) {
                    root.context.resources.getDimensionPixelSize(GuestlistDimens.keyboardOpenPadding)
                } else {
                    layoutPadding
                }
            )
        }
    }

    private fun GuestListScreenBinding.applyScrollPadding(scrollPadding: Int) {
        // Changes only the bottom padding of root and keeps the other sides.
        root.updatePadding(bottom = scrollPadding)
    }

    private fun GuestListScreenBinding.setData(info: InvitationInfo) {
        // An empty event list makes the tap do nothing; otherwise the events are listed in a plain
        // alert.
        guestForm.firstDropDown.setOnClickListener {
            info.eventList.takeIf { it.isNotEmpty() }?.let { events -> showEvents(events) }
        }
        guestForm.fourthDropDown.setupVendorSearch()
    }

    private fun showEvents(events: List<InvitationInfo.Event>) {
        // which is the index of the tapped row, so it picks the event at the same position in
        // events.
        AlertDialog.Builder(requireContext())
            .setItems(events.map { it.name }.toTypedArray()) { _, which ->
                viewModel.selectTemplateAt(events[which].id)
            }
            .show()
    }

    private fun GPDropDown.setupVendorSearch() {
        setOnClickListener {
            showVendorSearch { vendorName, vendorId ->
                text = vendorName
                // Writes the chosen name into the dropdown and reports it as VendorSelected, with
                // a null id for free text.
                viewModel.set(RsvpEditAction.VendorSelected(vendorName, vendorId))
            }
        }
    }

    private fun showVendorSearch(onVendorSelected: (String, String?) -> Unit) {
        val vendorSearchDialog = VendorSearchDialog()
        // Free text has no vendor id
        vendorSearchDialog.onDismissCallback = { text -> onVendorSelected(text, null) }
        // The dialog is dismissed before the picked name and company id are reported.
        vendorSearchDialog.onItemSelected = { vendorItem ->
            vendorSearchDialog.dismiss()
            onVendorSelected(vendorItem.name, vendorItem.companyId)
        }
        // Shown without a tag.
        vendorSearchDialog.show(childFragmentManager, null)
    }

    companion object {

        /**
         * Creates a new instance of [RsvpEditOnlineInvitationsFragment] configured with the
         * provided callbacks, legacy provider and event selector visibility.
         *
         * @param onDismissed Callback triggered before the dialog closes itself.
         * @param onCompleted Callback triggered when the invitation preview finishes successfully.
         * @param onCancel Callback triggered when the invitation can no longer be edited.
         * @param providers Legacy feature provider resolving optional legacy capabilities.
         * @param isEventSelectorVisible Flag indicating whether the event selector is shown.
         * @return A ready-to-display [RsvpEditOnlineInvitationsFragment].
         */
        fun create(
            onDismissed: (() -> Unit)? = null,
            onCompleted: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null,
            providers: LegacyFeatureProvider?,
            isEventSelectorVisible: Boolean = false
        ) = RsvpEditOnlineInvitationsFragment().apply {
            onDismissCallback = onDismissed
            onCompleteCallback = onCompleted
            onCancelCallback = onCancel
            // this. is needed because the parameter has the same name as the property.
            this.providers = providers
            eventSelectorVisible = isEventSelectorVisible
        }
    }
}
