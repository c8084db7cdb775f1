/*
 * Shows a full-screen form with one text field that creates, renames or removes an item through a
 * BasicInputViewModel. The save item is enabled only while the view model accepts the typed name.
 * Saving calls updateItem with the selected item's id, or createItem when there is no item. The
 * remove row asks for confirmation before it calls removeItem. The view model's viewState then
 * drives the screen: outcome states close the dialog and go to resultCallback, and errors either
 * close it or show the inline error view. The binding is created in onCreateView, wired and
 * observed in onViewCreated, and the text field is set up again on each onResume.
 */
package net.wellavik.planner.ui.views.basicinputform

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.enableMenuItem
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.databinding.SearchScreenBinding
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment

/**
 * Full-screen dialog that creates, renames or removes one item by name. All settings come from
 * FACTORY.create: the plain values in the arguments Bundle, the view model and callbacks as fields.
 */
class BasicInputDialogFragment : BaseFullScreenDialogFragment() {

    private var binding: SearchScreenBinding? = null
    /**
     * Null in create mode, and also when the stored value is not a BasicInputItem; null makes save
     * create and makes a confirmed remove do nothing.
     */
    private val selectedItem by lazy { arguments?.getSerializable("selectedItem") as? BasicInputItem }
    private var viewModel: BasicInputViewModel? = null
    /**
     * Receives true only for ErrorResponse.NoInternet; a null result becomes an empty message
     * before it reaches the error view.
     */
    private var errorMessageProvider: ((emptyResult: Boolean) -> String?)? = null
    private var resultCallback: ((result: BasicInputState) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    private val titleText by lazy { arguments?.getString("titleText") }
    private val hintText by lazy { arguments?.getString("hintText") }
    private val inputType by lazy { arguments?.getInt("inputType") ?: 0 }
    private val showRemoveAction by lazy { arguments?.getBoolean("showRemoveAction") ?: false }
    /**
     * Read with get and a cast because bundleOf stores a null Int as null, so an absent resource
     * comes back as null rather than 0.
     */
    private val titleRes by lazy { arguments?.get("titleRes") as? Int }
    private val descriptionRes by lazy { arguments?.get("descriptionRes") as? Int }
    private var dismissable: Boolean = false
    private val alertTitleRes by lazy { arguments?.get("alertTitleRes") as? Int }
    private val alertMessageRes by lazy { arguments?.get("alertMessageRes") as? Int }
    private val confirmButtonTextRes by lazy { arguments?.get("confirmButtonTextRes") as? Int }

    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar

    override val isBackDismissible get() = dismissable

    /**
     * Runs on every edit: "ab" fails isNameValid, so save is greyed out, while "abc" enables it.
     * With no view model, the == true check also disables save.
     */
    private val textChangeListener: (String) -> Unit = { text ->
        binding?.toolbar?.enableMenuItem(
            ViewIds.actionSave,
            enabled = viewModel?.isNameValid(text) == true,
            enabledColor = ColorResources.enabledColor,
            disabledColor = ColorResources.disabledColor
        )
    }

    private fun applyState(state: BasicInputState) {
        binding?.apply {
            // Cleared first so an earlier error does not stay on screen once a new state arrives.
            errorView.makeInvisible()
        }

        when (state) {
            is BasicInputState.LoadingState -> {
                binding?.loadingView?.visible()
            }
            is BasicInputState.EntityAdded -> {
                // The dialog is dismissed before the callback, so the callback always sees it
                // closing; each outcome state is passed on unchanged.
                dismiss()
                resultCallback?.invoke(state)
            }
            is BasicInputState.EntityUpdated -> {
                dismiss()
                resultCallback?.invoke(state)
            }
            is BasicInputState.EntityRemoved -> {
                dismiss()
                resultCallback?.invoke(state)
            }
        }
    }

    private fun handleError(error: Throwable) {
        // These three failures close the dialog and call onDismissCallback instead of showing an
        // inline error; resultCallback is not called.
        when (error) {
            is BasicInputError.NetworkFailure,
            is BasicInputError.ServerFailure,
            is BasicInputError.FatalFailure -> {
                dismiss()
                onDismissCallback?.invoke()
            }
            else -> {
                // The BasicInputError cases are handled above, so this flag is true only for a
                // plain ErrorResponse.NoInternet.
                val isNetworkError = error is ErrorResponse.NoInternet
                val errorMessage = errorMessageProvider?.invoke(isNetworkError).orEmpty()
                binding?.errorView?.showError(isNetworkError, errorMessage)
            }
        }
    }

    /**
     * Runs on every resume, so the listener is attached again each time.
     */
    private fun bindInput(binding: SearchScreenBinding) {
        binding.searchInput.apply {
            topLabel = hintText
            placeHolder = hintText
            onTextChanged = textChangeListener
            // The qualifier is needed because inside apply, inputType would resolve to the view's
            // own property; this picks the fragment's value from the arguments.
            inputType = this@BasicInputDialogFragment.inputType
            context?.let { context ->
                if (!context.isAccessibilityEnabled) {
                    context.showKeyboard(inputView)
                }
            }
        }
    }

    private fun onRemoveClicked(view: View) {
        context?.apply {
            // The keyboard is closed before the alert appears; any alert text that was not given
            // falls back to StringResources.defaultText.
            closeKeyboard()
            buildAlertDialog(
                titleRes = alertTitleRes ?: StringResources.defaultText,
                messageRes = alertMessageRes ?: StringResources.defaultText,
                negativeButton = AlertDialogButton(StringResources.cancel, ::onCancelClicked),
                positiveButton = AlertDialogButton(confirmButtonTextRes ?: StringResources.defaultText, ::onRemoveConfirmed)
            ).create().show()
        }
    }

    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Closes only the alert; the form stays open until viewState reports EntityRemoved or an
        // error.
        selectedItem?.let { viewModel?.removeItem(it.id) }
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun setupToolbar(binding: SearchScreenBinding) {
        binding.toolbar.apply {
            // Navigation closes the dialog without calling resultCallback or onDismissCallback.
            prepareDefault(title = titleText, onNavigationClick = ::dismiss)
            setSafeOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    ViewIds.actionSave -> {
                        context?.closeKeyboard()
                        // Updates the given item, or creates a new one when there is none
                        selectedItem?.let { selectedItem ->
                            viewModel?.updateItem(selectedItem.id, binding.searchInput.text.orEmpty())
                        } ?: run {
                            viewModel?.createItem(binding.searchInput.text.orEmpty())
                        }
                        // Returning true marks the save click as handled; any other item returns
                        // false and is left to default handling.
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun bindContent(binding: SearchScreenBinding) {
        binding.apply {
            // A resource that was not given shows as empty text.
            link.text = titleRes?.let { getString(it) }.orEmpty()
            emptyText.text = descriptionRes?.let { getString(it) }.orEmpty()
            searchInput.setText(selectedItem?.name)
            // The remove row appears only when showRemoveAction is true, but its click listener is
            // attached either way.
            filterLayout.visibleOrGone(showRemoveAction)
            filterLayout.setOnClickListener { onRemoveClicked(it) }
        }
    }

    private fun bindView(binding: SearchScreenBinding) {
        setupToolbar(binding)
        bindContent(binding)
        // The view model is passed as the error view's RetryListener.
        binding.errorView.attach(viewModel, this)
    }

    private fun observeViewModel() {
        // Events are observed with the fragment itself as the lifecycle owner, starting once the
        // view has been bound.
        viewModel?.viewState?.observe(this) { handleEvent(it) }
    }

    private fun handleEvent(event: ConsumableEvent<ViewState>?) {
        // Consuming means each event is handled once. The loading view is shown only for
        // ViewState.Loading and hidden for every other event, before the state is applied.
        event?.consume {
            binding?.loadingView?.visibleOrGone(it is ViewState.Loading)
            when (it) {
                is ViewState.Content<*> -> (it.value as? BasicInputState)?.let { applyState(it) }
                is ViewState.Error<*> -> handleError(it.error)
                else -> Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before its root is returned, so onViewCreated and onResume can
        // find it.
        return SearchScreenBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroy() {
        // The view model is a plain interface here, so the fragment calls onCleared itself when it
        // is destroyed.
        viewModel?.onCleared()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, every binding access goes through ?., so events arriving after the view is
        // gone change nothing on screen.
        binding = null
    }

    override fun onPause() {
        // The keyboard is closed on pause; bindInput may open it again in onResume.
        context?.closeKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.let { bindInput(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindView(it) }
        observeViewModel()
    }

    companion object FACTORY {
        /**
         * The default input type is single-line text that capitalises the start of each sentence.
         */
        fun create(
            selectedItem: BasicInputItem?,
            viewModel: BasicInputViewModel?,
            errorMessageProvider: ((emptyResult: Boolean) -> String?)?,
            resultCallback: ((result: BasicInputState) -> Unit)?,
            onDismissCallback: (() -> Unit)?,
            titleText: String,
            hintText: String,
            inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            showRemoveAction: Boolean,
            titleRes: Int? = null,
            descriptionRes: Int? = null,
            alertTitleRes: Int? = null,
            alertMessageRes: Int? = null,
            confirmButtonTextRes: Int? = null
        ) = BasicInputDialogFragment().apply {
            // The plain values go in the arguments Bundle, so a dialog the system re-creates keeps
            // them; the view model and the callbacks are objects no bundle holds and stay fields.
            arguments = bundleOf(
                "selectedItem" to selectedItem, "titleText" to titleText, "hintText" to hintText,
                "inputType" to inputType, "showRemoveAction" to showRemoveAction, "titleRes" to titleRes,
                "descriptionRes" to descriptionRes, "alertTitleRes" to alertTitleRes,
                "alertMessageRes" to alertMessageRes, "confirmButtonTextRes" to confirmButtonTextRes
            )
            // These fields are nullable and used only through ?., so an instance built without
            // create runs with no view model or callbacks.
            this.viewModel = viewModel
            this.errorMessageProvider = errorMessageProvider
            this.resultCallback = resultCallback
            this.onDismissCallback = onDismissCallback
        }
    }
}
