/*
 * Runs the profile form as a full-screen dialog fragment. onViewCreated builds the toolbar with a
 * save item, observes the view model and asks it to load the profile. render then binds the form
 * on LoadSuccess, and on SaveSuccess it reports and dismisses. The form managers, the inner
 * FieldBinders and save all share one SaveUserProfileFieldsInput and one change flag. setUp
 * supplies the home state, variant and callbacks, and the companion factories call it right after
 * construction.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import com.google.android.material.appbar.AppBarLayout
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.planner.features.vendor_search.VendorSearchDialog
import net.wellavik.planner.multi.home.R
import net.wellavik.planner.multi.home.databinding.EditFormBinding
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.EditProfileDialog.ToolbarAccessibility.addAccessibilityDescriptions
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.EditProfileDialog.ToolbarAccessibility.resetToolbarAccessibility
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.AvatarsManager
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.AvatarsManager.AvatarsBinder.prepareAvatars
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.CelebrationTimeBinder
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.CityDropDownBinder
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.CurrencyInputBinder
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.FormValidatorHost
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.FormValidatorHost.FormValidator.validateFields
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.ProfileFormManager
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.ProfileFormManager.ProfileFormBinder.bindProfileFields
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.ProfileFormManager.ProfileFormBinder.hideKeyboardFromFields
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.RoleDropDownBinder
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.VenueDropDownBinder
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.managers.WeddingDateBinder
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.model.ProfileResult
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModelImpl
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile form: loads the user's profile, binds every field through the edit-profile
 * managers, and saves the typed values once the form validates. The home screen's header state
 * feeds the two avatars. A save reports true to onSaved; closing the form runs onClosed.
 */
open class EditProfileFullDialog : BaseFullScreenDialogFragment(true), EditProfileDialog,
    ProfileFormManager, FormValidatorHost, AvatarsManager {

    /**
     * Koin creates the view model lazily, scoped to this fragment.
     */
    override val viewModel: EditProfileViewModel by viewModel<EditProfileViewModelImpl>()
    private val flagSystemManager: FeatureFlags by inject()

    override val isBackDismissible: Boolean = true
    /**
     * viewLifecycleOwner throws when no view exists, so this may be read only between onCreateView
     * and onDestroyView.
     */
    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    protected var homeState: HomeScreenViewModel? = null
    protected var variant: Int = 1
    /**
     * render only ever passes true.
     */
    private var onSaved: ((Boolean) -> Unit)? = null
    private var onClosed: (() -> Unit)? = null

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a null check or an
     * early return.
     */
    internal var binding: EditFormBinding? = null
    /**
     * One input object for the fragment's lifetime. The field binders fill it, and save hands it
     * to the view model.
     */
    private val saveInput = SaveUserProfileFieldsInput()
    private var changed = false
    private val fieldBinders = FieldBinders()

    companion object {
        fun newInstance(
            homeState: HomeScreenViewModel,
            variant: Int,
            onSaved: ((Boolean) -> Unit)?,
            onClosed: (() -> Unit)?
        ) = EditProfileFullDialog().also { it.setUp(homeState, variant, onSaved, onClosed) }
    }

    internal fun setUp(
        homeState: HomeScreenViewModel,
        variant: Int,
        onSaved: ((Boolean) -> Unit)?,
        onClosed: (() -> Unit)?
    ) {
        this.homeState = homeState
        this.variant = variant
        this.onSaved = onSaved
        this.onClosed = onClosed
    }

    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar

    override fun markChanged(changed: Boolean) {
        // The flag is sticky: after markChanged(true), a later markChanged(false) leaves it true.
        this.changed = this.changed || changed
    }

    override fun getSaveInput(): SaveUserProfileFieldsInput = saveInput

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditFormBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Navigating back dismisses without saving.
            toolbar.prepareDefault(getString(R.string.edit_profile_title), { dismiss() })
            // The save item is added in code each time the view is built. The listener returns
            // true to mark the click as handled.
            toolbar.menu.add(R.string.edit_profile_save).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener { save(); true }
            }
            errorView.attach(viewModel, viewLifecycleOwner)
            addAccessibilityDescriptions(this)
        }
        // Observing with viewLifecycleOwner stops delivery at onDestroyView.
        viewModel.getViewState().observe(viewLifecycleOwner) { render(it) }
        viewModel.loadUserProfile()
    }

    override fun onDestroyView() {
        // Runs before binding is cleared, since resetting needs the toolbar views.
        binding?.let { resetToolbarAccessibility(it) }
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The home screen opens one editor at a time; it may open another once this one is gone.
        homeState?.isVisibleBottomSheet = false
        // Runs on every destroy, including the dismiss after a save. A successful save therefore
        // calls onSaved(true) and then onClosed.
        onClosed?.invoke()
        super.onDestroy()
    }

    private fun render(state: ViewState) {
        // A state arriving with no view is dropped.
        val binding = binding ?: return
        // Loading and Waiting show the spinner, and only Content shows the form. With Error, both
        // are hidden and errorView shows the error.
        binding.loadingView.visibleOrGone(state is ViewState.Loading || state is ViewState.Waiting)
        binding.contentContainer.visibleOrGone(state is ViewState.Content<*>)
        when (state) {
            is ViewState.Content<*> -> when (state.value) {
                ProfileResult.LoadSuccess -> bindForm(binding)
                ProfileResult.SaveSuccess -> {
                    onSaved?.invoke(true)
                    // onSaved runs before dismiss, while the fragment is still attached.
                    dismiss()
                }
            }
            is ViewState.Error<*> -> binding.errorView.showError(false, javaClass.simpleName)
            else -> binding.errorView.makeInvisible()
        }
    }

    /**
     * Runs on every LoadSuccess, so a second load rebinds every field over the same saveInput.
     * homeState is null here if setUp was never called.
     */
    private fun bindForm(binding: EditFormBinding) {
        bindProfileFields(binding)
        prepareAvatars(binding, homeState)
        RoleDropDownBinder.RoleDropDownHelper.bindRole(fieldBinders, binding)
        WeddingDateBinder.WeddingDateHelper.bindWeddingDate(fieldBinders, binding)
        CelebrationTimeBinder.CelebrationTimeHelper.bindCelebrationTimes(fieldBinders, binding)
        CityDropDownBinder.CityDropDownHelper.bindCity(fieldBinders, binding, childFragmentManager)
        // Values from the venue binder go to viewModel.postUrl.
        VenueDropDownBinder.VenueDropDownHelper.bindVenue(fieldBinders, binding, childFragmentManager) {
            viewModel.postUrl(it)
        }
        CurrencyInputBinder.CurrencyInputHelper.bindCurrencyInput(fieldBinders, binding)
    }

    /**
     * Saves only a form that passes validation; an invalid field shows its error instead.
     */
    internal fun save() {
        val binding = binding ?: return
        // The keyboard is hidden before validating, whatever the outcome.
        hideKeyboardFromFields(binding)
        // The minimum name length comes from feature flags.
        if (validateFields(binding, flagSystemManager.minNameLength)) {
            viewModel.saveUserProfile(saveInput)
        }
    }

    /** The field helpers read the same view model, save input and change flag as the form. */
    private inner class FieldBinders : RoleDropDownBinder, WeddingDateBinder, CelebrationTimeBinder,
        CityDropDownBinder, VenueDropDownBinder, CurrencyInputBinder {
        private var vendorDialog: VendorSearchDialog? = null
        /**
         * Starts empty, and onValueChanged turns a null value into an empty string.
         */
        override var lastRenderedText: String = ""

        override fun getViewModel(): EditProfileViewModel = viewModel
        override fun getSaveInput(): SaveUserProfileFieldsInput = saveInput
        override fun getFlagSystemManager(): FeatureFlags = flagSystemManager
        /**
         * Forwards to markChanged, so false never clears an earlier change.
         */
        override fun notifyChanged(force: Boolean) = markChanged(force)
        override fun getVendorDialog(): VendorSearchDialog? = vendorDialog
        override fun setVendorDialog(dialog: VendorSearchDialog?) {
            vendorDialog = dialog
        }

        override fun onValueChanged(s: String?) {
            lastRenderedText = s.orEmpty()
        }
    }
}
