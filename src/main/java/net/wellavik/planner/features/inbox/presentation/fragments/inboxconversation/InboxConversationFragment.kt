/*
 * Shows one inbox conversation and sends messages and file attachments through the injected
 * ConversationView. The view model pushes ViewState values, and render turns each into view
 * updates: handleState deals with content and handleError with failures. A loaded response is
 * turned into adapter items by createMessageItems, grouped under day headers, and given at most
 * one avatar. App-wide events from EventsStore trigger a reload of the conversation. Uploads come
 * from the image picker or the system file picker and go to uploadAttachment, and the retry and
 * cancel callbacks are turned off while a send is in progress and turned on again once its result
 * arrives.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.phoneCallTo
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showInCustomPosition
import com.bravatec.android.lib.android.extensions.toCacheFile
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.decodeUrl
import com.bravatec.android.lib.base.extensions.toDateTime
import com.bravatec.android.lib.base.interfaces.MimeTypeManager
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationScreen
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationScreenCallback
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.InboxActivityBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.AttachmentUploadAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.ConversationAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.PaymentDialog
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AmountMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAttachment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationErrorState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationViewState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.DateHeaderItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.FileAttachmentItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ListItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.PaymentMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.TextMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.TitleItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.ConversationView
import net.wellavik.planner.features.inbox.presentation.views.InboxConversationStateView
import net.wellavik.planner.features.inbox.presentation.views.MessageInputView
import net.wellavik.planner.features.inbox.presentation.views.MessagePresetsView
import net.wellavik.planner.features.inbox.presentation.views.VendorNotActiveView
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewFragment
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.reviewsummary.ReviewSummaryView

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Fragment that acts as a deep navigation screen and tab callback. Its host callbacks are plain
 * fields, set once by newInstance, and all view access goes through the nullable binding, which is
 * null outside the span from onCreateView to onDestroyView.
 */
class InboxConversationFragment :
    Fragment(),
    DeepScreen,
    NavigationScreen,
    NavigationScreenCallback,
    DeepNavigationController.Callback,
    ToolbarAccessibility {
    companion object {
        /**
         * Builds the fragment and copies the position and the host callbacks onto it.
         * onScreenVisibilityChange is required, while the other callbacks may be null and are then
         * skipped when invoked.
         */
        fun newInstance(
            position: Int,
            onCameraSelected: (() -> Unit)?,
            onGallerySelected: (() -> Unit)?,
            onPositionSelected: ((Int) -> Unit)?,
            onMessageSent: ((String) -> Unit)?,
            onScreenVisibilityChange: (Boolean) -> Unit,
        ): InboxConversationFragment {
            // The host is told the screen is visible before the fragment instance even exists, so
            // this runs on every call, whether or not the fragment is ever shown.
            onScreenVisibilityChange(true)
            return InboxConversationFragment().apply {
                this.currentPosition = position
                this.onCameraSelected = onCameraSelected
                this.onGallerySelected = onGallerySelected
                this.onPositionSelected = onPositionSelected
                this.onMessageSent = onMessageSent
                this.onScreenVisibilityChange = onScreenVisibilityChange
            }
        }
    }

    /**
     * Koin's inject is lazy, so currentPosition is read when viewModel is first used, not when the
     * fragment is built. newInstance sets the position before it returns, and the first use comes
     * later, in onViewCreated or in an event observer.
     */
    internal val viewModel: ConversationView by inject { parametersOf(currentPosition) }
    private val navigator: PlannerDeepNavigationController by inject()
    private val conversationAdapter: ConversationAdapter by inject()
    private val attachmentsAdapter: AttachmentUploadAdapter by inject()
    private val eventsManager: EventsStore by inject()
    private val environmentProvider: EnvironmentUrls by inject()
    private val flagSystemManager: FeatureFlags by inject()
    internal val imagePicker: ImagePicker by inject(parameters = ImageSizeParametersFactory)
    private val userManager: CookiesManager by inject()

    /**
     * The modal web view opened from the recommendations banner. It is kept so that
     * dismissWebViewDialog can close it on a visibility event or when the view is destroyed.
     */
    private var booked: ModalWebViewFragment? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. Every callback reaches the views through
     * binding?., so a callback that arrives late does nothing.
     */
    internal var binding: InboxActivityBinding? = null
    /**
     * Keeps -1 until newInstance sets it, and that value is what the view model receives as its
     * parameter.
     */
    private var currentPosition: Int = -1
    private var onCameraSelected: (() -> Unit)? = null
    private var onGallerySelected: (() -> Unit)? = null
    private var onPositionSelected: ((Int) -> Unit)? = null
    private var onMessageSent: ((String) -> Unit)? = null
    private var onScreenVisibilityChange: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the new-navigation flag off, the bottom bar is hidden on create, on tab change and
        // on return from another screen. onDestroyView shows it again.
        if (!flagSystemManager.isNewNavigationEnabled()) {
            eventsManager.hideBottomBar.postValue(ConsumableEvent(true))
        }
        // Observers are bound to the fragment lifecycle, not to the view lifecycle, so events keep
        // reloading the conversation while the view is gone. Rendering is then skipped because
        // binding is null.
        observeEvents()
        // The picker callbacks are set here, before any view exists, so an image that arrives
        // early is still uploaded.
        setupUploader()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = InboxActivityBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and adapters are wired up before the state is observed, so the first rendered
        // state finds the adapters attached and the callbacks in place.
        binding?.setupViews()
        viewModel.observeState()
        // Starts the load after the observer is registered. Loading and content then both pass
        // through render.
        viewModel.loadConversation()
    }

    override fun onDestroyView() {
        // Cleared first, so the web view dismissal and any callbacks that come after it see no
        // views.
        binding = null
        dismissWebViewDialog()
        // Undoes the hide done in onCreate, onChangeTab and onReturnFromScreen.
        eventsManager.showBottomBar.postValue(ConsumableEvent(true))
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden when the screen pauses, so it does not stay open over the next
        // screen.
        context?.hideKeyboard(binding?.messageInput)
    }

    override fun onResume() {
        super.onResume()
        binding?.toolbar?.playAccessibilityTitleForm()
    }

    override fun onChangeTab() {
        // The qualified super call picks the DeepNavigationController.Callback implementation
        // among the interfaces this class implements.
        super<DeepNavigationController.Callback>.onChangeTab()
        if (!flagSystemManager.isNewNavigationEnabled()) {
            eventsManager.hideBottomBar.postValue(ConsumableEvent(true))
        }
        // Together with onTabIsGoingToHide, this reports to the host whether this tab is on
        // screen.
        onScreenVisibilityChange?.invoke(true)
    }

    override fun onTabIsGoingToHide() {
        super<DeepNavigationController.Callback>.onTabIsGoingToHide()
        onScreenVisibilityChange?.invoke(false)
    }

    override fun onReturnFromScreen(
        returningFromFullDeeplinkFlow: Boolean,
        returningFromPartialDeeplinkFlow: Boolean,
    ) {
        super<DeepNavigationController.Callback>.onReturnFromScreen(
            returningFromFullDeeplinkFlow,
            returningFromPartialDeeplinkFlow
        )
        if (!flagSystemManager.isNewNavigationEnabled()) {
            eventsManager.hideBottomBar.postValue(ConsumableEvent(true))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is the one openFilePicker uses. Other codes go to the default handling.
        if (requestCode == 0) {
            val context = context ?: return
            // When several files are picked, they arrive in clipData. Each one is copied into the
            // cache and uploaded on its own, and an item whose copy returns null is skipped. The
            // return stops the single-URI branch below from running for the same result.
            if (data?.clipData != null) {
                for (i in 0 until data.clipData!!.itemCount) {
                    val uri: Uri = data.clipData!!.getItemAt(i).uri
                    uri.toCacheFile(context)?.let { uploadedFile ->
                        binding?.messageInput?.let { it.hideKeyboard(it) }
                        viewModel.uploadAttachment(uploadedFile)
                    }
                }
                return
            }
            // When one file is picked, it arrives as data.data and goes through the same
            // cache-and-upload path.
            if (data?.data != null) {
                data.data?.let { uri ->
                    uri.toCacheFile(context)?.let { uploadedFile ->
                        binding?.messageInput?.let { it.hideKeyboard(it) }
                        viewModel.uploadAttachment(uploadedFile)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Wires each part of the layout once per view. setupToolbar and setupStateHeader run here
     * without a response and run again in showConversation with one.
     */
    private fun InboxActivityBinding.setupViews() {
        setupToolbar(toolbar)
        setupVendorHeader(reviewSummary)
        setupStateHeader(conversationState)
        setupInput(messageInput)
        setupPresets(messagePresets)
        setupAttachments(messageList)
        setupConversation(conversationList)
        // The error view is bound to the view model with the view's lifecycle, so it stops
        // observing when the view is destroyed.
        connectionError.attach(viewModel, viewLifecycleOwner)
    }

    /**
     * Each event is a ConsumableEvent, so consume runs its block only for an event that has not
     * been handled yet. Five of the event streams trigger a full reload, and the visibility stream
     * closes the modal web view.
     */
    private fun observeEvents() {
        val events = eventsManager
        events.isVisibilityChanged().observe(this) { event ->
            event?.consume { dismissWebViewDialog() }
        }
        events.conversationUpdated.observe(this) { event ->
            event?.consume { viewModel.loadConversation() }
        }
        events.vendorUpdated.observe(this) { event ->
            event?.consume { viewModel.loadConversation() }
        }
        events.isPaymentReady().observe(this) { event ->
            event?.consume { viewModel.loadConversation() }
        }
        events.messageUpdated.observe(this) { event ->
            event?.consume { viewModel.loadConversation() }
        }
        events.requestUpdated.observe(this) { event ->
            event?.consume { viewModel.loadConversation() }
        }
    }

    private fun setupUploader() {
        // The ready callback hides the keyboard on the UI thread, because the picker may call it
        // from another thread. uploadAttachment is called on whatever thread the callback runs on.
        imagePicker.imageReadyListener = { imageFile: File ->
            activity?.runOnUiThread {
                binding?.messageInput?.let { it.hideKeyboard(it) }
            }
            viewModel.uploadAttachment(imageFile)
        }
        // A picker failure shows the generic uploader error snackbar.
        imagePicker.errorListener = { showSnackbarMessage(getString(R.string.toast_error_uploader)) }
    }

    private fun setupAttachmentsUploadCallbacks() {
        // Adapter positions are used as indices into viewModel.attachments. This holds because
        // updateAttachments passes that same list to the adapter, in the same order. Retry uploads
        // the attachment's file again.
        attachmentsAdapter.onRetryListener = { position: Int ->
            binding?.messageInput?.let { it.hideKeyboard(it) }
            val attachment: ConversationAttachment = viewModel.attachments[position]
            viewModel.uploadAttachment(attachment.file)
        }
        // Cancel removes the attachment at that position. The view model then reports
        // FileRemovedState, and handleState refreshes the list.
        attachmentsAdapter.onCancelListener = { position: Int ->
            viewModel.removeAttachment(viewModel.attachments[position])
        }
    }

    /**
     * Called just before sendMessage, so retry and cancel taps do nothing while a send is in
     * progress. The callbacks are set again on MessageSentState, on UploadErrorState and
     * EmptyConversationErrorState, and when the not-sent dialog is cancelled.
     */
    private fun clearAttachmentsCallbacks() {
        attachmentsAdapter.onCancelListener = null
        attachmentsAdapter.onRetryListener = null
    }

    private fun ConversationView.observeState() {
        viewState.observe(viewLifecycleOwner) { state ->
            state.render()
        }
    }

    /**
     * Applies the shared visibility rules first and then sends the state to the error or content
     * handler. A null state counts as not loading, so the content views are shown.
     */
    private fun ViewState?.render() {
        val state = this
        binding?.apply {
            val isLoading = state is ViewState.Loading
            // Waiting shows the spinner but keeps the list, the bottom bar and the vendor summary
            // visible, while Loading hides them. For example, Waiting gives a visible spinner and
            // a visible list, and Loading gives a visible spinner and a hidden list.
            loadingView.visibleOrGone(isLoading || state is ViewState.Waiting)
            // Hidden on every render. Only the generic branch of handleError shows it again, so
            // any later state clears an old connection error.
            connectionError.gone()

            bottomNav.visibleOrGone(!isLoading)
            conversationList.visibleOrGone(!isLoading)
            reviewSummary.visibleOrGone(!isLoading)
        }
        // Content whose value is not a ConversationViewState is ignored, and so are Loading and
        // Waiting after the visibility step above.
        when (state) {
            is ViewState.Error<*> -> handleError(state.error)
            is ViewState.Content<*> -> (state.value as? ConversationViewState)?.let { handleState(it) }
            else -> Unit
        }
    }

    /**
     * Maps each content state to view changes. announceInConversation picks which view speaks the
     * sent message, the conversation list or the input, and defaults to the input.
     */
    internal fun handleState(state: ConversationViewState, announceInConversation: Boolean = false) {
        when (state) {
            is ConversationViewState.ConversationLoadedState -> binding?.showConversation(state.response)
            is ConversationViewState.MessageReceivedState -> binding?.let { viewBinding ->
                viewBinding.addMessage(state.message)
                // The announcement goes through the input view, so screen-reader users hear it
                // wherever they are in the list.
                viewBinding.messageInput.playAccessibilitySpeaker(getString(R.string.inbox_message_received))
            }
            is ConversationViewState.VendorStatusState -> when (state.status) {
                // Only HIRED and DISCARDED are handled, and they set the booked mark to true or
                // false.
                ConversationResponse.VendorStatusOption.HIRED -> binding?.conversationState?.setMarkAsBooked(true)
                ConversationResponse.VendorStatusOption.DISCARDED -> binding?.conversationState?.setMarkAsBooked(false)
            }
            is ConversationViewState.AttachmentProgressState,
            is ConversationViewState.FileRemovedState -> binding?.let { viewBinding ->
                viewBinding.messageList.visibleOrGone(viewModel.attachments.isNotEmpty())
                viewBinding.updateAttachments(viewModel.attachments)
                if (viewBinding.messagePresets.visibility == View.VISIBLE) {
                    viewBinding.messagePresets.gone()
                }
                // Sending is enabled again once an upload finishes
                if ((state is ConversationViewState.AttachmentProgressState && state.progress == 100f) ||
                    state is ConversationViewState.FileRemovedState
                ) {
                    // Resets the input view, which turns sending back on. This runs only at
                    // progress 100f or after a removal, so partial progress leaves the input as it
                    // is.
                    viewBinding.messageInput.setupViews()
                }
            }
            is ConversationViewState.ArchiveAction -> {
                // A quantity of 1 picks the singular plural form and fills in the count.
                val quantityString = resources.getQuantityString(R.plurals.inbox_conversations_archived, 1, 1)
                showSuccessSnackbar(quantityString, true)
                // After a successful archive, the host's onCameraSelected callback is invoked.
                onCameraSelected?.invoke()
            }
            is ConversationViewState.DeleteAction -> {
                val quantityString = resources.getQuantityString(R.plurals.inbox_conversations_deleted, 1, 1)
                showSuccessSnackbar(quantityString, true)
                // After a successful delete, onGallerySelected is invoked.
                onGallerySelected?.invoke()
            }
            is ConversationViewState.PendingMessagesState -> {
                // A null count skips the callback.
                state.pendings?.let { onPositionSelected?.invoke(it) }
            }
            is ConversationViewState.PendingMessagesLoadedState -> {
                // The unread confirmation is shown first. Then the pending count, when it is not
                // null, goes to onPositionSelected, as in PendingMessagesState.
                val quantityString = resources.getQuantityString(R.plurals.inbox_conversations_marked_unread, 1, 1)
                showSuccessSnackbar(quantityString, true)
                state.pendings?.let { onPositionSelected?.invoke(it) }
            }
            is ConversationViewState.MessageSentState -> binding?.let { viewBinding ->
                viewBinding.messageInput.apply {
                    // The text is cleared and the input reset before the message is appended, so
                    // the sent text does not stay in the box.
                    clearText()
                    setupViews()
                }
                viewBinding.addMessage(state.message)
                // Turns the attachment callbacks back on, after clearAttachmentsCallbacks turned
                // them off for the send.
                setupAttachmentsUploadCallbacks()
                // The attachment strip is hidden because the sent message carries the uploaded
                // files.
                viewBinding.messageList.gone()
                if (announceInConversation) {
                    viewBinding.conversationList.playAccessibilitySpeaker(getString(R.string.inbox_message_resent))
                } else {
                    viewBinding.messageInput.playAccessibilitySpeaker(getString(R.string.inbox_message_sent))
                }
            }
            else -> Unit
        }
    }

    /**
     * Known ConversationErrorState values get a snackbar, a dialog or a reset of the input. Any
     * other throwable falls through to the full-screen connection error.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is ConversationErrorState.BookingErrorState ->
                showSnackbarMessage(getString(R.string.inbox_change_state_error))
            is ConversationErrorState.ArchiveErrorState ->
                showSnackbarMessage(resources.getQuantityString(R.plurals.inbox_archive_error, 1, 1))
            is ConversationErrorState.DeleteErrorState ->
                showSnackbarMessage(resources.getQuantityString(R.plurals.inbox_delete_error, 1, 1))
            is ConversationErrorState.ReadErrorState ->
                showSnackbarMessage(resources.getQuantityString(R.plurals.inbox_mark_unread_error, 1, 1))
            is ConversationErrorState.UploadErrorState -> binding?.let { viewBinding ->
                setupAttachmentsUploadCallbacks()
                viewBinding.messageInput.setupViews()
                viewBinding.updateAttachments(viewModel.attachments)
            }
            is ConversationErrorState.EmptyConversationErrorState -> binding?.let { viewBinding ->
                setupAttachmentsUploadCallbacks()
                viewBinding.messageInput.setupViews()
                // A send rejected as empty gets the input back and a snackbar.
                showSnackbarMessage(getString(R.string.inbox_message_error))
            }
            is ConversationErrorState.SendErrorState -> showMessageNotSentDialog()
            else -> {
                // A NoInternet response is shown as the offline variant. The formatter receives
                // the negated flag, so for any other error the first argument is true.
                val isNoInternet = throwable is ErrorResponse.NoInternet
                val message = DonutWorryTrackingFormatter()
                    .formatNativeErrorMessage(!isNoInternet, "InboxConversationFragment", null)
                binding?.connectionError?.showError(isNoInternet, message)
            }
        }
    }

    /**
     * Builds the screen from a loaded response: toolbar, state header, vendor summary and locked
     * state, and then the message list.
     */
    private fun InboxActivityBinding.showConversation(response: ConversationResponse) {
        setupToolbar(toolbar, response)
        setupStateHeader(conversationState, response)
        response.vendor?.let { setupVendorSummary(reviewSummary, it) }
        setupNotActiveView(vendorNotActive, response.locked)

        // The request item goes first. Each message adds zero or more items, in response order.
        val list = mutableListOf<ListItem>()
        list.add(createRequestItem(response.lead))
        for (message in response.messages) {
            list.addAll(createMessageItems(message))
        }
        // groupByDay puts a header before each day's items. updateAvatars then gives the vendor
        // image to the last incoming item only. The false argument is passed to appendItems for a
        // full load, while addMessage leaves it at its default.
        conversationAdapter.appendItems(updateAvatars(groupByDay(list), response.vendor?.imageUrl), false)
        // The app bar collapses once content arrives, so the list gets the room.
        appBar.setExpanded(false, true)
        // The vendor name is spoken as the title, or nothing when there is no vendor.
        toolbar.playAccessibilityTitleForm(response.vendor?.name)

        // The banner is shown only when the response has recommendations, the feature flag is on,
        // and the view model agrees. Otherwise the banner is hidden.
        val recommendedVendors = response.recommendedVendors?.takeIf {
            flagSystemManager.isRecommendationsBannerEnabled() && viewModel.shouldShowRecommendations(it)
        }
        if (recommendedVendors != null) {
            recommendationsBanner.bind(
                recommendedVendors,
                { url: String?, trackingId: String? ->
                    val modal = ModalWebViewFragment.create(url ?: "")
                    modal.isCancelable = true
                    modal.show(childFragmentManager, ModalWebViewFragment::class.java.simpleName)
                    // The modal is kept so that a visibility event or onDestroyView can close it.
                    booked = modal
                    // A tracking ID is reported only when it is present and not empty. The second
                    // callback follows the same rule without opening anything.
                    trackingId?.takeIf { it.isNotEmpty() }?.let { viewModel.trackRecommendationClick(it) }
                },
                { trackingId: String? ->
                    trackingId?.takeIf { it.isNotEmpty() }?.let { viewModel.trackRecommendationClick(it) }
                }
            )
        } else {
            recommendationsBanner.gone()
        }
    }

    /**
     * Appends one new message to the list, adding a day header when needed, and then scrolls to
     * the end.
     */
    private fun InboxActivityBinding.addMessage(message: ConversationResponse.Message) {
        val list = createMessageItems(message).toMutableList()
        // A message that makes no items, with no title, body, payment or attachment, leaves the
        // list as it is.
        if (list.isEmpty()) return
        // A date header is needed when the new message starts another day
        (conversationList.adapter as? ConversationAdapter)?.takeIf { it.itemCount > 0 }?.lastItem?.let { lastItem ->
            val unit = TimeUnit.MILLISECONDS
            // Both sides are whole epoch days in UTC, 86_400_000 ms each. A last item at 23:59 UTC
            // (day 19675) and a new one at 00:01 UTC (day 19676) get a header.
            if (unit.toDays(lastItem.timestamp) != unit.toDays(list.first().timestamp)) {
                // When the adapter is empty or missing, the elvis branch below also adds a header,
                // so the first message always starts with one.
                addDateHeader(list)
            }
        } ?: addDateHeader(list)
        // An incoming message takes the newest avatar URL already shown. updateAvatars then clears
        // the older ones, so only the newest incoming item shows an avatar.
        if (message.owner != 1) {
            val avatarUrl = (conversationList.adapter as? ConversationAdapter)?.visibleMessages?.lastOrNull { it.avatarUrl != null }?.avatarUrl
            conversationAdapter.appendItems(updateAvatars(list, avatarUrl))
        } else {
            conversationAdapter.appendItems(list)
        }
        // The scroll waits 125 ms so the appended items can be laid out first.
        scheduleDelayedScroll(125L)
    }

    private fun addDateHeader(list: MutableList<ListItem>) {
        // The header takes the first item's timestamp. The list must not be empty, or first()
        // throws, and addMessage returns early on an empty list.
        list.add(0, DateHeaderItem(timestamp = list.first().timestamp))
    }

    // Only the last message from the other side keeps the avatar
    private fun updateAvatars(list: List<ListItem>, avatarUrl: String?): List<ListItem> {
        (binding?.conversationList?.adapter as? ConversationAdapter)?.visibleMessages?.forEach { it.avatarUrl = null }
        // Every visible message loses its avatar first. Then the last item in the list that is not
        // the user's own gets the URL, so a null URL leaves no avatar at all.
        list.filterIsInstance<ConversationItem>().lastOrNull { !it.isMine }?.avatarUrl = avatarUrl
        // The items are changed in place and the same list is returned.
        return list
    }

    /**
     * Groups the items by UTC epoch day. groupBy keeps days in the order they first appear, and
     * each header is set to that day's midnight in UTC. For example, 1_700_000_000_000 ms is day
     * 19675, so its header is 1_699_920_000_000 ms. Items that are out of order but fall on the
     * same day end up under the header of the first one.
     */
    private fun groupByDay(list: List<ListItem>): List<ListItem> {
        val result = mutableListOf<ListItem>()
        list.groupBy { TimeUnit.MILLISECONDS.toDays(it.timestamp) }
            .mapKeys { DateHeaderItem(timestamp = TimeUnit.DAYS.toMillis(it.key)) }
            .forEach { (dateItem, items) ->
                result.add(dateItem)
                result.addAll(items)
            }
        return result
    }

    private fun createRequestItem(lead: ConversationResponse.Lead): ListItem {
        // lead.date is in seconds and is turned into milliseconds to match the other items. For
        // example, 1_700_000_000 becomes 1_700_000_000_000.
        val toMillis = TimeUnit.SECONDS.toMillis(lead.date)
        // The title is uppercased with the device locale.
        val title = getString(R.string.inbox_conversation_your_request).uppercase(Locale.getDefault())
        return TitleItem(
            timestamp = toMillis,
            title = title,
            description = lead.body,
            subtitle = lead.weddingDate.toDateTime("d MMM, yyyy").toString(),
            badgeCount = lead.guestsCount,
        )
    }

    /**
     * Builds at most one main item, taken from the first matching branch: a title, then a payment
     * request, then a payment, then a plain body. One file item is added for each attachment after
     * that. For example, a message with an empty title, a PAYMENT payment and two attachments
     * gives four items: amount, text, file and file.
     */
    private fun createMessageItems(message: ConversationResponse.Message): List<ListItem> {
        val unit = TimeUnit.SECONDS
        val toMillis = unit.toMillis(message.date)
        // An owner of 1 marks the message as the user's own, and every item in this method uses
        // the same test.
        val isIncoming = message.owner != 1
        // The HTML body wins over the plain body whenever it is not null.
        val body = message.bodyHtml ?: message.body
        val payment = message.payment
        val list = mutableListOf<ListItem>()
        when {
            !message.title.isNullOrEmpty() -> list.add(
                TitleItem(timestamp = toMillis, title = message.title, description = body)
            )
            // For a payment request, the note is shown only while the payment is unpaid. A missing
            // conversation ID becomes 0. The receiver name is the sender for incoming messages,
            // then the view model's vendor name, then an empty string.
            payment != null && payment.type == ConversationResponse.Payment.Type.REQUEST -> list.add(
                PaymentMessageItem(
                    timestamp = toMillis,
                    isMine = !isIncoming,
                    isEditable = message.read,
                    isHighlighted = true,
                    subtitle = message.senderName,
                    amountMessage = payment.title,
                    note = getString(R.string.inbox_payment_pending).takeUnless { payment.paid },
                    message = body,
                    quantity = message.conversationId ?: 0,
                    itemCount = payment.paymentId,
                    receiverName = (if (isIncoming) message.senderName else null)
                        ?: viewModel.vendor?.name
                        ?: "",
                    formattedAmount = payment.amountLabel,
                )
            )
            // A completed payment becomes two items: an amount item followed by a text item with
            // the message body.
            payment != null && payment.type == ConversationResponse.Payment.Type.PAYMENT -> list.addAll(
                listOf<ConversationItem>(
                    AmountMessageItem(
                        timestamp = unit.toMillis(message.date),
                        isMine = message.owner == 1,
                        isUnread = message.read,
                        isVisible = true,
                        amountTitle = payment.title,
                        amountMessage = payment.amountLabel,
                    ),
                    TextMessageItem(
                        timestamp = unit.toMillis(message.date),
                        isMine = message.owner == 1,
                        isEdited = message.read,
                        isFlagged = true,
                        subtitle = message.senderName,
                        message = message.bodyHtml ?: message.body,
                    ),
                )
            )
            // Plain text is added when either body has content. If both are empty and nothing
            // above matched, only attachments can add items.
            message.body.isNotEmpty() || !message.bodyHtml.isNullOrEmpty() -> list.add(
                TextMessageItem(
                    timestamp = unit.toMillis(message.date),
                    isMine = message.owner == 1,
                    isEdited = message.read,
                    isFlagged = true,
                    subtitle = message.senderName,
                    message = message.bodyHtml ?: message.body,
                )
            )
        }
        // Each attachment becomes one file item with the message's timestamp, so the file items
        // stay in the same day group as the message.
        for (attachment in message.attachments) {
            list.add(
                FileAttachmentItem(
                    timestamp = TimeUnit.SECONDS.toMillis(message.date),
                    isMine = message.owner == 1,
                    isDownloadable = message.read,
                    isVisible = true,
                    caption = message.senderName,
                    fileName = attachment.title,
                    attachmentUrl = attachment.url,
                )
            )
        }
        return list
    }

    /**
     * The adapter gets each attachment's state, in list order, which the retry and cancel indices
     * rely on. The strip scrolls to the newest item and is hidden when the list is empty.
     */
    private fun InboxActivityBinding.updateAttachments(list: List<ConversationAttachment>) {
        attachmentsAdapter.updateItems(list.map { it.state })
        if (list.isNotEmpty()) {
            messageList.smoothScrollToPosition(list.lastIndex)
        }
        messageList.visibleOrGone(list.isNotEmpty())
    }

    /**
     * A locked conversation shows the not-active notice and hides the whole input area.
     */
    private fun setupNotActiveView(view: VendorNotActiveView, isLocked: Boolean) {
        view.title = getString(R.string.inbox_vendor_not_active, getString(R.string.inbox_vendor))
        view.visibleOrGone(isLocked)
        binding?.inputContainer?.visibleOrGone(!isLocked)
    }

    private fun setupVendorSummary(view: ReviewSummaryView, vendor: ConversationResponse.Vendor) {
        view.title = vendor.name
        view.subtitle = vendor.location
        view.rating = vendor.reviewRating
        view.count = vendor.reviewCount
        view.imageUrl = vendor.imageUrl
    }

    /**
     * The summary's own title is made invisible rather than gone, so it keeps its layout space.
     * The collapsing toolbar then draws the vendor name over that space.
     */
    private fun setupVendorHeader(view: ReviewSummaryView) {
        val titleView = view.titleView
        titleView.invisible()
        binding?.collapsingToolbar?.let { collapsingToolbar ->
            // Aligns the expanded toolbar title with the vendor title
            collapsingToolbar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val rect = Rect()
                titleView.getDrawingRect(rect)
                binding?.reviewSummary?.offsetDescendantRectToMyCoords(titleView, rect)
                // After each layout, the title rectangle is mapped into the summary's coordinates.
                // The bottom margin adds the bottom padding and takes off the top padding. For
                // example, a rectangle bottom of 120 with paddings of 16 and 8 gives a margin of
                // 128.
                collapsingToolbar.expandedTitleMarginStart = rect.left
                collapsingToolbar.expandedTitleMarginBottom =
                    rect.bottom + (binding?.reviewSummary?.paddingBottom ?: 0) - (binding?.reviewSummary?.paddingTop ?: 0)
            }
        }
    }

    /**
     * The first call, without a response, shows an empty title and hides the menu items. The
     * second call, made after loading, turns on the items the vendor data allows.
     */
    private fun setupToolbar(toolbar: Toolbar, response: ConversationResponse? = null) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.inbox_back)
        toolbar.setNavigationOnClickListener { navigator.goToPreviousFragment() }
        toolbar.title = response?.vendor?.name ?: ""
        // Call is shown only when the vendor has a phone number that is not empty. The profile,
        // unread, archive and delete items need a vendor.
        updateMenuVisibility(
            toolbar.menu,
            !response?.vendor?.phone.isNullOrEmpty(),
            response?.vendor != null
        )
        // The listener captures this response, so after each load it acts on the latest vendor's
        // phone number and URL.
        toolbar.setSafeOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_call -> {
                    activity?.phoneCallTo(response?.vendor?.phone ?: "")
                    true
                }
                R.id.action_vendor_profile -> {
                    // The vendor URL, or an empty string, goes to the host's onMessageSent
                    // callback.
                    onMessageSent?.invoke(response?.vendor?.url ?: "")
                    true
                }
                R.id.action_mark_unread -> {
                    viewModel.markAsUnread()
                    true
                }
                R.id.action_archive -> {
                    viewModel.archiveConversation()
                    true
                }
                R.id.action_delete -> {
                    viewModel.deleteConversation()
                    true
                }
                else -> false
            }
        }
        // Tapping the toolbar jumps to the top of the list, which starts with the request item,
        // and expands the app bar.
        toolbar.setSafeOnClickListener {
            binding?.let { viewBinding ->
                viewBinding.conversationList.scrollToPosition(0)
                viewBinding.appBar.setExpanded(true, true)
            }
        }
        toolbar.applyMenuItemLabels()
    }

    /**
     * findItem returns null for an ID that is not in the menu, and the safe call then skips it.
     */
    private fun updateMenuVisibility(menu: Menu, showCall: Boolean, showVendorActions: Boolean) {
        menu.findItem(R.id.action_call)?.isVisible = showCall
        menu.findItem(R.id.action_vendor_profile)?.isVisible = showVendorActions
        menu.findItem(R.id.action_mark_unread)?.isVisible = showVendorActions
        menu.findItem(R.id.action_archive)?.isVisible = showVendorActions
        menu.findItem(R.id.action_delete)?.isVisible = showVendorActions
    }

    /**
     * A status other than HIRED or DISCARDED, or a missing response, passes null to
     * setMarkAsBooked. The header stays hidden until a response exists.
     */
    private fun setupStateHeader(view: InboxConversationStateView, response: ConversationResponse? = null) {
        view.setMarkAsBooked(when (response?.vendor?.status) {
            ConversationResponse.VendorStatusOption.HIRED -> true
            ConversationResponse.VendorStatusOption.DISCARDED -> false
            else -> null
        })
        view.onMarkAsBookedClick = { viewModel.markAsBooked() }
        view.onNotAGoodFitClick = { viewModel.markAsNotAGoodFit() }
        // Offers the two statuses, with the current one marked as selected, and passes the chosen
        // item to VendorStatusSelectionHandler.
        view.onOptionClicked = {
            val hired = ConversationResponse.VendorStatusOption.HIRED
            val discarded = ConversationResponse.VendorStatusOption.DISCARDED
            val options = mutableListOf(
                SelectorItemModel(
                    id = hired.value,
                    name = getString(R.string.inbox_change_to_booked),
                    isSelected = response?.vendor?.status == hired,
                ),
                SelectorItemModel(
                    id = discarded.value,
                    name = getString(R.string.inbox_change_to_not_a_good_fit),
                    isSelected = response?.vendor?.status == discarded,
                ),
            )
            SelectorBottomSheet.create(
                title = getString(R.string.inbox_change_state_title),
                items = options,
                itemClick = VendorStatusSelectionHandler(this),
            ).show(childFragmentManager, "inbox_conversation_vendor_status_options")
        }
        view.visibleOrGone(response != null)
    }

    private fun setupInput(view: MessageInputView) {
        view.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change to the text hides the presets, and that includes text set from a
                // preset.
                binding?.messagePresets?.gone()
            }
        })
        // On focus, the app bar collapses and the list scrolls to the end after 200 ms, giving the
        // keyboard time to open. The presets and the state header are hidden while focused and the
        // state header returns on blur. The presets come back only if they were showing before
        // focus, because updateHeadersVisibility touches them only while they are visible.
        view.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.appBar?.setExpanded(false, true)
                scheduleDelayedScroll(200L)
            }
            binding?.updateHeadersVisibility(hasFocus)
        }
        view.onAttachFileClick = AttachmentSelectorReference(this)
        // The attachment callbacks are turned off first, for the length of the send. The value of
        // the "pt" cookie for the web base URL is URL-decoded and sent along, and it may be null.
        // The first argument is true here and false on a retry.
        view.onSendMessageClick = { textMessage: String ->
            clearAttachmentsCallbacks()
            val token = userManager.getCookieValue(environmentProvider.webBaseUrl, "pt")
            viewModel.sendMessage(true, textMessage, token?.decodeUrl())
        }
        // The view reports the minimum length, and the dialog shows it.
        view.onTooShortMessage = { minLength: Int -> showTooShortMessageDialog(minLength) }
    }

    private fun InboxActivityBinding.updateHeadersVisibility(hasFocus: Boolean) {
        // Presets that are already gone stay gone when focus is lost.
        if (messagePresets.visibility == View.VISIBLE) {
            messagePresets.visibleOrGone(!hasFocus)
        }
        conversationState.visibleOrGone(!hasFocus)
    }

    private fun setupPresets(view: MessagePresetsView) {
        // Both presets put their text into the input and announce which preset was chosen.
        view.onNotReadyYetClick = { preset: String ->
            binding?.messageInput?.let { setPresetText(it, preset) }
        }
        view.onNotInterestedClick = { preset: String ->
            binding?.messageInput?.let { setPresetText(it, preset) }
        }
    }

    private fun setPresetText(view: MessageInputView, text: String) {
        view.text = text
        view.playAccessibilitySpeaker(getString(R.string.inbox_preset_selected, text))
    }

    private fun setupAttachments(view: RecyclerView) {
        val adapter = attachmentsAdapter
        // RecyclerView does not allow stable IDs to change once the adapter has observers, so this
        // has to run before the adapter is attached below.
        adapter.setHasStableIds(true)
        setupAttachmentsUploadCallbacks()
        view.adapter = adapter
        view.addSpaceBetweenItems(
            view.context.resources.getDimensionPixelOffset(R.dimen.inbox_attachments_spacing)
        )
    }

    private fun setupConversation(view: RecyclerView) {
        // Fixed size lets the list skip a full re-layout when items change.
        view.setHasFixedSize(true)
        conversationAdapter.onMessageUrlClickListener = { url: String ->
            activity?.sendIntentUrl(url)
        }
        // The payment action opens PaymentDialog with the item's IDs, receiver and amount, and the
        // result goes to MessageSelectionHandler.
        conversationAdapter.onActionClickListener = { conversationId: Int, paymentId: Int, receiverName: String, formattedAmount: String ->
            PaymentDialog.newInstance(conversationId, paymentId, receiverName, formattedAmount, MessageSelectionHandler(this, paymentId))
                .show(childFragmentManager, PaymentDialog::class.java.simpleName)
        }
        view.adapter = conversationAdapter
    }

    /**
     * The indices follow the order of the entries in R.array.inbox_attach_options: 0 opens the
     * camera, 1 the gallery and 2 the file picker.
     */
    internal fun showAttachmentSelectorDialog() {
        activity?.let { fragmentActivity ->
            AlertDialog.Builder(fragmentActivity)
                .setTitle(R.string.inbox_attach_file_title)
                .setItems(R.array.inbox_attach_options) { _, which ->
                    when (which) {
                        0 -> imagePicker.startCameraCapture(activity)
                        1 -> imagePicker.pickFromGallery(activity)
                        2 -> openFilePicker()
                    }
                }
                .create()
                .show()
        }
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wide type lets providers show everything, and EXTRA_MIME_TYPES narrows the
            // choice to these image, video, PDF and office formats.
            type = "*/*"
            val mimeTypes = listOf(
                MimeTypeManager.MimeType.BMP,
                MimeTypeManager.MimeType.GIF,
                MimeTypeManager.MimeType.JPEG,
                MimeTypeManager.MimeType.JPG,
                MimeTypeManager.MimeType.PNG,
                MimeTypeManager.MimeType.TIF,
                MimeTypeManager.MimeType.TIFF,
                MimeTypeManager.MimeType.AVI,
                MimeTypeManager.MimeType.MP4,
                MimeTypeManager.MimeType.PDF,
                MimeTypeManager.MimeType.DOC,
                MimeTypeManager.MimeType.DOCX,
                MimeTypeManager.MimeType.PPT,
                MimeTypeManager.MimeType.PPTX,
                MimeTypeManager.MimeType.XLS,
                MimeTypeManager.MimeType.XLSX,
            ).map { it.value }
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            // Several files may be picked, and onActivityResult reads them from clipData.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        // Request code 0 is what onActivityResult checks to handle this result.
        startActivityForResult(intent, 0)
    }

    /**
     * Retry sends the text now in the input again, with false as the first argument, and reads the
     * "pt" cookie fresh. Cancel and back-dismissal both restore the attachment callbacks and reset
     * the input.
     */
    private fun showMessageNotSentDialog() {
        val context = context ?: return
        context.buildAlertDialog(
            messageRes = R.string.inbox_message_not_sent,
            negativeButton = AlertDialogButton(R.string.inbox_dialog_cancel) { _, _ ->
                binding?.let { viewBinding ->
                    setupAttachmentsUploadCallbacks()
                    viewBinding.messageInput.setupViews()
                }
            },
            positiveButton = AlertDialogButton(R.string.inbox_dialog_retry) { _, _ ->
                binding?.messageInput?.text?.let { text ->
                    val token = userManager.getCookieValue(environmentProvider.webBaseUrl, "pt")
                    viewModel.sendMessage(false, text, token?.decodeUrl())
                }
            },
            onCancelListener = {
                binding?.let { viewBinding ->
                    setupAttachmentsUploadCallbacks()
                    viewBinding.messageInput.setupViews()
                }
            },
        )?.show()
    }

    /**
     * The required length is filled into the message, and OK only closes the dialog.
     */
    private fun showTooShortMessageDialog(minLength: Int) {
        val context = context ?: return
        context.buildAlertDialog(
            message = context.getString(R.string.inbox_message_too_short, minLength),
            positiveButton = AlertDialogButton(R.string.inbox_dialog_ok),
        ).show()
    }

    /**
     * Error snackbars are placed above the bottom bar using snackbarOffset.
     */
    private fun showSnackbarMessage(message: String) {
        customSnackbar(
            message,
            R.color.inbox_snackbar_text,
            R.color.inbox_snackbar_error
        )?.showInCustomPosition(snackbarOffset())
    }

    /**
     * With fromActivity true, the snackbar is attached to the activity and raised by the offset.
     * Otherwise it is shown on the fragment at the default place. Every call shown here passes
     * true.
     */
    private fun showSuccessSnackbar(message: String, fromActivity: Boolean) {
        if (fromActivity) {
            activity?.customSnackbar(
                message,
                R.color.inbox_snackbar_text,
                R.color.inbox_snackbar_success,
                actionColorRes = R.drawable.ic_snackbar_check
            )?.showInCustomPosition(snackbarOffset())
        } else {
            customSnackbar(
                message,
                R.color.inbox_snackbar_text,
                R.color.inbox_snackbar_success,
                actionColor = R.drawable.ic_snackbar_check
            )?.show()
        }
    }

    /**
     * The bottom bar height plus a margin, in pixels.
     */
    private fun snackbarOffset(): Float {
        return resources.getDimension(R.dimen.inbox_bottom_bar_height) +
            resources.getDimension(R.dimen.inbox_snackbar_margin)
    }

    /**
     * Safe to call when no modal is open, and clearing the field stops a second dismiss.
     */
    internal fun dismissWebViewDialog() {
        booked?.dismiss()
        booked = null
    }

    /**
     * Each call posts a new main-thread task after the delay, and nothing removes it. The adapter
     * scrolls to its last item when the task runs.
     */
    private fun scheduleDelayedScroll(delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            conversationAdapter.scrollToLastItem()
        }, delayMillis)
    }
}
