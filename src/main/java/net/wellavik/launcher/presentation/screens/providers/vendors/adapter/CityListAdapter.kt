/*
 * Backs a city suggestion list in the vendors header: updateCities rebuilds a private list from
 * search results and adds extra rows (remove filters, near to me, home city, no coincidences),
 * then sizes the header to fit the rows. The field position, set from the search term, decides
 * whether those extra rows sit above or below the results. getView binds each row with a text
 * style chosen by row kind and sends clicks to the VendorsView presenter. getCount rebuilds the
 * extra rows whenever the list is empty, and the Filter republishes the current list without
 * narrowing it.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import co.com.matrimonio.launcher.R

import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.visibleOrGone

import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.screens.providers.VendorsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider.City

class CityListAdapter(
    context: Context,
    private val vendorsPresenter: VendorsView,
    private val headerRenderer: HeaderRenderer,
    private val showDetails: Boolean,
) : ArrayAdapter<City>(context, 0) {
    /**
     * Rows read by getView, getCount and getItem; ArrayAdapter's own storage is never filled, so
     * every count or item lookup must go through this list.
     */
    private val cities: MutableList<City> by lazy { mutableListOf() }
    /**
     * Built on the first getFilter call and reused after that.
     */
    private var cachedFilter: Filter? = null
    /**
     * Decides where the extra rows go; inside getView the parameter of the same name hides this
     * field.
     */
    private var position = HeaderPosition.TOP

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // Reuses the recycled row when there is one; inflating with attachToRoot false lets the
        // AdapterView add the row itself.
        val view: View = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_vendor_header_cities, parent, false)

        val city = cities[position]

        // Throws if the row layout lacks either id.
        val tvResult = view.findViewById<TextView>(R.id.tvResult)!!
        val tvNoResults = view.findViewById<TextView>(R.id.tvNoResults)!!

        updateVisibility(city, tvResult, tvNoResults)
        bindCity(city, tvResult)


        // Only clickable rows act: pull to refresh is turned off and loading hidden before the
        // action is sent. Near to me is checked first, then remove filters, else the row's city is
        // selected. Any throwable, including a failed cast in openCityPicker, is printed and
        // swallowed so a click cannot crash the screen.
        view.setOnClickListener {
            try {
                if (city.clickable) {
                    vendorsPresenter.setPullToRefresh(false)
                    headerRenderer.hideLoading()
                    // A null or false flag falls to the else branch.
                    when (city.nearToMe) {
                        true -> openCityPicker()
                        else -> {
                            when (city.removeFilters) {
                                true -> vendorsPresenter.removeCityFilter()
                                else -> vendorsPresenter.selectCity(city)
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        // Returning true consumes long presses, so they trigger nothing further.
        view.setOnLongClickListener {
            return@setOnLongClickListener true
        }

        // Hides the keyboard on any touch; returning false lets the touch go on to click handling.
        view.setOnTouchListener { _, _ ->
            vendorsPresenter.getActivity()?.hideKeyboard()
            return@setOnTouchListener false
        }

        return view
    }

    private fun updateVisibility(
        city: City,
        tvResult: TextView,
        tvNoResults: TextView,
    ) {
        // A non-clickable row, such as the no coincidences row, shows tvNoResults and hides
        // tvResult.
        val showNormal = city.clickable
        tvResult.visibleOrGone(showNormal)
        tvNoResults.visibleOrGone(!showNormal)
    }

    private fun bindCity(city: City, tvResult: TextView) {
        // Order matters: synthetic rows win over home, and home wins over the showDetails format.
        when {
            isSpecialItem(city) -> bindTownOnly(city, tvResult)
            isHome(city) -> bindHomeLabel(city, tvResult)
            showDetails -> bindDisplayName(city, tvResult)
            else -> bindTownAndRegion(city, tvResult)
        }
    }

    private fun isSpecialItem(city: City): Boolean =
        city.nearToMe == true || city.removeFilters == true

    private fun isHome(city: City): Boolean =
        city.home ?: false

    private fun bindTownOnly(city: City, tvResult: TextView) {
        val spannable = SpannableString(city.townName)

        // Spans are set only when a town name exists; the whole name gets the primary colour at
        // normal size.
        city.townName?.let { town ->
            spannable.setSpan(
                ForegroundColorSpan(context.color(R.color.color_primary)),
                0,
                town.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(1f),
                0,
                town.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tvResult.text = spannable
    }

    private fun bindHomeLabel(city: City, tv: TextView) {
        // The region is only shown when the home city has no town name
        val loc = if (city.townName.isNullOrEmpty()) city.regionName.orEmpty() else ""

        // Example: townName empty and regionName "North" gives cities_home filled with "North"; a
        // home city with a town name gets cities_home_empty.
        val text = if (loc.isNotEmpty()) {
            tv.context.getString(R.string.cities_home, loc)
        } else {
            tv.context.getString(R.string.cities_home_empty)
        }

        val spannable = SpannableString(text)

        spannable.setSpan(
            ForegroundColorSpan(context.color(R.color.color_primary)),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(1f),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tv.text = spannable
    }

    private fun bindTownAndRegion(city: City, tv: TextView) {
        // Non-clickable rows keep both strings empty, so they bind an empty text.
        var town = ""
        var region = ""

        if (city.clickable) {
            town = city.townName.orEmpty()
            region = ""

            // The region is appended only when it differs from the town; with no town, the region
            // becomes the main text.
            if (!city.regionName.isNullOrEmpty() && city.regionName != city.townName) {
                if (!city.townName.isNullOrEmpty()) {
                    town = city.townName.orEmpty()
                    region = city.regionName.orEmpty()
                } else {
                    town = city.regionName.orEmpty()
                }
            }
        }

        // The town part is styled in grey4 at normal size.
        var spannable = SpannableString(town)

        spannable.setSpan(
            ForegroundColorSpan(context.color(R.color.color_grey4)),
            0,
            town.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(1f),
            0,
            town.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // removePrefix leaves " region", so the region starts one past the town. Example: town
        // "Ames", region "Iowa" gives "Ames Iowa", with the smaller grey3 span over index 5 to 9.
        if (town.isNotEmpty()) {
            val combinedText = "$town $region"
            // TextUtils.concat keeps the town spans; wrapping the result in a new SpannableString
            // allows further spans.
            spannable = SpannableString(TextUtils.concat(spannable, combinedText.removePrefix(town)))

            spannable.setSpan(
                ForegroundColorSpan(context.color(R.color.color_grey3)),
                town.length + 1,
                town.length + region.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(0.9f),
                town.length + 1,
                town.length + region.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tv.text = spannable
    }

    private fun bindDisplayName(city: City, tv: TextView) {
        val displayText = buildDisplayName(city)
        val spannable = SpannableString(displayText)

        applyGreySpans(spannable, displayText.length)
        applyResultTypeSpan(spannable, displayText.length, city)

        tv.text = spannable
    }

    /**
     * Precedence is geozone, then "town, region" or the town alone, then the region, else empty.
     */
    private fun buildDisplayName(city: City): String {
        val geozoneName = city.geozoneName
        val townName = city.townName
        val regionName = city.regionName

        val mainText = when {
            !geozoneName.isNullOrEmpty() -> geozoneName

            !townName.isNullOrEmpty() -> {
                if (!regionName.isNullOrEmpty()) "$townName, $regionName"
                else townName
            }

            !regionName.isNullOrEmpty() -> regionName

            else -> ""
        }

        val resultType = city.resultType

        // Two spaces separate the result type, e.g. "Ames, Iowa  City"; applyResultTypeSpan relies
        // on it being the suffix.
        return if (!resultType.isNullOrEmpty()) {
            "$mainText  $resultType"
        } else {
            mainText
        }
    }

    /**
     * Base style for the whole text; applyResultTypeSpan later overlays the suffix.
     */
    private fun applyGreySpans(spannable: SpannableString, length: Int) {
        spannable.setSpan(
            ForegroundColorSpan(context.color(R.color.color_grey4)),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(1f),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun applyResultTypeSpan(spannable: SpannableString, length: Int, city: City) {
        val resultType = city.resultType

        if (!resultType.isNullOrEmpty()) {
            // The suffix is measured from the end: for length 16 and "City", the span covers 12 to
            // 16.
            spannable.setSpan(
                ForegroundColorSpan(context.color(R.color.color_grey3)),
                length - resultType.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(0.9f),
                length - resultType.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * An empty list triggers reset, which always adds the near to me row, so after a reset the
     * count is at least one.
     */
    override fun getCount(): Int {
        if (cities.isEmpty()) {
            reset()
        }

        return cities.size
    }

    override fun getFilter(): Filter {
        if (cachedFilter == null) {
            // performFiltering ignores the constraint and returns the current rows; publishResults
            // reports a change, or invalidates the data when there are none.
            cachedFilter = object : Filter() {
                override fun publishResults(
                    constraint: CharSequence,
                    results: FilterResults,
                ) {
                    if (results.count > 0) {
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }

                override fun performFiltering(
                    constraint: CharSequence,
                ): FilterResults {
                    val results = FilterResults()

                    results.values = cities
                    results.count = cities.size

                    return results
                }
            }
        }

        return cachedFilter!!
    }

    override fun getItem(
        position: Int,
    ): City? {
        // Out-of-range positions, including negatives, give null instead of throwing.
        return if (position < 0 || position > cities.size - 1) {
            null
        } else {
            cities[position]
        }
    }

    /**
     * Updates the list of cities and the state of the header.
     *
     * @param items The list of cities to display.
     * @param term The current search term.
     * @param showNearToMe Whether to add the "no coincidences" item when there are no cities or only the home city.
     * @param forceEmpty Clears the current cities instead of replacing them with [items].
     */

    fun updateCities(items: List<City>?, term: String?, showNearToMe: Boolean, forceEmpty: Boolean) {
        // Empty, null, home-only or forced input clears the list; otherwise the results replace
        // it. A home-only list is cleared here but placeHomeCity puts the home city back.
        when (items.isEmptyOrHome() || forceEmpty) {
            true -> cities.clear()
            else -> items?.let {
                cities.clear()
                cities.addAll(it)
            }
        }

        // Must run before the inserts below, since each reads position.
        updatePosition(term)
        // At TOP every insert goes to index 0, so the final order is near to me, home, remove
        // filters, results. At BOTTOM appends give results, near to me, home, remove filters.
        when (position) {
            HeaderPosition.TOP -> {
                addRemoveFiltersItem()
                placeHomeCity(items)
                addNearToMeItem()
            }

            else -> {
                addNearToMeItem()
                placeHomeCity(items)
                addRemoveFiltersItem()
            }
        }

        // Always inserted at index 0, so it leads the list even at BOTTOM.
        if (showNearToMe && items.isEmptyOrHome()) {
            addNoResultsItem()
        }

        // Header height is the row count times the row dimension, e.g. 4 rows at 48px give 192px.
        val newCitySize = cities.size * context.resources
            .getDimension(
                R.dimen.vendors_city_height
            )
        headerRenderer.setHeaderHeight(newCitySize.toInt())
        notifyDataSetChanged()
    }

    /**
     * Places the Home city at the correct position based on the new position.
     */
    private fun placeHomeCity(items: List<City>?) {
        // Takes the first home city from the input, removes it from the rows by equals and
        // reinserts it at the head or tail. If it was already removed, it is still added.
        items?.firstOrNull { isHome(it) }
            ?.let {
                cities.remove(it)
                when (position) {
                    HeaderPosition.TOP -> cities.add(0, it)
                    HeaderPosition.BOTTOM -> cities.add(it)
                }
            }
    }

    private fun updatePosition(term: String?) {
        position = when {
            // Null or one character keeps the extra rows on top; "ab" or longer moves them below
            // the results.
            term == null -> HeaderPosition.TOP
            term.length <= 1 -> HeaderPosition.TOP
            else -> HeaderPosition.BOTTOM
        }
    }

    /**
     * Null input clears the rows and leaves only the extra rows, placed at TOP.
     */
    fun reset() = updateCities(null, null, showNearToMe = false, forceEmpty = false)

    /**
     * Adds an option to remove filters if a city is selected.
     */
    private fun addRemoveFiltersItem() {
        // Added only when a city was selected before.
        if (vendorsPresenter.getLocationHelper().getLastSelectedCity() != null) {
            val city = City()
            city.removeFilters = true
            city.townName = context.getString(R.string.remove_filters)

            when (position) {
                HeaderPosition.TOP -> cities.add(0, city)
                HeaderPosition.BOTTOM -> cities.add(city)
            }
        }
    }

    /**
     * Adds the "Near to me" option to the list.
     */
    private fun addNearToMeItem() {
        val nearCity = City()
        nearCity.nearToMe = true
        nearCity.townName = context.getString(R.string.near_to_me)

        when (position) {
            HeaderPosition.TOP -> cities.add(0, nearCity)
            HeaderPosition.BOTTOM -> cities.add(nearCity)
        }
    }

    private fun List<City>?.isEmptyOrHome(): Boolean {
        // True for null, empty, or a single entry whose home flag is true.
        return this.isNullOrEmpty() || (this.size == 1 && this.single().home == true)
    }

    private fun openCityPicker() {
        when {
            // No location provider shows the GPS dialog; otherwise, with or without fine
            // permission, the location update runs for the tabs screen, whose cast throws if it is
            // not a ViewModelScreen.
            !vendorsPresenter.getLocationHelper().isLocationProviderEnabled() -> vendorsPresenter.showGpsDialog()
            !vendorsPresenter.getLocationHelper().hasFineLocationPermission() -> vendorsPresenter.getLocationHelper()
                .updateLocationForScreen(vendorsPresenter.getTabsView() as ViewModelScreen)

            vendorsPresenter.getLocationHelper().hasFineLocationPermission() && vendorsPresenter.getLocationHelper()
                .isLocationProviderEnabled() -> vendorsPresenter.getLocationHelper().updateLocationForScreen(vendorsPresenter.getTabsView() as ViewModelScreen)
        }
    }

    private fun addNoResultsItem() {
        val noResultsItem = City()
        // Non-clickable, so updateVisibility shows tvNoResults and clicks on it do nothing.
        noResultsItem.clickable = false
        noResultsItem.townName = context.getString(R.string.cities_no_coincidences)
        cities.add(0, noResultsItem)
    }

    /**
     * Callbacks that let the adapter resize the header and stop its loading state.
     */
    interface HeaderRenderer {
        fun setHeaderHeight(height: Int)
        fun hideLoading()
    }

    /**
     * Where updateCities places the extra rows.
     */
    enum class HeaderPosition {
        TOP, BOTTOM
    }
}
