/*
 * Runs a full-screen vendor search: typed text goes into the view model's search stream, results
 * appear in a list backed by an injected adapter, and header, content and loading views follow the
 * view model's LiveData. onCreate subscribes the fragment to nine view-model streams.
 * onViewCreated hands the category, the search-enabled flag and the caller's callbacks to the view
 * model. onStart sizes the window and, on the first start only, wires the list and click
 * listeners. Views exist only between onCreateView and onDestroyView, so every observer reaches
 * them through the nullable binding.
 */
package net.wellavik.planner.features.vendor_search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.vendor_search.adapter.SearchVendorAdapter
import net.wellavik.planner.features.vendor_search.databinding.VendorSearchBinding
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModel
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModelApi
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * All configuration lives in plain fields that only newInstance sets. None of it goes into the
 * fragment arguments, so a dialog built any other way keeps the defaults below. The four resource
 * ids also go into the saved state, so a recreated dialog gets them back in onCreate.
 */
internal class VendorSearchDialog : BaseFullScreenDialogFragment(true), VendorSearchAccessibility {

    /**
     * Koin's inject is lazy, so these getString calls run on first use in setupList during
     * onStart. By then newInstance, or onCreate for a recreated dialog, has set titleStringRes and
     * hintStringRes.
     */
    private val vendorAdapter: SearchVendorAdapter by inject {
        parametersOf(getString(titleStringRes), getString(hintStringRes))
    }

    /**
     * Koin passes animateEnabled as a parameter when the view model is first created for this
     * owner, which happens in onCreate; animateEnabled is not among the saved values.
     */
    private val viewModel: VendorSearchViewModelApi by viewModel<VendorSearchViewModel> {
        parametersOf(animateEnabled)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; observers registered on the fragment can
     * fire while it is null, and then they do nothing.
     */
    private var binding: VendorSearchBinding? = null
    /**
     * Shown in nameText by updateSearchQuery on the first start; a null or empty value hides that
     * view.
     */
    var searchQuery: String? = null
    /**
     * Handed to the view model in onViewCreated as its added-url listener; when null, a no-op
     * takes its place.
     */
    var onQueryChanged: ((String) -> Unit)? = null
    var onFilterChanged: ((String, String) -> Unit)? = null
    /**
     * The adapter's click handler calls this before viewModel.setSelectedVendor.
     */
    var onItemSelected: ((SearchVendorItem) -> Unit)? = null
    /**
     * Copied to the view model only when it has been initialized; otherwise the view model keeps
     * its own category.
     */
    private lateinit var vendorSearchCategory: VendorSearchCategory
    private var titleResId: Int = 0
    private var subtitleResId: Int = 0
    private var titleStringRes: Int = 0
    private var hintStringRes: Int = 0
    private var animateEnabled: Boolean = false

    override fun getAppBarLayout(): AppBarLayout? = null

    /**
     * Back dismissal follows keepToolbarVisible, which this class assigns only at its declaration.
     */
    override val isBackDismissible: Boolean
        get() = keepToolbarVisible

    private var keepToolbarVisible: Boolean = false

    /**
     * Defaults to false here but to true in newInstance; it also goes to
     * viewModel.setSearchEnabled.
     */
    private var showKeyboardOnStart: Boolean = false
    var onDismissCallback: ((String) -> Unit)? = null

    /**
     * When false, the header stays gone whatever visibility the view model sends.
     */
    private var showFilters: Boolean = true

    /**
     * Cleared on the first onStart, so list and click setup run once per fragment instance.
     */
    private var firstStart = true

    /**
     * Shows the loading view or the search icon, never both, and passes the same flag to
     * playAccessibilityLoading.
     */
    private val onLoadingState: (Boolean) -> Unit = { loading ->
        binding?.let {
            it.loadingView.visibleOrGone(loading)
            it.searchIcon.visibleOrGone(!loading)
            it.playAccessibilityLoading(loading)
        }
    }

    /**
     * Null events are ignored; the keyboard is hidden while the binding still exists, before
     * dismiss tears down the view.
     */
    private val onDismiss: (ConsumableEvent<Boolean?>?) -> Unit = { event ->
        event?.consume {
            context?.hideKeyboard(binding?.searchInput)
            dismiss()
        }
    }

    private val onShow: (ConsumableEvent<Boolean>) -> Unit = { event ->
        event.consume {
            // If the TextWatcher is attached, clearing the text fires onTextChanged, which pushes
            // "" into searchTextSubject and hides the clear icon.
            binding?.searchInput?.setText(null)
        }
    }

    /**
     * Receives a View visibility constant, not a click, and applies it to the header through
     * applyFiltersVisibility.
     */
    private val onClearClicked: (Int) -> Unit = {
        applyFiltersVisibility(it)
    }

    private val onHired: (Boolean) -> Unit = {
        binding?.iconView?.apply {
            // true selects search_icon, false selects clear_icon.
            val resId = if (it) R.drawable.search_icon else R.drawable.clear_icon
            setImageResource(resId)
            // The tag keeps the shown drawable id
            tag = resId
        }
    }

    private val onSearchQueryUpdate: (String?) -> Unit = { query ->
        binding?.let {
            // This setText also fires the TextWatcher, so the selected vendor's name becomes the
            // new search text.
            it.searchInput.setText(query)
            it.titleText.text = getString(R.string.vendor_search_add_vendor, query)
        }
    }

    private val onIsVendorSelected: (Boolean) -> Unit = { show ->
        binding?.contentLayout?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The adapter's items are the view model's searchResults object assigned in setupList, so this
     * callback ignores the delivered list and only requests a full redraw.
     */
    private val onSearchResults: (List<SearchVendorItem>) -> Unit = {
        vendorAdapter.notifyDataSetChanged()
    }

    /**
     * The value is a visibility constant applied directly to resultsList.
     */
    private val onShowAddButton: (Int) -> Unit = {
        binding?.resultsList?.visibility = it
    }

    /**
     * For example, showFilters true and View.INVISIBLE make the header invisible; showFilters
     * false makes it gone for any value.
     */
    private fun applyFiltersVisibility(visibility: Int) {
        when (showFilters) {
            true -> binding?.headerLayout?.visibility = visibility
            else -> binding?.headerLayout?.gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the four ids before anything reads them: the adapter's strings in setupList and
        // the texts in onViewCreated.
        savedInstanceState?.run {
            titleResId = getInt("title_res_id")
            subtitleResId = getInt("subtitle_res_id")
            titleStringRes = getInt("title_string_res")
            hintStringRes = getInt("hint_string_res")
        }
        // setStyle has to run before onCreateDialog for the theme to apply to the dialog.
        setStyle(STYLE_NORMAL, R.style.VendorSearchDialogTheme)
        with(viewModel) {
            // The observers use the fragment itself as owner, so they outlive each view; this is
            // why they all guard the binding.
            refreshEvent.observe(this@VendorSearchDialog, onDismiss)
            showEvent.observe(this@VendorSearchDialog, onShow)
            isLoading.observe(this@VendorSearchDialog, onLoadingState)
            clearButtonVisibility.observe(this@VendorSearchDialog, onClearClicked)
            hired.observe(this@VendorSearchDialog, onHired)
            selectedVendorName.observe(this@VendorSearchDialog, onSearchQueryUpdate)
            isVendorSelected.observe(this@VendorSearchDialog, onIsVendorSelected)
            searchResults.observe(this@VendorSearchDialog, onSearchResults)
            addButtonVisibility.observe(this@VendorSearchDialog, onShowAddButton)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must come before the dialog gets its content, which the fragment sets
        // later.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment adds the view to the dialog itself.
        return VendorSearchBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard on every dismissal, not only the one triggered by the view model's
        // refresh event.
        context?.hideKeyboard()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the accessibility form cue plays again after returning to the
        // dialog.
        binding?.playAccessibilityForm()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("title_res_id", titleResId)
        outState.putInt("subtitle_res_id", subtitleResId)
        outState.putInt("title_string_res", titleStringRes)
        outState.putInt("hint_string_res", hintStringRes)
    }

    override fun onStart() {
        super.onStart()
        with(dialog) {
            // onViewStateRestored runs before onStart, so this MATCH_PARENT layout replaces the
            // screen-width, WRAP_CONTENT layout set there.
            this?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Only the first start animates the dialog in and sets up the views
            when (firstStart) {
                true -> {
                    firstStart = false
                    this?.window?.setWindowAnimations(R.style.VendorSearchEnterAnimation)
                    // Reads viewModel.vendorSearchCategory, which onViewCreated has already set
                    // when a category was given.
                    refreshHeaders()
                    binding?.let {
                        // The first access to vendorAdapter happens here, which triggers its lazy
                        // injection.
                        setupList(it)
                        bindClickListeners(it)
                    }
                }

                else -> {
                    // Later starts, such as returning from the background, show the dialog without
                    // the enter animation.
                    this?.window?.setWindowAnimations(R.style.VendorSearchNoAnimation)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            ratingText.setText(titleResId)
            actionText.setText(subtitleResId)
            context?.let {
                // The keyboard is opened only when requested and accessibility services are off.
                if (showKeyboardOnStart && !it.isAccessibilityEnabled) it.showKeyboard(searchInput)
                it.hideKeyboardWhenTapOutside(root)
            }
            setCheckAccessibility()
        }
        if (::vendorSearchCategory.isInitialized) viewModel.vendorSearchCategory = vendorSearchCategory
        // Search is enabled only when the keyboard is meant to open on start.
        viewModel.setSearchEnabled(showKeyboardOnStart)
        // Null callbacks are replaced by no-ops, so the view model always gets a non-null
        // listener.
        viewModel.setUrlListener(onDismissCallback ?: {})
        viewModel.setAddedUrlListener(onQueryChanged ?: {})
        viewModel.setTextAndLinkListener(onFilterChanged ?: { _, _ -> })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Uses the physical screen width in pixels; onStart later widens the layout to
        // MATCH_PARENT anyway.
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun updateTitle() {
        // Formats the category name into the subtitle string.
        binding?.subtitleText?.text =
            getString(R.string.vendor_search_category_title, viewModel.vendorSearchCategory.name)
    }

    private fun updateSearchQuery() {
        binding?.nameText?.run {
            visibleOrGone(!searchQuery.isNullOrEmpty())
            text = searchQuery
        }
    }

    private fun refreshHeaders() {
        updateSearchQuery()
        updateTitle()
    }

    private fun setupList(binding: VendorSearchBinding) {
        // The adapter holds the view model's searchResults object, not a copy, which is why
        // onSearchResults only calls notifyDataSetChanged.
        vendorAdapter.items = viewModel.searchResults
        vendorAdapter.onItemClickListener = {
            onItemSelected?.invoke(it)
            viewModel.setSelectedVendor(it)
        }
        // Tapping the not-found row submits the current search.
        vendorAdapter.onNotFoundClickListener = {
            viewModel.submitSearch()
        }
        with(binding.resultsList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = vendorAdapter
            // The count check keeps a single divider if this method runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                        // The !! throws if placeholder_icon cannot be loaded.
                        setDrawable(context.drawable(R.drawable.placeholder_icon)!!)
                    }
                )
            }
            hideKeyboardOnScroll(binding.searchInput)
        }
    }

    private fun bindClickListeners(binding: VendorSearchBinding) {
        with(binding) {
            // Each view forwards its click to one view-model action; iconView and messageText both
            // toggle the hired state.
            arrowIcon.setOnClickListener { viewModel.triggerRefresh() }
            subtitleText.setOnClickListener { viewModel.openVendorUrl() }
            titleText.setOnClickListener { viewModel.addVendor() }
            iconView.setOnClickListener { viewModel.toggleHired() }
            messageText.setOnClickListener { viewModel.toggleHired() }

            clearIcon.setOnClickListener { viewModel.showDialog() }
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs for typed and programmatic changes alike; a null sequence becomes the
                    // string "null" through toString.
                    viewModel.searchTextSubject.onNext(sequence.toString())
                    // The clear icon shows only while the field holds text.
                    clearIcon.visibleOrGone(sequence.isNullOrEmpty().not())
                }

                override fun afterTextChanged(editable: Editable?) = Unit
            })
        }
    }

    internal companion object {

        /**
         * The only place that sets the configuration fields; defaults here differ from the field
         * defaults, for example showKeyboardOnStart is true.
         */
        fun newInstance(
            vendorSearchCategory: VendorSearchCategory,
            titleResId: Int,
            subtitleResId: Int,
            titleStringRes: Int,
            hintStringRes: Int,
            showFilters: Boolean = true,
            showKeyboardOnStart: Boolean = true,
            animateEnabled: Boolean = false,
            onDismissCallback: ((String) -> Unit)? = null,
            onQueryChanged: ((String) -> Unit)? = null,
            onFilterChanged: ((String, String) -> Unit)? = null,
            onItemSelected: ((SearchVendorItem) -> Unit)? = null,
            searchQuery: String? = null
        ): VendorSearchDialog = VendorSearchDialog().apply {
            this.vendorSearchCategory = vendorSearchCategory
            this.titleResId = titleResId
            this.subtitleResId = subtitleResId
            this.titleStringRes = titleStringRes
            this.hintStringRes = hintStringRes
            this.showFilters = showFilters
            this.showKeyboardOnStart = showKeyboardOnStart
            this.animateEnabled = animateEnabled
            this.onDismissCallback = onDismissCallback
            this.onQueryChanged = onQueryChanged
            this.onFilterChanged = onFilterChanged
            this.onItemSelected = onItemSelected
            this.searchQuery = searchQuery
        }
    }

}
