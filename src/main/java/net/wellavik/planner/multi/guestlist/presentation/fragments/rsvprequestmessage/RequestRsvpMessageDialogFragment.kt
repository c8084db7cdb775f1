/*
 * Shows a full-screen dialog where the user writes an RSVP request message for the guests passed
 * to newInstance and picks how it is delivered: through the couple's wedding website or a public
 * URL. onViewCreated binds the layout, wires the editor and the two check cards, observes the view
 * model's ViewState and only then asks it to load the form. Content states are routed to binding
 * the loaded form, syncing the cards to a selected mode, or dismissing when the state turns Idle,
 * while error states mark the message field, show a snackbar, open a retry dialog or fill the
 * error view. When Send is pressed with the website card checked but no couple website, a website
 * creation dialog runs first and its result updates the view model's wedding info and the card
 * caption. All view access goes through the nullable binding, which exists only between
 * onViewCreated and onDestroyView.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.CheckFormBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.MessageMode
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestForm
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestFormState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.WebsiteCreationDialogFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import net.wellavik.planner.ui.views.checkcard.CheckCardView
import net.wellavik.planner.ui.views.websitecaption.WebsiteCaptionView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@SuppressLint("RestrictedApi")
class RequestRsvpMessageDialogFragment : FullScreenDialog, DialogFragment(), RsvpCheckCardAccessibility {

    /**
     * Set only by newInstance and not stored in the arguments, so a dialog the system re-creates
     * has it null and dismissWithCallback then only dismisses.
     */
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Read from the arguments newInstance sets, so a dialog the system re-creates keeps it; the
     * view model receives it once, through parametersOf.
     */
    private val guestIdList: List<Int>? by lazy { arguments?.getIntegerArrayList("guestIdList") }

    /**
     * Created lazily on first access in onViewCreated.
     */
    private val viewModel: RequestMessageView by viewModel<RequestMessageViewModel> {
        parametersOf(guestIdList)
    }
    /**
     * Used only when the state turns Idle, to publish the public URL as a one-time event.
     */
    private val eventsRepository: EventsStore by inject()
    /**
     * Non-null from onViewCreated until onDestroyView; every access uses a safe call, so state
     * updates or dialog callbacks arriving without a view do nothing.
     */
    private var binding: CheckFormBinding? = null
    /**
     * True when the wedding info has a couple path; set on form load and after a website is
     * created, and read by Send to decide whether the website dialog must come first.
     */
    private var hasCoupleWebsite: Boolean = false
    /**
     * Constant, exposed to FullScreenDialog through isBackDismissible.
     */
    private val backDismissible: Boolean = true

    // Resolved once, on first access
    private val cachedAppBarLayout: AppBarLayout? by lazy { binding?.appBar }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.check_form, container, false)

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view alive.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before prepareUI and the observer touch it, and the observer is
        // registered before loadRequestForm so the states the load posts reach the screen.
        binding = CheckFormBinding.bind(view)
        prepareUI()
        observeViewState()
        viewModel.loadRequestForm()
    }

    private fun prepareUI() {
        binding?.apply {
            setupToolbar(toolbar)

            // Every edit goes to the view model and clears any error set by showGuestMessageError.
            editText.onTextChanged = {
                viewModel.setMessage(it)
                editText.error = null
            }

            with(editText) {
                val hasATalkBackService = context.isAccessibilityEnabled
                if (hasATalkBackService) {
                    context.hideKeyboard(this)
                }
            }

            secondCheckCard.run {
                // Only checking a card selects a mode; unchecking just announces the new state.
                onCheckedChanged = {
                    if (it) {
                        viewModel.setMessageMode(MessageMode.WEDDING_WEBSITE)
                    }
                    announceCheckState(it)
                }
                updateAccessibilityDescription()
            }

            checkCard.run {
                onCheckedChanged = {
                    if (it) {
                        viewModel.setMessageMode(MessageMode.PUBLIC_URL)
                    }
                    announceCheckState(it)
                }
                updateAccessibilityDescription()
                // This card toggles on click, while the website card's click handler is set later
                // by showWebsiteCaption or showAddWebsiteButton depending on the loaded form.
                setSafeOnClickListener {
                    cardChecked = !cardChecked
                }
            }
            errorView.attach(viewModel, this@RequestRsvpMessageDialogFragment)
        }
    }

    private fun bindRequestForm(form: RequestForm) {
        binding?.run {
            editText.setText(form.message)

            hasCoupleWebsite = form.weddingInfo.website?.couplePath != null

            // The website card is checked on every load, even without a website; in that case Send
            // opens the website dialog instead of sending.
            secondCheckCard.cardChecked = true

            // A non-null couple path shows a caption with the site details; otherwise the card
            // shows an add-website link.
            if (form.weddingInfo.website?.couplePath != null) {
                showWebsiteCaption(
                    view = secondCheckCard,
                    title = form.weddingInfo.website?.path,
                    contentUrl = form.weddingInfo.website?.couplePath,
                    premiumUrl = form.weddingInfo.website?.premiumUrl
                )
            } else {
                showAddWebsiteButton(secondCheckCard)
            }
        }
    }

    private fun observeViewState() {
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            binding?.loadingView?.visibleOrGone(state is ViewState.Loading)

            when (state) {
                is ViewState.Content<*> -> handleContent(state.value)
                is ViewState.Error<*> -> showError(state.error)
                is ViewState.MultipleErrors<*> -> (state.errors as? ArrayList<Throwable>)?.let { handleErrors(it) }
                else -> Unit
            }
        }
    }

    private fun handleContent(content: Any?) {
        when (content) {
            is RequestFormState.FormLoaded -> {
                bindRequestForm(content.formInfo)
            }
            is RequestFormState.ModeSelected -> {
                updateCardSelection(content.mode)
            }
            is RequestFormState.Idle -> {
                // The card state is read after dismiss(); the URL is published only when it is
                // non-null and the website card is still checked.
                dismissWithCallback()
                viewModel.getPublicUrl()
                    ?.takeIf { binding?.secondCheckCard?.cardChecked == true }
                    ?.let { eventsRepository.subtitleText.setValue(ConsumableEvent(it)) }
            }
        }
        // Runs after any content, including unmatched types, hiding a retry error left from an
        // earlier failure.
        binding?.errorView?.makeInvisible()
    }

    private fun updateCardSelection(mode: MessageMode) {
        binding?.run {
            // Each card is checked exactly when the mode matches, so a mode other than these two
            // unchecks both.
            secondCheckCard.cardChecked = mode == MessageMode.WEDDING_WEBSITE
            checkCard.cardChecked = mode == MessageMode.PUBLIC_URL
        }
    }

    private fun handleErrors(errors: ArrayList<Throwable>) {
        // Every error in the list is handled, so an invalid message and a missing mode can show
        // together; other error types are skipped.
        errors.forEach {
            when (it) {
                is RequestFormError.InvalidMessageError -> showGuestMessageError()
                is RequestFormError.NoModeSelectedError -> showViaSelectionSnackbar()
            }
        }
    }

    private fun showError(error: Throwable) {
        // The error view stays visible only for NoInternet and is hidden for all other errors,
        // including a send error.
        binding?.errorView?.visibleOrGone(error is ErrorResponse.NoInternet)

        when (error) {
            is RequestFormError.SendError -> showErrorDialog()
            else -> {
                // Example: NoInternet gives isRetryable true and the formatter receives false; any
                // other error gives the reverse.
                val isRetryable = error is ErrorResponse.NoInternet
                val errorMessage = DonutWorryTrackingFormatter()
                    .formatNativeErrorMessage(!isRetryable, "RequestRSVPMessageDialogFragment", null)

                binding?.errorView?.showError(isRetryable, errorMessage)
            }
        }
    }

    private fun showViaSelectionSnackbar() {
        binding?.root?.customSnackbar(
            title = getString(R.string.guest_request_message_via_selection),
            backgroundColorRes = R.color.snackbar_background,
            textColorRes = R.color.snackbar_text
        )?.show()
    }

    private fun showErrorDialog() {
        context?.buildAlertDialog(
            titleRes = R.string.guest_list_error_title,
            messageRes = R.string.guest_request_message_send_error,
            positiveButton = AlertDialogButton(R.string.guest_list_retry) { dialog, _ ->
                dialog.dismiss()
                // Retry sends again with whatever message and mode the view model already holds.
                viewModel.sendMessage()
            },
            negativeButton = AlertDialogButton(R.string.guest_list_cancel) { dialog, _ ->
                dialog.dismiss()
            },
        )?.show()
    }

    private fun dismissWithCallback() {
        // The callback runs before dismiss, and only for the Idle state, not for toolbar
        // navigation.
        onDismissCallback?.invoke()
        dismiss()
    }

    override fun getAppBarLayout(): AppBarLayout? = cachedAppBarLayout

    override val isBackDismissible: Boolean get() = backDismissible

    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.prepareDefault(
            title = getString(R.string.guest_request_message_title),
            onNavigationClick = { dismiss() },
            onTitleClick = { binding?.scrollView?.scrollTo(0, 0) }
        )
        toolbar.inflateMenu(R.menu.rsvp_request)

        toolbar.setSafeOnMenuItemClickListener {
            return@setSafeOnMenuItemClickListener when (it.itemId) {
                R.id.send -> {
                    // Example: website card checked and hasCoupleWebsite false opens the website
                    // dialog; website card checked with a site, or the public URL card checked,
                    // sends directly.
                    val shouldShowDialog = binding?.secondCheckCard?.cardChecked == true && !hasCoupleWebsite
                    if (shouldShowDialog) {
                        showWeddingWebsiteDialog()
                    } else {
                        viewModel.sendMessage()
                    }
                    true
                }
                else -> false
            }
        }
    }

    private fun showGuestMessageError() {
        binding?.editText?.error = getString(R.string.guest_request_message_error)
    }

    private fun showWeddingWebsiteDialog() {
        val info = viewModel.getWeddingInfo()
        val userName = info?.userName
        val partnerName = info?.partnerName
        val date = info?.date
        // The month is shown only when the wedding info has a date.
        val isMonthVisible = info?.date != null
        val path = info?.website?.path

        WebsiteCreationDialogFragment.newInstance(
            userName,
            partnerName,
            date,
            isMonthVisible,
            path
        ) {
            // The created site's admin URL becomes the public URL, and the site object is stored
            // on the wedding info the view model returns, so later reads see it.
            viewModel.setPublicUrl(it.adminUrl)
            viewModel.getWeddingInfo()?.website = it
            // Recomputed from the stored site, so a result without a couple path leaves Send
            // opening this dialog again.
            hasCoupleWebsite = viewModel.getWeddingInfo()?.website?.couplePath != null
            binding?.secondCheckCard?.cardChecked = true

            binding?.secondCheckCard?.run {
                showWebsiteCaption(
                    view = this,
                    title = it.path,
                    contentUrl = it.couplePath,
                    premiumUrl = it.premiumUrl
                )
            }

            binding?.root?.customSnackbar(
                title = getString(R.string.guest_list_rsvp_creation_website_success),
                backgroundColorRes = R.color.snackbar_background,
                textColorRes = R.color.snackbar_title,
                iconRes = R.drawable.ic_snackbar_success
            )?.show()
        }.show(childFragmentManager, WebsiteCreationDialogFragment::class.java.simpleName)
    }

    private fun showWebsiteCaption(
        view: CheckCardView,
        title: String?,
        contentUrl: String?,
        premiumUrl: String?
    ) {
        val websiteCaption = WebsiteCaptionView(view.context).apply {
            this.title = title
            // Example: premiumUrl null or empty shows contentUrl as the body with the title
            // visible; a non-empty premiumUrl replaces the body and hides the title.
            body = if (premiumUrl.isNullOrEmpty()) contentUrl else premiumUrl
            viewBinding.title.visibleOrGone(premiumUrl.isNullOrEmpty())
        }
        view.setContent(websiteCaption)
        // With a caption, clicking the card can only check it, never uncheck it.
        view.setSafeOnClickListener {
            if (!view.cardChecked) {
                view.cardChecked = true
            }
        }
    }

    private fun showAddWebsiteButton(view: CheckCardView) {
        val textView = TextView(ContextThemeWrapper(view.context, R.style.GuestLinkText)).apply {
            text = getString(R.string.guest_request_message_add_website)
        }
        view.setContent(textView)
        // Without a website, clicking the card opens the creation dialog and leaves its check
        // state unchanged.
        view.setSafeOnClickListener {
            showWeddingWebsiteDialog()
        }
    }

    companion object RequestRsvpMessageDialogFragmentFactory {
        fun newInstance(guestIdList: List<Int>, onDismissCallback: (() -> Unit)?) =
            RequestRsvpMessageDialogFragment().apply {
                // The list is copied into an ArrayList because getIntegerArrayList reads it back
                // from the bundle, while the callback is kept only on this instance.
                arguments = bundleOf("guestIdList" to ArrayList(guestIdList))
                this.onDismissCallback = onDismissCallback
            }
    }
}
