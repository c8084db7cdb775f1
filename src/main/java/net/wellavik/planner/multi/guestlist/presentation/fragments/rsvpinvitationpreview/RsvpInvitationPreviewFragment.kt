/*
 * Shows a full-screen dialog that previews an online RSVP invitation and lets the user pick guests
 * to send it to. The factory stores the inputs in the arguments bundle, and prepareUI fills the
 * card from them once the view is bound. Sending starts from the secondary button: the RSVP
 * request dialog either returns guest ids to the view model or opens the manage-guest dialog,
 * whose result reopens the request dialog. The view model's viewState then drives the loading
 * indicator, error snackbars and the final dismiss.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bravatec.android.lib.accessibility.extensions.addAccessibilityTitle
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toDateTime
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.GuestlistStyles
import net.wellavik.planner.multi.guestlist.databinding.GuestlistMainBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.AddGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestDialogFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.RsvpPreviewError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.RsvpPreviewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.InvitationPreviewActions
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.RsvpInvitationPreviewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RsvpInvitationPreviewFragment : DialogFragment() {

    companion object Factory {
        fun create(
            eventId: Int?,
            sendInvitationInput: SendInvitationInput,
            eventName: String,
            weddingWebsite: WeddingWebsite,
            onSuccess: (() -> Unit)?
        ): RsvpInvitationPreviewFragment {
            // The inputs go in the arguments bundle, so a dialog the system re-creates gets them
            // back; the view model is built from eventId and invitationInput. onSuccess, a
            // callback, is kept in a plain field.
            val fragment = RsvpInvitationPreviewFragment()
            fragment.arguments = bundleOf(
                "eventId" to eventId, "invitationInput" to sendInvitationInput,
                "eventName" to eventName, "weddingWebsite" to weddingWebsite
            )
            // A dialog the system re-creates starts with onSuccess null, so a later IdleState only
            // dismisses it.
            fragment.onSuccess = onSuccess
            return fragment
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use goes through binding?. and
     * does nothing while no view exists.
     */
    private var binding: GuestlistMainBinding? = null
    /**
     * Resolved lazily, so eventId and invitationInput are read from the arguments on first access
     * (observeViewState in onViewCreated).
     */
    private val viewModel: InvitationPreviewActions by viewModel<RsvpInvitationPreviewViewModel> {
        parametersOf(eventId, invitationInput)
    }
    private val eventId: Int? by lazy { arguments?.get("eventId") as Int? }
    private val invitationInput: SendInvitationInput? by lazy { arguments?.getSerializable("invitationInput") as SendInvitationInput? }
    private val eventName: String? by lazy { arguments?.getString("eventName") }
    /**
     * Read on first use in prepareUI; the non-null cast expects the factory to have put a
     * weddingWebsite in the bundle.
     */
    private val weddingWebsite: WeddingWebsite by lazy { arguments?.getSerializable("weddingWebsite") as WeddingWebsite }
    private var onSuccess: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the dialog theme to
        // apply.
        setStyle(STYLE_NORMAL, GuestlistStyles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment itself adds the returned view to its
        // container.
        return inflater.inflate(GuestlistLayouts.rsvpInvitationPreview, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before prepareUI and observeViewState run, since both skip their
        // work when it is null.
        this.binding = GuestlistMainBinding.bind(view)
        prepareUI()
        observeViewState()
    }

    private fun handleContent(contentState: ViewState.Content<*>) {
        val state = contentState.value as? RsvpPreviewState
        // Only IdleState counts as finished; any other content, or a value that is not an
        // RsvpPreviewState, leaves the dialog open.
        if (state is RsvpPreviewState.IdleState) {
            onSuccess?.invoke()
            this.dismiss()
        }
    }

    private fun handleError(errorState: ViewState.Error<*>) {
        // Errors other than these three types show no snackbar.
        when (val error = errorState.error) {
            is ErrorResponse.Unexpected, is RsvpPreviewError.ThrowableError -> {
                showSnackbar(GuestlistResourceIds.unexpectedError)
            }
            is ErrorResponse.NoInternet -> {
                showSnackbar(GuestlistResourceIds.noInternetError)
            }
        }
    }

    private fun openAddGuest() {
        // The four values returned by the manage-guest dialog are ignored; any result just reopens
        // the RSVP request so the new guest can be chosen.
        ManageGuestDialogFragment.create(
            unlockManageGuest = {},
            resultCallback = { _, _, _, _ ->
                openRsvpRequest()
            }
        ).show(childFragmentManager, AddGuestFragment::class.java.simpleName)
    }

    private fun openRsvpRequest() {
        // Passing openAddGuest lets the request dialog hand off to adding a guest, which in turn
        // returns here; the chosen guest ids go to sendInvitation, and the result comes back
        // through viewState.
        RsvpRequestDialogFragment.create(
            MessageOptions.SEND_ONLINE_INVITATION,
            viewModel.eventId,
            ::openAddGuest
        ) { guestIds ->
            viewModel.sendInvitation(guestIds)
        }.show(childFragmentManager, RsvpRequestDialogFragment::class.java.name)
    }

    @SuppressLint("SetTextI18n")
    private fun prepareUI() {
        // With no binding nothing is set up; with no invitationInput the card text is skipped but
        // the buttons and accessibility title are still wired.
        binding?.let { invitationBinding ->
            invitationInput?.let {
                // Only a non-empty cover URL is loaded, so a null or empty one leaves the image as
                // the layout defines it.
                it.coverUrl?.takeIf { coverUrl -> coverUrl.isNotEmpty() }?.let { coverUrl ->
                    invitationBinding.image.loadUrl(coverUrl)
                }
                invitationBinding.helperText.text = it.title
                invitationBinding.titleText.text = "${it.userName} & ${it.partnerName}"
                // The event name line is hidden when eventName is null or empty.
                invitationBinding.message.visibleOrGone(!eventName.isNullOrEmpty())
                invitationBinding.message.text = eventName
                invitationBinding.subtitle.text = it.date?.toDateTime("MMMM dd, yyyy")
                invitationBinding.caption.text = it.location
                invitationBinding.footer.text = it.message
                invitationBinding.primaryButton.visibleOrGone(it.includeRsvp)
                // Premium URL first, otherwise the website path plus the couple path
                val premiumUrl = weddingWebsite.premiumUrl.orEmpty()
                val couplePath = weddingWebsite.couplePath.orEmpty()
                val url = if (premiumUrl.isNotEmpty()) {
                    premiumUrl
                } else if (couplePath.isNotEmpty()) {
                    "${weddingWebsite.path}/${couplePath}"
                } else {
                    null
                }
                if (url != null) {
                    // The scheme is added here, so the stored values are expected to be without
                    // it; the underline flag is OR'd in to keep the view's other paint flags.
                    invitationBinding.extraText.text = "https://$url"
                    invitationBinding.extraText.paintFlags = invitationBinding.extraText.paintFlags or
                        Paint.UNDERLINE_TEXT_FLAG
                } else {
                    // Reached only when couplePath is null or empty, so there is no link to show.
                    invitationBinding.extraText.gone()
                }
                // This hides the whole footer when the website is not included, whatever link was
                // set above.
                invitationBinding.footerLayout.visibleOrGone(it.includeWeddingWebsite)
            }
            invitationBinding.secondaryButton.setSafeOnClickListener {
                openRsvpRequest()
            }
            invitationBinding.icon.setSafeOnClickListener {
                dismiss()
            }
            // The title is built from helperText, which holds the invitation title when
            // invitationInput was present.
            addAccessibilityTitle(
                "${invitationBinding.helperText.text} ${getString(GuestlistResourceIds.accessibilityTitleSuffix)}"
            )
        }
    }

    private fun observeViewState() {
        // Every emission shows the loading view only while the state is Loading, and always shows
        // the content and hides the error view before the state is handled.
        viewModel.viewState.observe(this) { viewState ->
            binding?.let {
                it.loadingView.visibleOrGone(viewState is ViewState.Loading)
                it.content.visible()
                it.errorView.gone()
            }
            when (viewState) {
                is ViewState.Content<*> -> handleContent(viewState)
                is ViewState.Error<*> -> handleError(viewState)
                else -> Unit
            }
        }
    }

    private fun showSnackbar(titleResId: Int) {
        // A snackbar appears only while the view exists and only when customSnackbar returns one.
        binding?.root?.let {
            it.customSnackbar(
                title = getString(titleResId),
                backgroundColorRes = GuestColorResources.snackbarBackground,
                textColorRes = GuestColorResources.snackbarText
            )?.show()
        }
    }

}
