/*
 * Collects two names, an optional wedding date and a URL slug, and asks the view model to create a
 * wedding website, reporting the result to a caller-supplied callback. Initial values come from
 * the fragment arguments and are pushed into the view model in onViewCreated; after that, each
 * field edit writes straight back to the view model. The save menu item validates the fields and
 * then triggers creation. The outcome then comes back through the view model's view state, which
 * either dismisses the dialog with the created site or routes the error to a field, a snackbar or
 * the connection error view.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListEditFormBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteCreationError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteState
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.RsvpWebsiteView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.RsvpWebsiteViewModel
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebsiteCreationDialogFragment : BaseFullScreenDialogFragment() {

    private val viewModel: RsvpWebsiteView by viewModel<RsvpWebsiteViewModel>()
    /**
     * Set only by newInstance and never put in the arguments bundle; while it is null, a created
     * website is not reported to anyone.
     */
    private var onWebsiteCreated: ((WeddingWebsite) -> Unit)? = null
    private val userName: String? by lazy { arguments?.getString("userName") }
    private val partnerName: String? by lazy { arguments?.getString("partnerName") }
    /**
     * Seconds, not milliseconds: setupDatePicker converts it to millis for the picker and converts
     * picked dates back to seconds.
     */
    private val weddingDate: Long? by lazy { arguments?.get("weddingDate") as Long? }
    private val dateHidden: Boolean by lazy { arguments?.getBoolean("dateHidden") ?: false }
    private val urlLabel: String? by lazy { arguments?.getString("urlLabel") }


    override val isBackDismissible: Boolean = false

    override fun getAppBarLayout(): AppBarLayout? = run { binding?.appBarLayout }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why callbacks and the state
     * observer reach views through binding?.
     */
    private var binding: GuestListEditFormBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuestListEditFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty gives the view model "" instead of null when no name was passed, so the slug
        // built from it reads e.g. "-and-bob" rather than "null-and-bob".
        viewModel.userName = userName.orEmpty()
        viewModel.partnerName = partnerName.orEmpty()
        viewModel.setWeddingDate(weddingDate)
        binding?.let { setupViews(it) }
        observeViewState()
    }

    private fun hideKeyboard() {
        context?.closeKeyboard()
    }

    // region Private functions

    private fun setupViews(binding: GuestListEditFormBinding) = with(binding) {
        setupToolbar(binding)
        setupUserNameField(editInputFirst)
        setupPartnerNameField(editInputSecond)
        setupDatePicker(dropDown)
        setupUrlField(editInputThird)
        editConnectionError.attach(viewModel, this@WebsiteCreationDialogFragment)
    }

    private fun setupToolbar(binding: GuestListEditFormBinding) = with(binding.toolbar) {
        prepareDefault(onNavigationClick = { dismiss() })
        setSafeOnMenuItemClickListener {
            if (it.itemId == R.id.guest_edit_formSave) {
                hideKeyboard()

                // The && chain short-circuits, so only the first invalid field in top-to-bottom
                // order gets an error message per save tap.
                val areFieldsValid = validateNameNotEmpty(binding.editInputFirst) &&
                        validateNameNotEmpty(binding.editInputSecond) &&
                        validateDateSelection(binding.dropDown, showError = true) &&
                        validateUrlSlug(binding.editInputThird)

                // No result is returned here; success or failure arrives later through
                // observeViewState.
                if (areFieldsValid) viewModel.createWebsite()

                // Returning true marks the save item as handled; any other item returns false.
                true
            } else {
                false
            }
        }
    }

    private fun setupUserNameField(field: GPEditText) {
        field.setText(viewModel.userName)
        // Every name edit regenerates the slug, so any manual slug edit is overwritten by the next
        // name change.
        field.onTextChanged = { text ->
            viewModel.userName = text

            binding?.editInputThird?.let { updateUrlFromNames(it) }
        }
    }

    private fun setupPartnerNameField(field: GPEditText) {
        field.setText(viewModel.partnerName)
        field.onTextChanged = { text ->
            viewModel.partnerName = text
            binding?.editInputThird?.let { updateUrlFromNames(it) }
        }
    }

    private fun setupDatePicker(dateField: GPDropDown) {
        dateField.visibleOrGone(!dateHidden)
        // Example: a stored 86400 seconds becomes 86_400_000 ms for the picker; null leaves the
        // picker without a selection.
        val initialDateMillis = weddingDate?.let { TimeUnit.SECONDS.toMillis(it) }
        dateField.pickerMode = (
            GPDropDownMode.Date(
                2,
                selectedDate = initialDateMillis,
                onDateSelected = { date ->
                    viewModel.setWeddingDate(TimeUnit.MILLISECONDS.toSeconds(date))
                }
            )
        )
    }

    private fun setupUrlField(urlField: GPEditText) {
        urlField.topLabel = urlLabel
        // Keeps the view model's slug in step with whatever text the URL field holds, including
        // text set by updateUrlFromNames.
        urlField.onTextChanged = { text -> viewModel.setWebsiteSlug(text) }
        // Fills the slug from the names already in the view model as soon as the field is set up.
        updateUrlFromNames(urlField)
    }

    private fun observeViewState() {
        // Observed with the fragment itself as lifecycle owner, so an emission can arrive while
        // binding is null and the view updates are then skipped.
        viewModel.viewState.observe(this@WebsiteCreationDialogFragment) { viewState ->
            binding?.apply {
                editLoading.visibleOrGone(viewState is ViewState.Loading)
                // Each new state clears an earlier connection error before handleError can show a
                // fresh one.
                editConnectionError.makeInvisible()
            }

            when (viewState) {
                is ViewState.Content<*> -> (viewState.value as? WebsiteState)?.handleState()
                is ViewState.Error<*> -> viewState.error.handleError()
                else -> Unit
            }
        }
    }

    // endregion

    // region Handle functions

    private fun WebsiteState.handleState() {
        when (this) {
            is WebsiteState.LoadedWebsite -> onWebsiteCreatedResult()
            else -> Unit
        }
    }

    private fun Throwable.handleError() {
        // CauseError shows a snackbar, ThrowableError marks the URL field, NoInternet shows the
        // connection-lost variant of the error view, and anything else shows its generic variant.
        when (this) {
            is WebsiteCreationError.CauseError -> showSnackbar(R.string.website_creation_error)
            is WebsiteCreationError.ThrowableError -> binding?.editInputThird?.error = getString(R.string.website_creation_url_get_site_error)
            is ErrorResponse.NoInternet -> binding?.editConnectionError?.showError(
                isConnectionLost = true,
                trackingInfo = DonutWorryTrackingFormatter().formatNativeErrorMessage(false, "WebsiteCreationDialogFragment", null)
            )
            else -> binding?.editConnectionError?.showError(
                isConnectionLost = false,
                trackingInfo = DonutWorryTrackingFormatter().formatNativeErrorMessage(true, "WebsiteCreationDialogFragment", null)
            )
        }
    }

    private fun WebsiteState.LoadedWebsite.onWebsiteCreatedResult() {
        // The dialog is dismissed before the callback receives websiteInfo.
        dismiss()
        onWebsiteCreated?.invoke(websiteInfo)
    }

    // endregion

    // region Validation

    private fun validateNameNotEmpty(field: GPEditText): Boolean {
        // Null and "" both fail and put the name error on the field; any other text, even spaces,
        // passes.
        return field.text.isNullOrEmpty().not().also { isValid ->
            if (isValid.not()) field.error = getString(R.string.website_creation_error_name)
        }
    }

    private fun validateUrlSlug(field: GPEditText): Boolean {
        // The slug must be one or more ASCII letters, digits, "_" or "-": "ann-and-bob" passes,
        // while "", "ann&bob" and "zoë-and-bob" fail.
        return field.text.orEmpty().matches("^[a-zA-Z0-9_-]+$".toRegex()).also { isValid ->
            if (isValid.not()) field.error = getString(R.string.website_guest_list_url_characters)
        }
    }

    private fun validateDateSelection(dateField: GPDropDown, showError: Boolean = true): Boolean {
        // A hidden date field, which is the case when dateHidden is true, always passes, because
        // the date is then not required.
        val visible = dateField.visibility == View.VISIBLE
        val dateSpecified = dateField.text.isNullOrEmpty().not()

        // The error is only set on a visible, empty field, and only when showError is true.
        if (visible && dateSpecified.not() && showError) {
            dateField.error = getString(R.string.website_creation_error_date)
        }

        return when {
            visible && dateSpecified -> true
            visible.not() -> true
            else -> false
        }
    }

    // endregion

    // region Private utils

    private fun updateUrlFromNames(urlField: GPEditText) {
        // Example: "Ann Marie" and "Bob" give "ann-marie-and-bob"; Locale.ROOT keeps the
        // lowercasing the same on every device locale, and only spaces are replaced, so other
        // punctuation stays and can fail validateUrlSlug.
        urlField.setText("${viewModel.userName}-and-${viewModel.partnerName}".lowercase(Locale.ROOT).replace(' ', '-'))
    }

    private fun showSnackbar(@StringRes message: Int) {
        // Does nothing when the view is gone, since binding is then null.
        binding?.root?.customSnackbar(
            getString(message),
            R.color.snackbar_background,
            R.color.snackbar_text
        )?.show()
    }

    // endregion

    companion object Factory {
        /**
         * Builds the dialog with its inputs; weddingDate is expected in seconds, and a null date
         * is stored as null so the lazy read also yields null.
         */
        fun newInstance(
            userName: String?,
            partnerName: String?,
            weddingDate: Long?,
            dateHidden: Boolean,
            urlLabel: String?,
            onWebsiteCreatedSuccess: (WeddingWebsite) -> Unit,
        ) = WebsiteCreationDialogFragment().apply {
            // The values go in the arguments, so a dialog the system re-creates keeps them.
            arguments = bundleOf(
                "userName" to userName, "partnerName" to partnerName, "weddingDate" to weddingDate,
                "dateHidden" to dateHidden, "urlLabel" to urlLabel
            )
            // The callback stays on this instance only, because a lambda is not put in the bundle.
            this.onWebsiteCreated = onWebsiteCreatedSuccess
        }
    }
}
