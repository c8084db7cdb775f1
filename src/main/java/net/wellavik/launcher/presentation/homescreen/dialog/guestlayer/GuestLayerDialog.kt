/*
 * Full-screen dialog fragment that loads guest info through a view model, shows wedding date, city
 * and phone in a form, and lets the user edit and save them. After the view is created it binds
 * the inputs, starts observing viewState and only then requests the info. Content states fill the
 * form, Error states show a snackbar, and EmptyState closes the dialog. Edits are written straight
 * into the object returned by getCurrentInfo, and the save button is enabled only once both a date
 * and a city are set. Every dismissal reports dismissResult to onDismissCallback.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.showSnackbar
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toDate
import com.bravatec.android.lib.base.extensions.toString
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.databinding.ToolbarFormBinding
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerError
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerState
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerContract
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModel
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.multi.checklist.ChecklistColors
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import net.wellavik.planner.ui.views.forminput.FormInputView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class GuestLayerDialog : BaseFullScreenDialogFragment() {

    /**
     * Reported to onDismissCallback on every dismiss; it starts true and only an EmptyState sets
     * it to false.
     */
    private var dismissResult: Boolean = true

    var onCloseAction: (() -> Unit)? = null
    var onDismissCallback: ((Boolean) -> Unit)? = null

    private val viewModel: GuestLayerContract by viewModel<GuestLayerViewModel>()

    private var binding: ToolbarFormBinding? = null

    override val isBackDismissible: Boolean = true

    /**
     * Evaluated once on first access, so it keeps the app bar of whatever binding exists at that
     * moment.
     */
    private val appBarView by lazy {
        binding?.appBar
    }

    override fun getAppBarLayout(): AppBarLayout? = appBarView

    companion object Factory {
        fun create(
            onCloseAction: (() -> Unit)? = null,
            onDismissCallback: ((Boolean) -> Unit)? = null
        ): GuestLayerDialog =
            GuestLayerDialog().apply {
                this.onCloseAction = onCloseAction
                this.onDismissCallback = onDismissCallback
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept until onDestroyView, and every later view access goes through it
        // with safe calls.
        return ToolbarFormBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so callbacks arriving after the view is gone reach no stale views; their safe
        // calls then do nothing.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the framework's own dismiss handling.
        onDismissCallback?.invoke(dismissResult)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { setupViews(it) }
        // Observing starts before getInfo so that the states produced by the request are seen.
        observeViewModel()
        viewModel.getInfo()
    }

    private fun setupViews(binding: ToolbarFormBinding) {
        binding.toolbar.prepareDefault(title = getString(StringResources.guestLayerTitle), onNavigationClick = { dismiss() })
        binding.firstInput.bindWeddingDateClick()
        binding.secondInput.bindCityClick()
        binding.thirdInput.bindPhoneInput()
        binding.saveButton.bindSaveButton()
    }

    private fun FormInputView.bindWeddingDateClick() {
        onValueClick = { showDatePicker() }
    }

    private fun showDatePicker() {
        val context = context ?: return

        val calendar = Calendar.getInstance().apply {
            // The picker opens on the stored wedding date, or on the current date when the info or
            // its date is null.
            time = viewModel.getCurrentInfo()?.weddingDate?.toDate() ?: Date()
        }

        // Declared lateinit so the listener lambda can refer to the dialog it is passed to.
        lateinit var datePickerDialog: DatePickerDialog

        datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                datePickerDialog.dismiss()
                // After the date changes, the save button is re-evaluated, since the date is one
                // of its two requirements.
                applyWeddingDate(year, month, dayOfMonth)
                binding?.saveButton?.updateSaveButtonState()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        )
        datePickerDialog.show()
    }

    private fun applyWeddingDate(year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, like Calendar.MONTH, so it is passed through
        // unchanged; hour and minute keep the current time of day.
        val date = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DATE, dayOfMonth)
        }.time

        // The wedding date is kept in seconds
        viewModel.getCurrentInfo()?.weddingDate =
            TimeUnit.MILLISECONDS.toSeconds(date.time)

        // The same MM/dd/yyyy format is used when the form is filled from loaded state.
        binding?.firstInput?.setText(date.toString("MM/dd/yyyy"))
    }

    private fun FormInputView.bindCityClick() {
        onValueClick = { openCityPicker() }
    }

    private fun openCityPicker() {
        // With no info or no countryId the method returns before any picker is created.
        CitySearchDialogFragment.newInstance(
            countryId = viewModel.getCurrentInfo()?.countryId ?: return,
            onCitySelected = { city ->
                viewModel.getCurrentInfo()?.cityId = city.id
                viewModel.getCurrentInfo()?.cityDesc = city.desc
                binding?.secondInput?.setText(viewModel.getCurrentInfo()?.cityDesc)
                binding?.saveButton?.updateSaveButtonState()
            }
        ).show(childFragmentManager, "javaClass")
    }

    private fun FormInputView.bindPhoneInput() {
        // Each text change is stored at once; the phone does not affect whether the save button is
        // enabled.
        onTextChanged = { newValue -> viewModel.getCurrentInfo()?.phone = newValue }
    }

    private fun MaterialButton.bindSaveButton() {
        setSafeOnClickListener { viewModel.saveInfo() }
    }

    private fun MaterialButton.updateSaveButtonState() {
        // Without info, let yields null and the == true check turns it into false, which disables
        // the button.
        isEnabled = viewModel.getCurrentInfo()?.let { info ->
            info.weddingDate != null && info.cityId != null
        } == true
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this) { onViewStateChanged(it) }
    }

    private fun onViewStateChanged(state: ViewState) {
        // The loading view is visible only for Loading and hidden for every other state.
        binding?.loadingView?.visibleOrGone(state is ViewState.Loading)

        // Content whose value is not a GuestLayerState is ignored by the safe cast.
        when (state) {
            is ViewState.Content<*> -> (state.value as? GuestLayerState)?.let { populateForm(it) }
            is ViewState.Error<*> -> handleError(state.error)
            else -> Unit
        }
    }

    private fun handleError(error: Throwable) {
        // A ThrowableError closes the dialog, so its snackbar goes to the activity; other errors
        // leave the dialog open and show the snackbar on its own root view.
        if (error is GuestLayerError.ThrowableError) {
            dismiss()
            activity?.showSnackbar(
                StringResources.errorMessage,
                ChecklistColors.snackbarBackground
            )
        } else {
            showSnackbar(StringResources.errorMessage)
        }
    }

    private fun populateForm(state: GuestLayerState) {
        when (state) {
            is GuestLayerState.LoadedState -> {
                val binding = binding ?: return
                // Stored seconds are turned into milliseconds, for example 1,700,000,000 becomes
                // 1,700,000,000,000; if the date is null, the date field is left unchanged.
                state.info.weddingDate?.run { Date(TimeUnit.SECONDS.toMillis(this.toLong())) }
                    ?.let { date ->
                        binding.firstInput.setText(date.toString("MM/dd/yyyy"))
                    }

                binding.secondInput.setText(state.info.cityDesc)
                binding.thirdInput.setText(state.info.phone)

                binding.saveButton.updateSaveButtonState()
            }

            is GuestLayerState.EmptyState -> {
                // Set before dismiss so that onDismiss reports false for an empty result.
                dismissResult = false
                dismiss()
            }
        }
    }

    private fun showSnackbar(@StringRes titleResId: Int) {
        // When the view is gone, or customSnackbar returns null, nothing is shown.
        binding?.root?.apply {
            customSnackbar(
                title = getString(titleResId),
                textColorRes = ColorRes.snackbarText,
                backgroundColorRes = ColorRes.snackbarBackground
            )?.show()
        }
    }
}
