/*
 * A full-screen dialog fragment for editing a profile. It is handed a HomeScreenAndroidViewModel
 * through newInstance and passes it to its own EditProfileViewModel in onCreate. It observes
 * one-shot events from the view models, and each event opens a role choice list, a date picker,
 * one of two time pickers or a confirmation alert whose accept button calls saveProfile. Role
 * LiveData from the shared state is turned into labels and written into two text fields. A loading
 * event from the shared state dismisses the dialog, and every dismissal clears the shared pending
 * flag.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import com.bravatec.android.lib.android.extensions.toPx
import java.util.Calendar
import kotlin.math.roundToInt
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.ThemeResources
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.BaseViewModelDialogFragment
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.widget.Countdown
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.planner.android.utils.KeyboardHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Create it through newInstance, so that hscVM is set before onCreate runs.
 */
internal class EditProfileDialog(

) : BaseViewModelDialogFragment<EditProfileViewModel>(), EditProfileAccessibility {

    companion object Factory {
        /**
         * The values are assigned as plain properties, not fragment arguments, so a fragment
         * rebuilt by the system starts without hscVM and onCreate then dismisses it.
         */
        fun newInstance(hscVM: HomeScreenAndroidViewModel, coverPending: Boolean) =
                EditProfileDialog().apply {
                    this.hscVM = hscVM
                    this.coverPending = coverPending

                }
    }


    /**
     * Kept so showOptionsDialog can check isShowing and not stack a second list on top of an open
     * one.
     */
    private var optionsDialog: AlertDialog? = null
    /**
     * Kept for the same isShowing check in showDatePicker.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * When true, onViewCreated asks hscVM to show the hint for the cover image type.
     */
    private var coverPending: Boolean = false

    override fun getLayoutResId(): Int = LayoutIds.dialog_edit_profile

    /**
     * Scoped to this fragment, while mvvmViewModel comes from sharedViewModel and is shared with
     * the host activity.
     */
    val viewModel: EditProfileViewModel by viewModel()

    private val flagSystemManager: FeatureFlags by inject()

    private val mvvmViewModel: LauncherViewModel by sharedViewModel()

    private val plannerUtils: KeyboardHelper by inject()

    /**
     * Maps binding variable ids to models. Reading hscVM here throws if it was never assigned.
     */
    override fun getViewModels(): Map<Int, ViewModel> = mapOf<Int, ViewModel>(
            BindingVariables.viewModel to viewModel,
            BindingVariables.mvvmViewModel to mvvmViewModel,
            BindingVariables.hscVM to hscVM
    )

    lateinit var hscVM: HomeScreenAndroidViewModel
    /**
     * Lets onStart choose between the first-show and reshow window animations.
     */
    private var firstStart = true

    // Maps a role key to its display label.
    private fun getRoleLabel(role: String): String? {
        // Any key not listed gives null, so the role observers then call setText(null), which
        // empties the field.
        return when (role) {
            "other" -> getString(StringResources.role_other)
            "guest" -> getString(StringResources.role_guest)
            "groom" -> getString(StringResources.role_groom)
            "bride" -> getString(StringResources.role_bride)
            "couple" -> getString(StringResources.role_couple)
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.vendorSearchDialog)
        // Without hscVM the view model cannot be wired and the observers could not be attached, so
        // the dialog closes itself at once.
        if (::hscVM.isInitialized) {
            viewModel.hscVM = hscVM
            observeViewModel()
        } else {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether it came from the user or from the loading event.
        hscVM.state.pending = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        // The entry animation is only used on the first start.
        if (firstStart) {
            dialog?.window?.setWindowAnimations(ThemeResources.firstShowAnimation)
            firstStart = false
        } else {
            dialog?.window?.setWindowAnimations(ThemeResources.reshowAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { plannerUtils.attachHideKeyboardListener(it, view) }
        this.view?.findViewById<Countdown>(ViewIds.countdown)?.let {
            setupCountdownClick(it)
        }
        // Posted so that the hint is requested only after the view has been attached.
        this.view?.post {
            if (coverPending) hscVM.showTypeHint(ImageType.COVER)
        }
        // Accessibility setup gets the lifecycle's coroutine scope.
        view.setupAccessibility(lifecycle.coroutineScope)
    }

    private fun setupCountdownClick(countdown: Countdown) {
        countdown.setOnClickListener { scrollToView(it) }
    }

    private fun scrollToView(_view: View) {
        // Example: if the countdown sits at y 200 with height 100 and the offset converts to 144,
        // the scroll view moves to y 444, past the countdown's bottom edge.
        val offset = 48.toPx()
        val position = _view.y + _view.height + offset
        view?.findViewById<ScrollView>(ViewIds.scroll_view)?.scrollTo(0, position.roundToInt())
    }

    private fun observeViewModel() {
        // All observers use this fragment as lifecycle owner and act only inside consume on each
        // event wrapper.
        hscVM.state.loadingEvent().observe(this) { it?.consume { dismiss() } }
        // The Boolean payload chooses which role is being edited, and showOptionsDialog passes it
        // on to getRoleId and setRole.
        viewModel.marriedChangedEvent.observe(this) { event ->
            event?.consume { showOptionsDialog(it) }
        }
        viewModel.saveSuccessEvent.observe(this) { it?.consume { showDatePicker() } }
        viewModel.dismissEvent.observe(this) { it?.consume { showEndTimePicker() } }
        viewModel.showLoaderEvent.observe(this) { it?.consume { showStartTimePicker() } }
        viewModel.errorState.observe(this) { it?.consume { showConfirmDialog() } }
        viewModel.hscVM.state.partnerRole().observe(
                this
        ) { role ->
            val roleName = role?.let { getRoleLabel(it) }
            view?.findViewById<EditText>(ViewIds.partner_role)?.let {
                // Comparing first avoids setText when the label is unchanged, since setText resets
                // the cursor and fires text watchers.
                if (it.text.toString() != roleName) {
                    it.setText(roleName)
                }
            }
        }
        viewModel.hscVM.state.ownerRole().observe(
                this
        ) { role ->

            val roleName = role?.let { getRoleLabel(it) }
            view?.findViewById<EditText>(ViewIds.user_role)?.let {
                if (it.text.toString() != roleName) {
                    it.setText(roleName)
                }
            }
        }
    }

    private fun showConfirmDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(StringResources.confirm_title)
            builder.setMessage(StringResources.confirm_message)
            // Accepting closes the alert and then saves. Cancelling only closes it.
            builder.setPositiveButton(StringResources.confirm_accept) { dialog, _ ->
                dialog.dismiss()
                viewModel.saveProfile()
            }
            builder.setNegativeButton(StringResources.confirm_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    private fun showOptionsDialog(show: Boolean) {
        // The flag chooses between two lists: couple and guest, or bride, groom and other. The
        // tapped index goes to setRole as-is, so the same index means a different role depending
        // on the flag.
        val optionsSpouseRoles = flagSystemManager.isCoupleMerged()
        val options = if (optionsSpouseRoles) {
            arrayOf(
                    getString(StringResources.role_couple),
                    getString(StringResources.role_guest),
            )
        } else {
            arrayOf(
                    getString(StringResources.role_bride),
                    getString(StringResources.role_groom),
                    getString(StringResources.role_other),
            )
        }
        // Used as the preselected item in the list. The list is only built when no earlier options
        // dialog is still showing.
        val ownerRole = viewModel.getRoleId(show)
        if (optionsDialog?.isShowing != true) {
            context?.let {
                optionsDialog = AlertDialog.Builder(it)
                        .setSingleChoiceItems(options, ownerRole) { dialog, which ->
                            viewModel.setRole(show, which)
                            dialog.dismiss()
                        }
                        .create()
                        .apply { show() }
            }
        }
    }

    private fun showDatePicker() {
        if (datePickerDialog?.isShowing != true) {
            context?.let {
                // The view model itself is the date-set listener. Each field falls back to the
                // current date when weddingDate is null, and Calendar.MONTH is zero-based, as
                // DatePickerDialog expects.
                datePickerDialog = DatePickerDialog(
                        it, viewModel,
                        (viewModel.weddingDate.value ?: Calendar.getInstance()).get(Calendar.YEAR),
                        (viewModel.weddingDate.value ?: Calendar.getInstance()).get(Calendar.MONTH),
                        (viewModel.weddingDate.value ?: Calendar.getInstance()).get(Calendar.DATE)
                )
                datePickerDialog?.show()
            }
        }
    }

    private fun showStartTimePicker() {
        // Seeded from weddingEndTime, or 00:00 when it is unset. The chosen hour and minute go to
        // setWeddingEndHourMinute, and the clock style follows the device's 24-hour setting.
        TimePickerDialog(
                context,
                { _, hour, minute -> viewModel.setWeddingEndHourMinute(hour, minute) },
                viewModel.weddingEndTime.value?.get(Calendar.HOUR_OF_DAY) ?: 0,
                viewModel.weddingEndTime.value?.get(Calendar.MINUTE) ?: 0,
                DateFormat.is24HourFormat(context)
        ).show()
    }

    private fun showEndTimePicker() {
        // Seeded from weddingStartTime, or 00:00 when it is unset. The chosen hour and minute go
        // to setWeddingStartHourMinute.
        TimePickerDialog(
                context,
                { _, hour, minute -> viewModel.setWeddingStartHourMinute(hour, minute) },
                viewModel.weddingStartTime.value?.get(Calendar.HOUR_OF_DAY) ?: 0,
                viewModel.weddingStartTime.value?.get(Calendar.MINUTE) ?: 0,
                DateFormat.is24HourFormat(context)
        ).show()
    }

}
