package net.wellavik.planner.ui.fragments.selectors.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter

import java.util.Locale

import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.databinding.ErrorListScreenBinding
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorItemType
import net.wellavik.planner.ui.fragments.selectors.adapter.SelectorsAdapter
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItem
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.viewmodel.SelectorViewModel
import net.wellavik.planner.ui.views.basicinputform.BasicInputDialogFragment
import net.wellavik.planner.ui.views.basicinputform.BasicInputState
import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel

import org.koin.android.ext.android.inject

class EntitySelectorDialog : BaseFullScreenDialogFragment() {
    internal val adapter: SelectorsAdapter by inject()

    var binding: ErrorListScreenBinding? = null
        private set
    var viewModel: SelectorViewModel? = null
    var title: String? = null
    var entityType: String? = null
    var eventId: Int? = null
    var selectedId: Int? = null
    var items: List<SelectorItem>? = null
    var addNewItem: SelectorItemModel? = null
    @StringRes var titleResId: Int = StringResources.add_new_entity
    var onEntityPicked: ((DialogFragment) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var onFormSubmitted: ((BasicInputState.EntityAdded) -> Unit)? = null

    /**
     * lazy keeps the first value it reads, so this stays bound to the app bar of whichever binding
     * existed at first access.
     */
    private val appBar: AppBarLayout? by lazy { binding?.appBar }

    override fun getAppBarLayout(): AppBarLayout? = appBar

    override val isBackDismissible: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ErrorListScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Returns a copy; the input list never gets the header. The header has id -1 and its text is
     * titleResId formatted with the lowercased entityType.
     */
    private fun withAddNewHeader(list: List<SelectorItem>): List<SelectorItem> {
        return list.toMutableList().apply {
            // Header row to add a new entity, only when a pick or form callback is set.
            if (onEntityPicked != null || onFormSubmitted != null) {
                add(
                    0, SelectorItemModel(
                        itemType = SelectorItemType.HEADER,
                        id = -1,
                        name = getString(titleResId, entityType?.lowercase(Locale.getDefault()))
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive by this fragment.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including after an item pick or a submitted form.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Also attaches the adapter and the error view, so this must run before any items are
        // replaced.
        binding?.setupToolbar()
        // The observer is registered before the view model is asked to load, so the Content state
        // it emits is handled.
        observeViewState()
        // addNewItem is appended to a copy of the passed list, before the header is prepended, so
        // it ends up last and the caller's list stays as it was.
        items?.let {
            adapter.replace(withAddNewHeader(it + listOfNotNull(addNewItem)))
        } ?: run {
            // Reached only when no items were passed; the rows then arrive through
            // observeViewState.
            viewModel?.loadItems(eventId, selectedId)
        }
    }

    private fun ErrorListScreenBinding.setupToolbar() {
        with (toolbar) {
            prepareDefault(
                title = this@EntitySelectorDialog.title,
                onNavigationClick = {
                    dismiss()
                }
            )

            recyclerView.adapter = adapter
            errorView.attach(viewModel, this@EntitySelectorDialog)
        }
    }

    private fun showBasicInputForm(basicInputViewModel: BasicInputViewModel?) {
        basicInputViewModel?.let {
            val inputTitle = getString(StringResources.input_form_title, entityType)
            val inputHint = getString(StringResources.input_form_hint, entityType?.capitalize())
            val inputDialog = BasicInputDialogFragment.FACTORY.create(
                null,
                viewModel = it,
                errorMessageProvider = { hasInternetConnection ->
                    DonutWorryTrackingFormatter()
                        .formatNativeErrorMessage(!hasInternetConnection, "BasicInputFormBottomSheetDialog", null)
                },
                resultCallback = { viewState ->
                    if (viewState is BasicInputState.EntityAdded) {
                        // This dialog is dismissed before onFormSubmitted runs, so the callback
                        // sees it already closing.
                        dismiss()
                        onFormSubmitted?.invoke(viewState)
                    }
                },
                onDismissCallback = { showSnackbar(StringResources.input_form_snackbar) },
                titleText = inputTitle,
                hintText = inputHint,
                showRemoveAction = false
            ).apply { isCancelable = false }
            // Shown on the child manager, so the form is tied to this dialog's lifecycle.
            inputDialog.show(childFragmentManager, "BasicInputFormBottomSheetDialog")
        }
    }

    private fun showSnackbar(@StringRes titleResId: Int) {
        // Does nothing once the view is destroyed and binding is null.
        binding?.let {
            it.root?.customSnackbar(
                getString(titleResId),
                ColorResources.snackbar_background,
                ColorResources.snackbar_text
            )?.show()
        }
    }

    private fun observeViewState() {
        // consume handles each event only once, so a re-delivered event does not re-add addNewItem
        // or the header.
        viewModel?.viewState?.observe(this) { event ->
            event?.consume { viewState ->
                binding?.loadingView?.visibleOrGone(viewState is ViewState.Loading)
                binding?.errorView?.visibleOrGone(viewState is ViewState.Error<*>)

                when (viewState) {
                    is ViewState.Content<*> -> {
                        (viewState.value as? MutableList<SelectorItem>)?.apply {
                            (addNewItem as? SelectorItem)?.let { add(it) }
                            adapter.replace(withAddNewHeader(this))
                        }
                    }
                    is ViewState.Error<*> -> {
                        // Any error other than NoInternet counts as having a connection; the
                        // formatter gets the inverse flag.
                        val hasInternetConnection = viewState.error is ErrorResponse.NoInternet
                        val errorMessage = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                            !hasInternetConnection, javaClass.simpleName, null
                        )
                        binding?.errorView?.showError(hasInternetConnection, errorMessage)
                    }
                    else -> {}
                }
            }
        }
    }

    companion object Factory {
        /**
         * @param viewModel loads the items when [items] is null and backs the error view
         * @param basicInputViewModel required if input form should be shown
         * @param title title which will be shown for dialog
         * @param titleResId title which will be shown for [withAddNewHeader]
         * @param entityType displayed type of entity
         * @param eventId event id passed to the view model when it loads the items
         * @param selectedId id of the selected item, passed to the view model when it loads the items
         * @param items elements which the dialog will display
         * @param addNewItem item which will be added as last element
         * @param onEntityPicked callback which will be called before the input form is shown
         * @param dismissCallback callback which will be called when dialog is dismissed
         * @param onFormSubmitted callback which will be called when input form is submitted
         * @param onItemSelected callback which will be called when item is picked
         */

        fun create(
            viewModel: SelectorViewModel? = null,
            basicInputViewModel: BasicInputViewModel? = null,
            title: String,
            entityType: String? = null,
            eventId: Int? = null,
            selectedId: Int? = null,
            items: List<SelectorItem>? = null,
            @StringRes titleResId: Int = StringResources.add_new_entity,
            addNewItem: SelectorItemModel? = null,
            onEntityPicked: ((DialogFragment) -> Unit)? = null,
            onFormSubmitted: ((BasicInputState.EntityAdded) -> Unit)? = null,
            onItemSelected: ((SelectorItem) -> Unit)? = null,
            dismissCallback: (() -> Unit)? = null
        ) = EntitySelectorDialog().apply {
            this.viewModel = viewModel
            this.title = title
            this.entityType = entityType
            this.eventId = eventId
            this.selectedId = selectedId
            this.items = items
            this.titleResId = titleResId
            this.addNewItem = addNewItem
            this.onEntityPicked = onEntityPicked
            this.onFormSubmitted = onFormSubmitted
            this.dismissCallback = dismissCallback

            // A header click runs onEntityPicked first, then opens the input form, which only
            // happens when a basicInputViewModel was given.
            adapter.onClearClick = {
                onEntityPicked?.invoke(this)
                showBasicInputForm(basicInputViewModel)
            }
            // An item click dismisses first, then hands the item to onItemSelected.
            adapter.onItemClick = {
                dismiss()
                onItemSelected?.invoke(it)
            }
        }
    }
}
