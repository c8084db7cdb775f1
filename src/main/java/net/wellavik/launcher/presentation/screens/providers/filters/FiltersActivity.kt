/*
 * Screen where the user picks a filter group or searches vendors by name, then hands the choice
 * back to the launching activity through setResult and finish. onCreate inflates the layout,
 * stores the root and the overlay layer, builds the presenter, wires the views, passes the
 * intent's group and sector ids to the presenter and asks it for filters. The presenter answers
 * through the FiltersView callbacks, which fill the lists or show loading and error views in the
 * overlay layer above the content. Selecting the second tab opens the vendor search container.
 * Back, the search toolbar's navigation button or a tap on the container closes it again.
 */
package net.wellavik.launcher.presentation.screens.providers.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils

import net.wellavik.launcher.databinding.ActivityFilterBinding
import net.wellavik.launcher.presentation.screens.providers.commons.model.FilterGroupItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.adapter.FilterGroupAdapter
import net.wellavik.launcher.presentation.screens.providers.filters.adapter.VendorAdapter
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import co.com.matrimonio.launcher.R
import org.koin.android.ext.android.get

class FiltersActivity : AppCompatActivity(), FiltersPresenter.FiltersView {

    /**
     * Assigned in createPresenter; reading it earlier throws UninitializedPropertyAccessException,
     * so createPresenter must run before readIntentAndLoad and before errorView is first read.
     */
    private lateinit var presenter: FiltersPresenter
    /**
     * Stored in onCreate; view access goes through binding?., so those calls do nothing while it
     * is null.
     */
    private var binding: ActivityFilterBinding? = null
    private var rootView: ViewGroup? = null
    /**
     * Frame above the content that hosts the loading and error views.
     */
    private var overviewsLayer: FrameLayout? = null
    /**
     * Created by the first showLoading unless setViewLoading supplied one; reused afterwards.
     */
    private var loadingView: View? = null
    /**
     * Last scheduled search, kept so the next keystroke can cancel it.
     */
    var pendingSearch: Runnable? = null

    /**
     * Bound to the main looper, so posted searches run on the UI thread, where they touch views.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Built on first access, which also attaches it to the presenter and adds it full-size to the
     * overlay layer; if the layer is still null, it is never added.
     */
    val errorView: ConnectionErrorView by lazy {
        ConnectionErrorView(this).apply {
            attach(presenter, this@FiltersActivity)
            overviewsLayer?.addView(
                this,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    companion object Launcher {

        fun open(
            context: Activity,
            groupId: String?,
            sectorId: String?,
            title: String?,
            closeDetail: Boolean
        ) {
            // The groupId, sectorId and close_detail keys must match the ones read in
            // readIntentAndLoad and showFilterSelection.
            val intent = Intent(context, FiltersActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("sectorId", sectorId)
                putExtra("title", title)
                putExtra("close_detail", closeDetail)
            }
            // The caller gets the result in its onActivityResult with request code 11111.
            context.startActivityForResult(intent, 11111)
        }
    }

    override fun attachBaseContext(base: Context) {
        // Language and country come from string resources and are applied to base before
        // super.attachBaseContext receives it.
        val language = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)
        base.setLocale(language, country)
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityFilterBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Runs before createPresenter, so the overlay layer exists before anything can touch
        // errorView or showLoading.
        setViews(binding.root, binding.overviewsLayer)

        this.binding = binding
        setupOverlayClick()

        createPresenter()
        initViews()
        readIntentAndLoad()

        presenter.getFilters(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super so the presenter stops calling back into a destroyed activity.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    fun initViews() {
        setupRecyclerViews()
        setupSearch()
        setupToolbar()
        setupTabs()
    }

    fun readIntentAndLoad() {
        // Missing extras reach the presenter as null.
        val groupId = intent.getStringExtra("groupId")
        val sectorId = intent.getStringExtra("sectorId")
        presenter.setSelection(groupId, sectorId)
    }

    fun setupRecyclerViews() {
        binding?.let { b ->
            val lm = LinearLayoutManager(this)
            b.filtersRecyclerView.layoutManager = lm

            b.activityFilterRvVendors.layoutManager = LinearLayoutManager(this)

            // The divider goes only on the vendor list and follows the vertical orientation of lm;
            // if the drawable is null, the default divider stays.
            DividerItemDecoration(this, lm.orientation)
                .also { divider -> drawable(R.drawable.shape_line_divider)?.let { wrapped -> divider.setDrawable(wrapped) } }
                .also { b.activityFilterRvVendors.addItemDecoration(it) }

            b.activityFilterRvVendors.hideKeyboardOnScroll(b.activityFilterEtVendorSearch)
        }
    }

    override fun showFilterGroups(groups: List<FilterGroupItem>) {
        // Any exception is printed and swallowed. The adapter is already set by then, so a failure
        // in group selection still leaves the list shown.
        runCatching {
            val adapter = FilterGroupAdapter(presenter, groups)
            binding?.filtersRecyclerView?.apply {
                adapter.notifyDataSetChanged()
                this.adapter = adapter
            }

            // A stored id of "3" selects group 3, "-1" selects nothing, and "abc" makes toInt
            // throw, which the runCatching above catches.
            presenter.getSelectedGroupId()?.takeUnless { it.isEmpty() }?.let { groupId ->
                groupId.toInt().takeIf { it >= 0 }?.let { adapter.selectGroup(it) }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun setupOverlayClick() {
        // Tapping the container closes it but keeps the typed text, unlike resetFilters.
        binding?.activityFilterContainerVendors?.setOnClickListener {
            hideFilterContainer()
        }
    }

    override fun showVendors(withEmptyVendor: Boolean, vendors: List<Provider.Vendor>) {
        // Restores the search icon and hides the spinner that the search runnable showed, then
        // installs a new adapter holding a mutable copy of the list.
        binding?.let {
            it.ivSearch.visible()
            it.vendorLoading.gone()
            it.activityFilterRvVendors.adapter = VendorAdapter(
                presenter,
                vendors.toMutableList(),
                withEmptyVendor,
                getString(R.string.cities_no_coincidences)
            ).apply { notifyDataSetChanged() }
        }
    }

    override fun showFilterSelection(filter: FilterGroup.Filter) {
        val intent = Intent().apply {
            action = "native_filter"
            putExtra("groupId", filter.groupId)
            putExtra("sectorId", filter.sectorId)
            putExtra("title", filter.name)
            // close_detail is copied from the launching intent and defaults to false; if that
            // intent has no extras, the key is left out.
            getIntent()?.extras?.let { putExtra("close_detail", it.getBoolean("close_detail", false)) }
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showVendorDetails(vendor: Provider.Vendor) {
        // Hides the keyboard before finishing; the vendor's url is returned under "detail".
        clearSearchFocus()
        val intent = Intent().apply {
            action = "native_detail"
            putExtra("detail", vendor.url)
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    fun setupTabs() {
        binding?.tabContainer?.apply {
            // Inside binding?.apply, so binding is not null when the listener is built.
            addOnTabSelectedListener(VendorTabListener(binding!!, this@FiltersActivity))
        }
    }

    fun setupSearch() {
        binding?.let {
            it.ivSearch.visible()
            it.vendorLoading.gone()
            // Tints the search spinner with the primary color.
            it.vendorLoading.indeterminateDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    it.root.context.color(R.color.color_primary),
                    BlendModeCompat.SRC_IN
                )
            )

            // Only the Done action is consumed; other actions return false and get default
            // handling.
            it.activityFilterEtVendorSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearSearchFocus()
                    true
                } else false
            }

            it.activityFilterEtVendorSearch.onBackPressedWhenKeyboardIsShown = {
                clearSearchFocus()
            }

            it.activityFilterEtVendorSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Not implemented
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Not implemented
                }

                // For example, typing "a" then "b" within 50 ms cancels the "a" search, and only
                // one search runs. text is the live Editable, and toString runs when the search
                // fires, so it reads the field's text at that moment.
                override fun afterTextChanged(text: Editable) {
                    // Debounce: only the latest text change triggers a search
                    pendingSearch?.let { handler.removeCallbacks(it) }

                    val runnable = Runnable {
                        binding?.let { current ->
                            current.ivSearch.gone()
                            current.vendorLoading.visible()
                        }
                        presenter.getVendorsByName(text.toString())
                    }
                    handler.postDelayed(runnable, 50)
                    pendingSearch = runnable
                }
            })

            // Returns false for every key, so key events keep their default handling.
            it.activityFilterEtVendorSearch.setOnKeyListener { _, _, _ -> false }
        }
    }

    override fun showLoading() {
        // The view is added to the overlay only once; later calls just make it visible again.
        if (loadingView == null) {
            loadingView = CorporateLoadingView(this)
            overviewsLayer?.addView(loadingView)
        }

        loadingView?.visible()
    }

    override fun hideLoading() {
        loadingView?.gone()
    }

    override fun showContent() {
        // The first call here creates errorView through its lazy initializer.
        errorView.makeInvisible()
        binding?.toolbar?.title = getString(R.string.filters_page_title)
    }

    override fun showError(networkError: Boolean, trackingInfo: String) {
        errorView.showError(networkError, trackingInfo)
        // The toolbar title shows whether the failure was a network error or another connection
        // error.
        binding?.toolbar?.title = getString(
            if (networkError) R.string.title_action_bar_connectivity else R.string.api_error_connection_title
        )
    }

    /**
     * Goes back to the first tab, closes the vendor container and clears the search field.
     * Clearing the text fires afterTextChanged, which schedules a search for "" 50 ms later;
     * showVendors below shows an empty list right away.
     */
    fun resetFilters() {
        binding?.let {
            hideKeyboard(it.activityFilterEtVendorSearch)
            it.tabContainer.getTabAt(0)?.select()
            it.activityFilterContainerVendors.gone()
            it.activityFilterEtVendorSearch.text = null

            showVendors(true, listOf())
        }
    }

    /**
     * Unlike resetFilters, this keeps the search text and the current vendor list.
     */
    fun hideFilterContainer() {
        binding?.let {
            it.tabContainer.getTabAt(0)?.select()
            it.activityFilterContainerVendors.gone()
        }
    }

    override fun onBackPressed() {
        // While the vendor container is open, back only resets it; a second press leaves the
        // screen.
        if (binding?.activityFilterContainerVendors?.visibility == View.VISIBLE) {
            resetFilters()
        } else super.onBackPressed()
    }

    fun setupToolbar() {
        binding?.let {
            it.toolbar.apply {
                title = getString(R.string.filters_page_title)

                // Finishing without setResult leaves the default cancelled result for the caller.
                setNavigationOnClickListener {
                    finish()
                }

                // Tapping the toolbar scrolls the filter list back to the top.
                setOnClickListener { _ ->
                    it.filtersRecyclerView.smoothScrollToPosition(0)
                }
            }

            it.searchToolbar.apply {
                setNavigationOnClickListener {
                    resetFilters()
                }
            }
        }
    }

    fun createPresenter() {
        // Koin resolves AnalyticsUtils from its container.
        val analyticsUtils = get<AnalyticsUtils>()
        presenter = FiltersPresenter(this, analyticsUtils)
    }

    fun clearSearchFocus() {
        binding?.let {
            it.activityFilterEtVendorSearch.clearFocus()
            hideKeyboard(it.activityFilterEtVendorSearch)
        }
    }

    fun setViews(rootView: ViewGroup?, overviewsLayer: FrameLayout?) {
        this.rootView = rootView
        this.overviewsLayer = overviewsLayer
    }

    /**
     * A view set here stops showLoading from creating its own, and showLoading will not add it to
     * the overlay layer.
     */
    fun setViewLoading(loadingView: View?) {
        this.loadingView = loadingView
    }

    /**
     * Only the tab at position 1 opens the vendor container and shows the keyboard. Reselecting
     * the first tab does not close it; hideFilterContainer and resetFilters select tab 0 and hide
     * the container themselves.
     */
    class VendorTabListener(
        private val binding: ActivityFilterBinding,
        private val activity: FiltersActivity
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.position == 1) {
                binding.activityFilterContainerVendors.visible()
                activity.showKeyboard(binding.activityFilterEtVendorSearch)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }
}
