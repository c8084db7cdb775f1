/*
 * Binds the header of a vendor list: a result count, a city search field with an autocomplete
 * dropdown, labels for changing region or category, a spotlights row, a dismissible announcement
 * and a dismissible banner. Construction registers the holder with the presenter, looks up the
 * child views and builds the CityListAdapter, but the field's listeners are attached only in
 * bindResults. Typing is debounced for 50 ms on the main thread, then either turned into a
 * searchCity call or into presenter state changes. The presenter answers a search through
 * showCities or hideLoading on this same object. The dropdown height is clamped to the screen
 * space left under the header, which grows once the banner's measured height arrives, and
 * dismissals are stored through PreferencesProvider.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.statusBarHeight
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.design_system.classes.GPIcon
import com.bravatec.android.lib.design_system.views.gpbanner.GPBanner
import com.bravatec.android.lib.design_system.views.gpbanner.model.GPBannerType
import com.bravatec.android.lib.preferences.providers.PreferencesProvider

import java.text.NumberFormat
import java.util.Calendar
import java.util.Date

import kotlin.properties.Delegates

import co.com.matrimonio.launcher.R

import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.CitiesView
import net.wellavik.launcher.presentation.screens.providers.VendorsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

/**
 * Serves both as the presenter's CitiesView, receiving city results and loading state, and as the
 * adapter's HeaderRenderer; view references are nullable and mostly used through safe calls, so a
 * layout without a given view skips that step.
 */
class VendorsHeaderViewHolder(
    private val vendorsPresenter: VendorsView,
    private val itemView: View,
    private val userProvider: UserSession,
    isHeaderEnabled: Boolean,
    private val isCovidEnabled: Boolean,
    private val preferencesProvider: PreferencesProvider
) : CitiesView, CityListAdapter.HeaderRenderer {

    /**
     * Returns whether the city field currently has focus, and false when the field was not found
     * in the layout.
     */
    override fun isEmpty(): Boolean {
        return cityAutoComplete?.hasFocus() ?: false
    }

    /**
     * Clamps the requested list height to the available space: with a maximum of 900 px a request
     * of 1200 yields 900 while 600 stays 600. Nothing happens without the city field.
     */
    override fun setHeaderHeight(height: Int) {
        cityAutoComplete?.let {
            val maxHeight = calculateDropDownHeight()
            it.dropDownHeight = if (height >= maxHeight) {
                maxHeight
            } else {
                height
            }
        }
    }

    /**
     * Run by the clear button; with empty text it only hides loading and the dropdown, otherwise
     * it empties the field and leaves the follow-up to the text watcher.
     */
    override fun refresh() {
        if (cityAutoComplete?.text.isNullOrEmpty()) {
            hideLoading()
        } else {
            clearCitySearchText()
        }
    }

    /**
     * Presenter callback with search results; the dropdown is reopened only when navigation is
     * enabled or the query is empty, and only if the field still has focus. Any exception is
     * printed and swallowed.
     */
    override fun showCities(cities: List<Provider.City>?, query: String?, showResults: Boolean) {
        try {
            cityAutoCompleteAdapter.updateCities(cities, query, true, showResults)

            if (vendorsPresenter.isNavigationEnabled() || query.isNullOrEmpty()) {
                cityAutoComplete?.let { showDropDownIfFocused(it) }
            }

            searchClearContainer?.visible()
            cityLoadingBar?.gone()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    override fun showLoading() {
        hideLoading()
    }

    /**
     * Clearing focus fires the focus listener's loss branch once bindResults has attached it,
     * which hides the keyboard and puts the location name back before the dropdown is closed.
     */
    override fun hideLoading() {
        try {
            cityAutoComplete?.let {
                it.clearFocus()
                it.dismissDropDown()
            }

            searchClearContainer?.gone()
            cityLoadingBar?.gone()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Setting the text fires the text watcher, so a debounced run follows.
     */
    fun clearCitySearchText() {
        cityAutoComplete?.setText("")
    }

    /**
     * Main binding entry; clicks, focus changes and typing have no effect on the field until this
     * has attached its listeners.
     */
    fun bindResults(vendorsCount: Int) { try {
        // Raised before the setText at the end of the field setup, so the first debounced run
        // treats that text as binding rather than as a search.
        ignoreTextChanges = true
        // Zero shows the no-results header, one uses the singular string, and larger counts are
        // formatted for the default locale, e.g. 12345 becomes "12,345" in an English locale.
        when (vendorsCount) {
            0 -> {
                companiesCountLabel?.gone()
                noResultsHeader?.visible()
            }

            1 -> {
                companiesCountLabel?.visible()
                noResultsHeader?.gone()
                companiesCountLabel?.text = itemView.resources.getString(R.string.num_company, vendorsCount)
            }

            else -> {
                companiesCountLabel?.visible()
                noResultsHeader?.gone()
                val formattedCount = NumberFormat.getInstance().format(vendorsCount)
                companiesCountLabel?.text = itemView.resources.getString(R.string.num_companies, formattedCount)
            }
        }

        // SRC_IN keeps the spinner's shape and replaces its color with the primary color.
        cityLoadingBar?.let {
            it.indeterminateDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    it.context.color(R.color.color_primary),
                    BlendModeCompat.SRC_IN
                )
            )
        }

        hideLoading()
        cityAutoComplete?.apply {
            // A 0.5 dp offset converted to pixels.
            dropDownVerticalOffset = 0.5f.toPx().toInt()
            isVerticalFadingEdgeEnabled = false
            citySearchBoxListener = this@VendorsHeaderViewHolder
            setAdapter(cityAutoCompleteAdapter)
            // First estimate without banner space; the bannerHeight observer narrows it once the
            // banner is measured.
            dropDownHeight = calculateDropDownHeight()

            setOnClickListener {
                vendorsPresenter.setFilterVisible(false)
                showDropDownIfFocused(it)
            }

            // On gaining focus: empty text searches with no query; text plus enabled navigation
            // either resets the list for logged-out users or asks the presenter for cities with
            // results shown when the filter is enabled, and searches the current text when it is
            // not. With navigation disabled and text present, only the refresh runs.
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    searchClearContainer?.visible()
                    vendorsPresenter.onRefresh()
                    (view as InstantAutoComplete).let {
                        if (it.text.toString().isEmpty()) {
                            searchCity(null)
                        } else if (vendorsPresenter.isNavigationEnabled()) {
                            if (vendorsPresenter.isFilterEnabled()) {
                                if (!userProvider.user.isLogged) {
                                    cityAutoCompleteAdapter.reset()
                                    showDropDownIfFocused(view)
                                } else {
                                    vendorsPresenter.showCities(null, this@VendorsHeaderViewHolder, true)
                                }
                            } else if (cityAutoComplete != null) {
                                searchCity(it.text.toString())
                            }
                        }
                    }
                } else {
                    // On losing focus the typed text is replaced by the location name, which
                    // itself passes through the text watcher.
                    vendorsPresenter.getActivity()?.hideKeyboard(cityAutoComplete)
                    searchClearContainer?.gone()
                    vendorsPresenter.setPullToRefresh(false)
                    (view as InstantAutoComplete).setText(vendorsPresenter.getLocationName())
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Kept so the debounced run can skip a search when the last edit left the text
                    // unchanged.
                    lastSearchText = s.toString()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Debounce: each change cancels the pending run, so typing "a" then "b" within
                    // 50 ms runs only once, for "ab".
                    pendingSearchRunnable?.let { mainHandler.removeCallbacks(it) }
                    val runnable = Runnable {
                        // The first run after bindResults consumes the flag set there, so the
                        // setText(getLocationName()) during binding does not start a search. It clears
                        // the refreshing state (isSpotlightVisible) and hides the filter instead,
                        // so the text typed next searches.
                        if (ignoreTextChanges || vendorsPresenter.isSpotlightVisible()) {
                            ignoreTextChanges = false
                            vendorsPresenter.setPullToRefresh(false)
                            vendorsPresenter.setFilterVisible(false)
                        } else {
                            // With no location name, empty text just toggles the clear button and
                            // hides the spinner, and changed text searches; with a location name,
                            // typing searches when navigation is enabled and otherwise turns
                            // pull-to-refresh on.
                            if (vendorsPresenter.getLocationName().isNullOrEmpty()) {
                                if (s.toString().isEmpty()) {
                                    if (vendorsPresenter.isFilterEnabled()) {
                                        searchClearContainer?.visible()
                                    } else {
                                        searchClearContainer?.gone()
                                    }
                                    cityLoadingBar?.gone()
                                } else if (lastSearchText != s.toString()) {
                                    searchCity(s)
                                }
                            } else {
                                if (vendorsPresenter.isNavigationEnabled()) {
                                    searchCity(s)
                                } else {
                                    vendorsPresenter.setPullToRefresh(true)
                                }
                            }
                        }
                    }
                    // Runs on the main looper after 50 ms.
                    mainHandler.postDelayed(runnable, 50.0.toLong())
                    pendingSearchRunnable = runnable
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
            // Goes through the watcher while ignoreTextChanges is still set.
            setText(vendorsPresenter.getLocationName())
        }

        // With a location already chosen, the change-region label replaces the search box.
        if (vendorsPresenter.getLocationName().isNullOrEmpty()) {
            searchBoxContainer?.visible()
            changeRegionContainer?.gone()
        } else {
            searchBoxContainer?.gone()
            changeRegionContainer?.visible()
        }

        // Dark label while the search box shows, primary color otherwise.
        if (searchBoxContainer?.visibility == View.VISIBLE) {
            changeRegionLabel?.setTextColor(itemView.context.color(R.color.dark_text_color))
        } else {
            changeRegionLabel?.setTextColor(itemView.context.color(R.color.color_primary))
        }

        // Layout manager and adapter are rebuilt on each bind, but the divider is added only when
        // no decoration exists, so repeated binds do not stack dividers.
        val spotlightsCount = vendorsPresenter.getSpotlightCount()
        spotlightsContainer?.visibleOrGone(spotlightsCount > 0)
        if (spotlightsCount > 0) {
            spotlightsList?.let { spotlights ->
                spotlights.layoutManager = LinearLayoutManager(vendorsPresenter.getActivity(), LinearLayoutManager.HORIZONTAL, false)
                if (spotlights.itemDecorationCount == 0) {
                    val divider = DividerItemDecoration(vendorsPresenter.getActivity(), DividerItemDecoration.HORIZONTAL)
                    spotlights.context.drawable(R.drawable.spotlights_item_divider)?.let { divider.setDrawable(it) }
                    spotlights.addItemDecoration(divider)
                }
                spotlights.adapter = VendorSpotlightAdapter(vendorsPresenter)
            }
        }

        // Starts collapsed; tapping the card expands it, and closing stores the current time,
        // which hides it for a week.
        covidAnnouncement?.visibleOrGone(isCovidAnnouncementVisible())
        updateCovidAnnouncement(false)
        covidAnnouncement?.setOnClickListener {
            updateCovidAnnouncement(true)
        }
        covidAnnouncementClose?.setOnClickListener {
            preferencesProvider.putLong(key = COVID19_ANNOUNCEMENT_LAST_TIME_SHOWN, value = Date().time)
            covidAnnouncement?.gone()
        }

        // Shown only when the presenter has a banner that was not closed for this group.
        val bannerVisible = shouldShowBanner()
        banner?.visibleOrGone(bannerVisible)
        if (bannerVisible) {
            bindBanner()
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
    } }

    /**
     * Collapsed, the title gets the action text appended as a clickable span at 80% size without
     * underline; the span covers the last action.length characters, so a 10-character title, a
     * space and an 8-character action give range 11 to 19. Expanded, it shows the title alone with
     * the message visible.
     */
    private fun updateCovidAnnouncement(showMessage: Boolean) {
        val title = covidAnnouncementTitle!!.context.getString(R.string.covid19_announcement_title)
        val messageText = SpannableStringBuilder(title)

        if (!showMessage) {
            val action = itemView.resources.getString(R.string.covid19_announcement_action)
            messageText.append(" ").append(action)
            messageText.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    updateCovidAnnouncement(true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, messageText.length - action.length, messageText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            messageText.setSpan(RelativeSizeSpan(0.80f), messageText.length - action.length, messageText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        covidAnnouncementTitle?.text = messageText
        covidAnnouncementMessage?.visibility = if (showMessage) View.VISIBLE else View.GONE
    }

    fun openCategorySelector() {
        vendorsPresenter.goToRootScreen()
    }

    /**
     * Swaps the clear button for the spinner; an empty query becomes null, and the presenter
     * replies through showCities on this holder.
     */
    fun searchCity(query: CharSequence?) {
        searchClearContainer?.gone()
        cityLoadingBar?.visible()
        val searchQuery = if (query?.isNotEmpty() == true) query.toString() else null
        vendorsPresenter.showCities(searchQuery, this, false)
    }

    /**
     * Only acts when the box is hidden, turning the label dark as it appears.
     */
    private fun showSearchBox() {
        if (searchBoxContainer?.visibility != View.VISIBLE) {
            changeRegionLabel?.setTextColor(itemView.context.color(R.color.dark_text_color))
            searchBoxContainer?.visible()
        }
    }

    /**
     * Posted so the dropdown opens after the current focus and layout work; an unfocused field
     * gets nothing.
     */
    private fun showDropDownIfFocused(view: View) {
        if (view is InstantAutoComplete && view.hasFocus()) {
            view.post {
                view.showDropDown()
            }
        }
    }

    /**
     * Key is the prefix plus the group id, so closing the banner in one group leaves it shown in
     * others.
     */
    private fun isBannerClosed(): Boolean {
        return preferencesProvider.getBoolean(key = VENDORS_BANNER_CLOSED + vendorsPresenter.getGroupId())
    }

    /**
     * The banner's height is read in a post, after layout, and stored through the bannerHeight
     * observer.
     */
    private fun bindViews(itemView: View) {
        searchBoxContainer = itemView.findViewById(R.id.containerSearchBox)
        cityAutoComplete = itemView.findViewById(R.id.autoCompleteNearTo)
        searchClearContainer = itemView.findViewById(R.id.containerX)
        companiesCountLabel = itemView.findViewById(R.id.tvNumCompanies)
        cityLoadingBar = itemView.findViewById(R.id.cityLoading)
        noResultsHeader = itemView.findViewById(R.id.headerNoResults)
        changeRegionContainer = itemView.findViewById(R.id.containerChangeRegionLabel)
        changeRegionLabel = itemView.findViewById(R.id.labelChangeRegion)
        changeCategoryLabel = itemView.findViewById(R.id.labelChangeCategory)
        spotlightsContainer = itemView.findViewById(R.id.containerSpotlights)
        spotlightsList = itemView.findViewById(R.id.rvSpotlights)
        covidAnnouncement = itemView.findViewById(R.id.covid19Announcement)
        covidAnnouncementTitle = itemView.findViewById(R.id.covid19AnnouncementTitle)
        covidAnnouncementMessage = itemView.findViewById(R.id.covid19AnnouncementMessage)
        covidAnnouncementClose = itemView.findViewById(R.id.covid19AnnouncementClose)
        banner = itemView.findViewById<GPBanner>(R.id.banner)?.apply {
            post {
                bannerHeight = height
            }
        }
        searchClearContainer?.setOnClickListener { refresh() }
        changeRegionLabel?.setOnClickListener { showSearchBox() }
        changeCategoryLabel?.setOnClickListener { openCategorySelector() }
    }

    /**
     * Screen height minus status bar, two bar heights, header height (less its margin) plus banner
     * space, and the list margin; e.g. 2000 − 60 − 150 − (380 + 0) − 30 − 150 = 1230 px, with the
     * fraction truncated.
     */
    private fun calculateDropDownHeight(): Int {
        itemView.resources.apply {
            val pixels = displayMetrics.heightPixels
            val status = itemView.context.statusBarHeight
            val actionBar = getDimension(R.dimen.bars_height)
            val bottom = getDimension(R.dimen.bars_height)
            val header = getDimension(R.dimen.vendors_header_height) -
                    getDimension(R.dimen.vendors_header_margin)
            val topMargin = getDimension(R.dimen.vendors_city_list_margin_bottom)

            return (pixels - status - actionBar - (header + bannerExtraHeight) - topMargin - bottom).toInt()
        }
    }

    /**
     * Closing stores the per-group flag and hides the banner; the action opens the banner's link
     * through the presenter.
     */
    private fun bindBanner() {
        vendorsPresenter.getBanner()?.let { banner ->
            this.banner?.initialize(
                message = banner.title,
                actionTitle = banner.link.title,
                icon = GPIcon.Url(banner.icon),
                bannerType = GPBannerType.Default,
                onCloseClicked = {
                    saveBannerClosed()
                    this.banner?.gone()
                },
                onActionClicked = {
                    vendorsPresenter.openBannerLink(banner.link.url)
                }
            )
        }
    }

    private fun shouldShowBanner(): Boolean {
        return vendorsPresenter.getBanner() != null && !isBannerClosed()
    }

    /**
     * Visible when enabled and the last close lies more than one week before now; the default of 0
     * means it was never closed, so it shows.
     */
    private fun isCovidAnnouncementVisible(): Boolean {
        val today = Calendar.getInstance()
        today.add(Calendar.WEEK_OF_YEAR, -1)
        val lastTimeShown = preferencesProvider.getLong(key = COVID19_ANNOUNCEMENT_LAST_TIME_SHOWN, defaultValue = 0L)
        return isCovidEnabled && today.time.after(Date(lastTimeShown))
    }

    private fun saveBannerClosed() {
        preferencesProvider.putBoolean(key = VENDORS_BANNER_CLOSED + vendorsPresenter.getGroupId(), value = true)
    }

    /**
     * Debounced text runs are posted here, so they execute on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Views are bound before the adapter is created, and the adapter gets this holder as its
     * header renderer.
     */
    private fun init(vendorsPresenter: VendorsView, isHeaderEnabled: Boolean) {
        vendorsPresenter.setCitiesView(this)
        bindViews(itemView)
        cityAutoCompleteAdapter = CityListAdapter(itemView.context, vendorsPresenter, this, isHeaderEnabled)
    }

    private var searchBoxContainer: ConstraintLayout? = null

    private var cityAutoComplete: InstantAutoComplete? = null

    private var searchClearContainer: RelativeLayout? = null

    private var companiesCountLabel: TextView? = null

    private var cityLoadingBar: ProgressBar? = null

    private var noResultsHeader: LinearLayout? = null

    private var changeRegionContainer: LinearLayout? = null

    private var changeRegionLabel: TextView? = null

    private var changeCategoryLabel: TextView? = null

    private var spotlightsContainer: LinearLayout? = null

    private var spotlightsList: RecyclerView? = null

    private var covidAnnouncement: View? = null

    private var covidAnnouncementTitle: TextView? = null

    private var covidAnnouncementMessage: TextView? = null

    private var covidAnnouncementClose: View? = null

    private var banner: GPBanner? = null

    /**
     * Added to the header size in calculateDropDownHeight; 0 while the banner is hidden.
     */
    private var bannerExtraHeight = 0

    /**
     * Last scheduled text run, kept so the next change can cancel it.
     */
    private var pendingSearchRunnable: Runnable? = null

    /**
     * Skip flag for the debounced run that follows binding; cleared by that run.
     */
    private var ignoreTextChanges = false

    /**
     * Text before the latest edit, written in beforeTextChanged.
     */
    private var lastSearchText: String? = null

    // Extra space taken by the banner (with its margins) when it is visible
    private var bannerHeight by Delegates.observable(0) { _, _, newValue ->
        bannerExtraHeight = if (banner?.visibility == View.VISIBLE) {
            // E.g. a 120 px banner with 16 and 24 px margins gives 160; the value is 0 when the
            // banner was not visible at the moment its height arrived.
            newValue + itemView.resources.getDimension(R.dimen.vendor_banner_marginTop).toInt() +
                    itemView.resources.getDimension(R.dimen.vendor_banner_marginBottom).toInt()
        } else {
            0
        }
        // Passes the list's current height again through the clamp, now with the banner's space,
        // so dropDownHeight never exceeds calculateDropDownHeight().
        setHeaderHeight(cityAutoComplete?.dropDownHeight ?: 0)
    }

    /**
     * Assigned in init, so it exists before any callback or bind uses it.
     */
    private lateinit var cityAutoCompleteAdapter: CityListAdapter

    /**
     * Sits after all field initializers because Kotlin runs them in textual order; placed earlier,
     * the null initializers would wipe the views bindViews just found.
     */
    init {
        init(vendorsPresenter = vendorsPresenter, isHeaderEnabled = isHeaderEnabled)
    }

    companion object {
        /**
         * Preference key holding the time, in milliseconds, when the announcement was last closed.
         */
        private const val COVID19_ANNOUNCEMENT_LAST_TIME_SHOWN = "covid19LastShownTimestamp"

        // BANNER
        const val VENDORS_BANNER_CLOSED = "vendorsBannerClose_"
    }
}
