/*
 * Drives one row of the provider categories list, which takes one of three forms: a header with a
 * collapsible top search box, a footer with a bottom search box, or a category row with icon,
 * title and expand arrow. bind picks the form from the item type and switches layouts. Both search
 * boxes share one SuggestAdapter, one main-thread Handler and one pendingSearch debounce slot, and
 * send typed text to the presenter through submitQuery. The presenter answers through the
 * SuggestionsView methods, which act only on whichever box has focus. The suppressWatcher and
 * bottomSearchActive flags make the first debounced text change after a bind set refreshing
 * instead of querying.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.adapter

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import co.com.matrimonio.launcher.R

import com.google.firebase.analytics.FirebaseAnalytics
import com.bravatec.android.lib.android.extensions.getResourceIdFromMipmap
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.statusBarHeight
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone

import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.SuggestionsView
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

class CategoryItemView(private val presenter: ProvidersView?, private val rootView: View, private val useAltLabels: Boolean) : SuggestionsView {

    private companion object {

        /**
         * Height left for a suggestion drop-down: screen height minus status bar, bars_height read
         * three times (bars, menu tabs, search box), the header overlap and the list bottom
         * margin. With heightPixels 2000, status bar 80, bars_height 150, overlap 40 and margin
         * 20, the result is 2000 - 80 - 450 - 40 - 20 = 1410. The float result is truncated by
         * toInt.
         */
        fun View.computeDropDownHeight(): Int {
            with(resources) {
                val height = displayMetrics.heightPixels
                val statusBarHeight = context.statusBarHeight
                val barsHeight = getDimension(R.dimen.bars_height)
                val menuTabsHeight = getDimension(R.dimen.bars_height)
                val itemOverlap = getDimension(R.dimen.vendors_suggest_header_height) - getDimension(R.dimen.vendors_suggest_whats_looking_margin_top_bottom)
                val listBottomMargin = getDimension(R.dimen.vendors_city_list_margin_bottom)
                val searchBoxOverlap = getDimension(R.dimen.bars_height)
                return (height - statusBarHeight - barsHeight - menuTabsHeight - itemOverlap - listBottomMargin - searchBoxOverlap).toInt()
            }
        }
    }

    /**
     * Shared by the top and bottom boxes, so suggestions set for one are what the other's
     * drop-down shows next.
     */
    private val suggestAdapter: SuggestAdapter = SuggestAdapter(presenter, this, rootView.context)
    /**
     * Bound to the main looper, so debounced queries and delayed empty-state calls run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Receives the expanded state from before the toggle, not after it.
     */
    private var onToggleListener: ((Boolean) -> Unit)? = null

    /**
     * Only one of headerLayout, defaultItemLayout and footerLayout is visible at a time; the
     * show*State methods switch them.
     */
    private var headerLayout: ConstraintLayout? = null
    private var whatsLookingText: TextView? = null
    private var showHideText: TextView? = null
    private var topBorder: View? = null
    private var topAutoComplete: InstantAutoComplete? = null
    private var searchActionView: TextView? = null

    private var defaultItemLayout: ConstraintLayout? = null
    private var arrowImage: ImageView? = null

    private var footerLayout: ConstraintLayout? = null
    private var bottomBorder: View? = null
    private var bottomAutoComplete: InstantAutoComplete? = null

    private var bottomSearchActive = false
    /**
     * One slot for both watchers, so a change in either box cancels a search still pending from
     * the other.
     */
    private var pendingSearch: Runnable? = null
    /**
     * Set on each top-box bind; the next debounced top-box change clears it and sets refreshing
     * without sending a query.
     */
    private var suppressWatcher = false

    init {
        bindViews(rootView)
    }

    /**
     * Search-box forms clear the root click listener, so a recycled row does not keep one from an
     * earlier bind.
     */
    fun bind(item: ProvidersCategoryItem) {
        when (item.type) {
            ProvidersCategoryItem.ItemType.TOP_SEARCH_BOX -> {
                showHeaderState()
                bindTopSearchBox(item)
                rootView.setOnClickListener(null)
            }
            ProvidersCategoryItem.ItemType.BOTTOM_SEARCH_BOX -> {
                showFooterState()
                bindBottomSearch()
                rootView.setOnClickListener(null)
            }
            else -> {
                showDefaultState()
                bindCategoryItem(item)
            }
        }
    }

    /**
     * Caps the focused box's drop-down at the smaller of the given height and the computed one.
     * With viewHeight 900 and a computed 1410, the drop-down gets 900. Does nothing when neither
     * box has focus.
     */
    fun updateDropDownHeight(viewHeight: Int) {
        when {
            topAutoComplete?.hasFocus() == true -> {
                val newHeight = rootView.computeDropDownHeight()
                topAutoComplete?.dropDownHeight = if (viewHeight >= newHeight) newHeight else viewHeight
            }
            bottomAutoComplete?.hasFocus() == true -> {
                val newHeight = rootView.computeDropDownHeight()
                bottomAutoComplete?.dropDownHeight = if (viewHeight >= newHeight) newHeight else viewHeight
            }
        }
    }

    fun setOnToggleListener(listener: ((expanded: Boolean) -> Unit)?) {
        this.onToggleListener = listener
    }

    private fun showHeaderState() {
        headerLayout?.visible()
        defaultItemLayout?.gone()
        footerLayout?.gone()
    }

    private fun showFooterState() {
        headerLayout?.gone()
        defaultItemLayout?.gone()
        footerLayout?.visible()
    }

    private fun showDefaultState() {
        headerLayout?.gone()
        defaultItemLayout?.visible()
        footerLayout?.gone()
    }

    /**
     * Runs once from init. The search-action listeners read the box text at click time, not at
     * bind time.
     */
    private fun bindViews(view: View) {
        headerLayout = view.findViewById(R.id.itemHeader)
        whatsLookingText = view.findViewById(R.id.tvWhatsLooking)
        showHideText = view.findViewById(R.id.tvShowHide)
        topBorder = view.findViewById(R.id.borderAutoCompleteSuggest)
        topAutoComplete = view.findViewById(R.id.autoCompleteSuggest)

        defaultItemLayout = view.findViewById(R.id.itemDefault)
        arrowImage = view.findViewById(R.id.ivArrow)

        footerLayout = view.findViewById(R.id.itemFooter)
        bottomBorder = view.findViewById(R.id.borderAutoCompleteSuggestBottom)
        bottomAutoComplete = view.findViewById(R.id.autoCompleteSuggestBottom)

        searchActionView = view.findViewById(R.id.searchAction)
        searchActionView?.setOnClickListener { submitSearchText(topAutoComplete?.text.toString()) }

        view.findViewById<View>(R.id.searchActionBottom)?.setOnClickListener { submitSearchText(bottomAutoComplete?.text.toString()) }
    }

    /**
     * A failure anywhere in binding is caught and printed, so a bad item leaves the row partly
     * bound rather than throwing.
     */
    private fun bindTopSearchBox(item: ProvidersCategoryItem?) {
        item?.runCatching {
            suppressWatcher = true

            whatsLookingText?.text = if (useAltLabels) {
                rootView.resources.getText(R.string.providers_what_looking_v2)
            } else {
                rootView.resources.getText(R.string.providers_what_looking)
            }

            showHideText?.apply {
                // The label follows the box's current visibility: a gone box offers the
                // search-vendor text, and a shown box offers hide.
                text = if (topAutoComplete?.visibility == View.GONE) context.getText(R.string.providers_search_vendor) else context.getText(R.string.providers_hide)
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { toggleTopSearch() }
            }

            setupTopSearch()
        }?.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    /**
     * Errors are caught and printed, so one bad thumbnail or title does not crash the list.
     */
    private fun bindCategoryItem(item: ProvidersCategoryItem?) {
        item?.runCatching {
            val ivIcon = rootView.findViewById<ImageView>(R.id.ivIcon)
            rootView.findViewById<TextView>(R.id.tvTitle)?.text = item.categoryTitle
            ivIcon?.setImageResource(rootView.context.getResourceIdFromMipmap(item.thumb))

            arrowImage?.apply {
                // Rows without subcategories use invisible, not gone, so the arrow still keeps its
                // space in the layout.
                val noSubCategories = item.subCategories.isNullOrEmpty()
                if (noSubCategories) {
                    invisible()
                } else {
                    visible()
                    // Zero-duration rotation, so a rebound row snaps to its arrow angle without
                    // replaying the animation.
                    when (item.isExpanded) {
                        true -> animateArrowExpand(true)
                        false -> animateArrowCollapse(true)
                    }
                }
            }
        }?.onFailure { throwable -> throwable.printStackTrace() }
    }

    /**
     * Rotates from 0 to 180 degrees, over 300 ms or instantly when avoidAnimation is true. The
     * explicit start value resets any current angle first.
     */
    fun animateArrowExpand(avoidAnimation: Boolean) {
        arrowImage?.let { imageView ->
            ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 180f).apply {
                duration = if (avoidAnimation) 0 else 300
                start()
            }
        }
    }

    /**
     * Mirror of animateArrowExpand, rotating from 180 back to 0 degrees.
     */
    fun animateArrowCollapse(avoidAnimation: Boolean) {
        arrowImage?.let { imageView ->
            ObjectAnimator.ofFloat(imageView, View.ROTATION, 180f, 0f).apply {
                duration = if (avoidAnimation) 0 else 300
                start()
            }
        }
    }

    private fun setupTopSearch() {
        // Clears focus and the drop-down if the top box is still focused from an earlier bind,
        // before the listeners are wired again.
        hideLoading()

        topAutoComplete?.apply {
            dropDownVerticalOffset = 0.5f.toPx().toInt()
            isVerticalFadingEdgeEnabled = false
            setAdapter(suggestAdapter)
            dropDownHeight = rootView.computeDropDownHeight()
            // A tap reopens the drop-down only when the presenter reports suggestions, so an empty
            // list never shows.
            setOnClickListener {
                if (presenter?.hasSuggestions() == true) {
                    showDropDown()
                }
            }
            // On focus the presenter hides suggestions, shows the empty state 500 ms later, and
            // gets a query. An empty box or existing suggestions send null; otherwise the box text
            // is sent. Losing focus shows the empty state at once.
            onFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
                if (hasFocus) {
                    FirebaseAnalytics.getInstance(focusedView.context).logEvent("categories_list_search_box_top", null)
                    presenter?.hideSuggestions()

                    handler.postDelayed({
                        presenter?.showEmptyState()
                    }, 500)

                    val term = text.toString()
                    when {
                        term.length == 0 -> {
                            submitQuery(null)
                        }
                        presenter?.hasSuggestions() == true -> {
                            submitQuery(null)
                        }
                        else -> {
                            submitQuery(topAutoComplete?.text.toString())
                        }
                    }
                } else {
                    presenter?.showEmptyState()
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                // Debounces typing before asking for suggestions
                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                    // Every keystroke replaces the pending runnable, so only text that stays
                    // unchanged for 50 ms reaches applyQuery.
                    pendingSearch?.let { handler.removeCallbacks(it) }
                    val run = Runnable { applyQuery(text) }
                    handler.postDelayed(run, 50)
                    pendingSearch = run
                }

                private fun applyQuery(text: CharSequence) {
                    when {
                        // The presenter check guards the flag too: with no presenter,
                        // suppressWatcher stays set.
                        suppressWatcher && presenter != null -> {
                            suppressWatcher = false
                            presenter.setRefreshing(true)
                            return
                        }
                        // While the presenter has no query, only non-empty text is sent. Once a
                        // query exists, text is sent only if suggestions are present; otherwise
                        // refreshing is turned on.
                        presenter?.getQuery().isNullOrEmpty() -> {
                            if (text.toString().isNotEmpty()) {
                                submitQuery(text)
                            }
                        }
                        presenter?.hasSuggestions() == true -> {
                            submitQuery(text)
                        }
                        else -> {
                            presenter?.setRefreshing(true)
                        }
                    }
                }
            })
            // Restoring the saved query fires the watcher, and the suppressWatcher flag set during
            // bind absorbs that first change.
            presenter?.let { fragment ->
                topAutoComplete?.setText(fragment.getQuery())
            }
        }
    }

    private fun bindBottomSearch() {
        runCatching {
            // Consumed by the first debounced bottom-box change, like suppressWatcher for the top
            // box.
            bottomSearchActive = true
            setupBottomSearch()
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    private fun setupBottomSearch() {
        // Clears text, focus, drop-down, presenter search state and keyboard before the box is
        // wired again.
        resetBottomSearch()

        bottomAutoComplete?.apply {
            // Hands this field to the presenter before its listeners are set.
            presenter?.bindSearchField(this)
            dropDownVerticalOffset = 0.5f.toPx().toInt()
            isVerticalFadingEdgeEnabled = false
            setAdapter(suggestAdapter)
            dropDownHeight = rootView.computeDropDownHeight()
            setOnClickListener {
                if (presenter?.hasSuggestions() == true) {
                    // Anchors the drop-down to the bottom border line rather than the field
                    // itself.
                    bottomBorder?.let { setDropDownAnchor(it.id) }
                    showDropDown()
                }
            }
            // Refreshing follows focus in both directions. On focus, a non-empty box resends its
            // text only when suggestions exist, else null. Losing focus also returns the bottom
            // padding to NORMAL.
            onFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
                presenter?.setRefreshing(hasFocus)
                
                if (hasFocus) {
                    FirebaseAnalytics.getInstance(focusedView.context).logEvent("categories_list_search_box_bottom", null)
                    presenter?.hideSuggestions()

                    handler.postDelayed({
                        presenter?.showEmptyState()
                    }, 500)
                    if (text.toString().isEmpty()) {
                        submitQuery(null)
                    } else {
                        submitQuery(
                            if (presenter?.hasSuggestions() == true) text.toString() else null
                        )
                    }
                } else {
                    presenter?.apply {
                        showEmptyState()
                        setCategory(CategoriesFragment.BottomPadding.NORMAL)
                    }
                }
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Same 50 ms debounce as the top box, using the shared pendingSearch slot.
                    pendingSearch?.let { handler.removeCallbacks(it) }
                    val run = Runnable { applyBottomQuery(text) }
                    handler.postDelayed(run, 50)
                    pendingSearch = run
                }

                private fun applyBottomQuery(text: CharSequence) {
                    presenter?.apply {
                        when {
                            // First change after a bind only turns refreshing on and skips the
                            // padding and query steps.
                            bottomSearchActive -> {
                                bottomSearchActive = false
                                setRefreshing(true)
                                return
                            }
                            // Non-empty text asks for LARGE padding. Clearing the text drops LARGE
                            // to SMALL but leaves NORMAL or SMALL as they are.
                            text.isNotEmpty() -> setCategory(CategoriesFragment.BottomPadding.LARGE)
                            getSelectedCategory() == CategoriesFragment.BottomPadding.LARGE -> setCategory(
                                CategoriesFragment.BottomPadding.SMALL
                            )
                        }

                        when {
                            // With no stored query and empty text, both drop-downs close instead
                            // of a query being sent.
                            getQuery().isNullOrEmpty() -> if (text.toString().isNotEmpty()) {
                                submitQuery(text)
                            } else {
                                topAutoComplete?.dismissDropDown()
                                dismissDropDown()
                            }
                            hasSuggestions() -> {
                                submitQuery(text)
                            }
                            else -> {
                                setRefreshing(true)
                            }
                        }
                    }
                }
            })

            // Restores the presenter's query into the field; the resulting change is taken up by
            // the bottomSearchActive flag.
            bottomAutoComplete?.setText(presenter?.getQuery())
        }
    }

    /**
     * Hides the keyboard through the presenter's activity, so it needs a presenter to clear search
     * state at all.
     */
    private fun resetBottomSearch() {
        runCatching {
            with(bottomAutoComplete) {
                this?.apply {
                    setText(null)
                    clearFocus()
                    dismissDropDown()
                }
                presenter?.apply {
                    clearSearch()
                    getActivity().hideKeyboard(bottomAutoComplete)
                }
            }
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    /**
     * The search action button shows only when useAltLabels is true.
     */
    fun expandTopSearch() {
        topAutoComplete?.visible()
        topBorder?.visible()
        searchActionView?.visibleOrGone(useAltLabels)
        showHideText?.text = rootView.resources.getText(R.string.providers_hide)
        animateHeaderChange()
    }

    /**
     * Runs showLoading first, so a focused box is cleared and refilled with the presenter's query
     * before it is hidden.
     */
    fun collapseTopSearch() {
        showLoading()
        topAutoComplete?.gone()
        topBorder?.gone()
        searchActionView?.gone()
        showHideText?.text = rootView.resources.getText(R.string.providers_search_vendor)
        animateHeaderChange()
    }

    private fun toggleTopSearch() {
        // Decides by the box's visibility, so the listener gets true when the box has just been
        // collapsed.
        val wasExpanded = (topAutoComplete?.visibility == View.VISIBLE)
        if (wasExpanded) {
            collapseTopSearch()
        } else {
            expandTopSearch()
        }
        onToggleListener?.invoke(wasExpanded)
    }

    /**
     * Empty text makes the presenter show an error; any other text is passed to showMessage.
     */
    private fun submitSearchText(term: String) {
        presenter?.let {
            if (term.isEmpty()) {
                presenter.showError()
            } else {
                presenter.showMessage(term)
            }
        }
    }

    /**
     * Animates the header's layout change with a 100 ms AutoTransition.
     */
    private fun animateHeaderChange() {
        headerLayout?.apply {
            val transition: Transition = AutoTransition()
            transition.setDuration(100L)
            TransitionManager.beginDelayedTransition(this, transition)
        }
    }

    /**
     * Empty text becomes null, so the presenter sees the same value for a cleared box as for no
     * query.
     */
    private fun submitQuery(query: CharSequence?) {
        presenter?.showSuggestions(query?.toString()?.takeIf { it.isNotEmpty() }, this)
    }

    /**
     * An empty field closes the drop-down. Otherwise it opens when suggestions exist or
     * popularResults is null or empty, and focus is requested so it stays attached.
     */
    private fun showBottomSuggestions(result: List<Provider.Suggest>?, popularResults: String?) {
        runCatching {
            suggestAdapter.setSuggestions(result)
            bottomAutoComplete?.apply {
                if (text.isEmpty()) {
                    dismissDropDown()
                } else if (presenter?.hasSuggestions() == true || popularResults.isNullOrEmpty()) {
                    bottomBorder?.let { setDropDownAnchor(it.id) }
                    requestFocus()
                    showDropDown()
                }
            }
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    /**
     * Routes results to the focused box. When neither box has focus, the results are dropped and
     * the adapter is left unchanged.
     */
    override fun showResults(result: List<Provider.Suggest>?, popularResults: String?) {
        when {
            topAutoComplete?.hasFocus() == true -> {
                runCatching {
                    suggestAdapter.setSuggestions(result)
                    if (presenter?.hasSuggestions() == true || popularResults.isNullOrEmpty()) {
                        topAutoComplete?.showDropDown()
                    }
                }.onFailure { throwable ->
                    throwable.printStackTrace()
                }
            }
            bottomAutoComplete?.hasFocus() == true -> {
                showBottomSuggestions(result, popularResults)
            }
        }
    }

    /**
     * Reports true whenever either search box holds focus, and false otherwise.
     */
    override fun isEmpty(): Boolean {
        return when {
            topAutoComplete?.hasFocus() == true -> topAutoComplete?.hasFocus() == true
            bottomAutoComplete?.hasFocus() == true -> bottomAutoComplete?.hasFocus() == true
            else -> false
        }
    }

    /**
     * For the top box this clears focus and drop-down, then refills the text. For the bottom box
     * it resets the search, then refills the text.
     */
    override fun showLoading() {
        when {
            topAutoComplete?.hasFocus() == true -> {
                hideLoading()
                restoreTopText()
            }
            bottomAutoComplete?.hasFocus() == true -> {
                resetBottomSearch()
                restoreBottomText()
            }
        }
    }

    /**
     * The bottom branch fully resets the field, clearing its text as well, unlike the top branch.
     */
    override fun hideLoading() {
        when {
            topAutoComplete?.hasFocus() == true -> {
                runCatching {
                    with(topAutoComplete) {
                        this?.apply {
                            clearFocus()
                            dismissDropDown()
                            presenter?.getActivity()?.hideKeyboard(topAutoComplete)
                        }
                    }
                }.onFailure { throwable ->
                    throwable.printStackTrace()
                }
            }
            bottomAutoComplete?.hasFocus() == true -> {
                resetBottomSearch()
            }
        }
    }

    /**
     * Turns refreshing off before setText, and the text change then goes through the debounced
     * watcher.
     */
    fun restoreTopText() {
        presenter?.apply {
            setRefreshing(false)
            topAutoComplete?.setText(getQuery())
        }
    }

    /**
     * Bottom-box counterpart of restoreTopText.
     */
    private fun restoreBottomText() {
        presenter?.apply {
            setRefreshing(false)
            bottomAutoComplete?.setText(getQuery())
        }
    }
}
