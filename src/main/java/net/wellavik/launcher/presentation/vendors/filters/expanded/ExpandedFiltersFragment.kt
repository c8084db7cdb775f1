/*
 * Shows an expanded vendor filter screen: it inflates a data-binding layout, passes the filters,
 * query and city given at creation to its view model, and reacts to that model's LiveData. Filter
 * groups fill a sticky-header list that is built on the first emission and only refreshed after
 * that. A search bar with a vendor result list fades in or out as the model's reset state flips,
 * and checkbox events from the model restyle the affected row. The binding is nulled when the view
 * is torn down, so every view access goes through a safe call.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded

import android.animation.Animator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.showKeyboard
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ThemeResources
import net.wellavik.launcher.presentation.base.mvvm.BaseViewModelFragment
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.databinding.ExpandedFilterBaseBinding
import net.wellavik.launcher.presentation.databinding.VendorFiltersBinding
import net.wellavik.launcher.presentation.vendors.filters.expanded.adapter.FilterExpandedAdapter
import net.wellavik.launcher.presentation.vendors.filters.expanded.adapter.VendorSearchResultsAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashMap

class ExpandedFiltersFragment : BaseViewModelFragment<ExpandedFiltersViewModel>() {
    /**
     * Non-null only between onCreateView and onDestroyView; observers and animations read it
     * through safe calls and do nothing once it is null.
     */
    private var binding: VendorFiltersBinding? = null
    /**
     * Set only by newInstance and read once in initViewModel, where it becomes the model's
     * filterParams.
     */
    private var filters: HashMap<String, String>? = null
    private var searchQuery: String? = null
    private var city: ProvidersCity? = null
    override fun getLayoutResId() = LayoutIds.vendor_filters
    val viewModel: ExpandedFiltersViewModel by viewModel()
    private val sharedViewModel: LauncherViewModel by sharedViewModel()

    /**
     * onCreateView sets each entry on the binding, so the layout can reach both the screen's model
     * and the shared launcher model.
     */
    override fun getViewModels(): Map<Int, ViewModel> =
        mapOf(
            BindingVariables.model to viewModel,
            BindingVariables.launcherViewModel to sharedViewModel
        )

    companion object {
        // Stores the arguments in plain fields, which initViewModel later copies into the view
        // model.
        fun newInstance(
            filters: HashMap<String, String>?,
            searchQuery: String?,
            city: ProvidersCity?
        ): ExpandedFiltersFragment {
            return ExpandedFiltersFragment().apply {
                this.filters = filters
                this.searchQuery = searchQuery
                this.city = city
            }
        }

        /**
         * Takes the search's query as the list hands it on: a set value (the chosen price ranges,
         * FAQs, …) goes on as one comma-separated value, any other as its text.
         */
        fun factory(
            query: HashMap<String, Any>?,
            searchQuery: String?,
            city: ProvidersCity?
        ): ExpandedFiltersFragment = newInstance(
            query?.mapValuesTo(HashMap()) { (_, value) -> (value as? Iterable<*>)?.joinToString(",") ?: value.toString() },
            searchQuery,
            city
        )
    }

    /**
     * Uses viewLifecycleOwner, so it must run after the view exists; onViewCreated calls it. The
     * parameters are copied in before loadFilters so the load sees them.
     */
    fun initViewModel(): ExpandedFiltersViewModel {
        viewModel.apply {
            filterParams = filters
            categoryId = searchQuery
            this.city = this@ExpandedFiltersFragment.city
            loadFilters()
            filterGroups.observeChanges(viewLifecycleOwner, Observer {
                // The first emission builds the list. Later emissions only notify the adapter,
                // which holds the same filterGroups source and so sees the new data.
                if (binding?.filtersList?.adapter == null) {
                    setupFilterList()
                } else {
                    binding?.filtersList?.adapter?.notifyDataSetChanged()
                }
            })
            loadingState.observe(viewLifecycleOwner, Observer {
                binding?.loadingView?.visibility = if (it) View.VISIBLE else View.GONE
            })
            checkBoxChanges.observe(viewLifecycleOwner, Observer {
                // The triple holds the checked flag, the checkbox and its label; null once cleared.
                it?.let { applyCheckState(it.first, it.second, it.third) }
            })
            // true shows the search bar with the keyboard, false hides it
            resetState.observe(viewLifecycleOwner, Observer {
                // A null value is ignored, so only an explicit true or false changes the search
                // bar.
                it?.let { searchmode ->
                    if (searchmode) {
                        animateShowSearchBar()
                        binding?.includedBinding?.searchInput?.let { searchInput ->
                            searchInput.context?.showKeyboard(searchInput)
                        }
                    } else {
                        animateHideSearchBar()
                    }
                }
            })
            errorState.observe(viewLifecycleOwner, Observer {
                binding?.contentLayout?.visibility = if (it) View.VISIBLE else View.GONE
            })
        }
        return viewModel
    }


    /**
     * Hides the keyboard, sets the box, then swaps the label's text appearance by checked state.
     */
    private fun applyCheckState(isChecked: Boolean, checkBox: CheckBox, textView: TextView) {
        context?.hideKeyboard()
        checkBox.isChecked = isChecked
        if (isChecked) {
            TextViewCompat.setTextAppearance(textView, ThemeResources.FilterTextChecked)
        } else {
            TextViewCompat.setTextAppearance(textView, ThemeResources.FilterTextUnchecked)
        }
        // Set after the appearance, so any size or color the appearance applies is overridden.
        // Both states end at 17sp and the filter_text color.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        context?.let {
            textView.setTextColor(it.color(ColorRes.filter_text))
        }
    }

    /**
     * Returns the configured RecyclerView, or null when there is no binding.
     */
    private fun setupFilterList() = binding?.filtersList?.apply {
        this.setHasFixedSize(true)
        // The manager is typed to FilterExpandedAdapter, the adapter set on the next step.
        this.layoutManager = StickyHeadersLinearLayoutManager<FilterExpandedAdapter>(activity, LinearLayoutManager.VERTICAL, false)
        this.adapter = FilterExpandedAdapter(
            viewModel.filterGroups,
            viewModel,
            this@ExpandedFiltersFragment
        )
        this.hideKeyboardOnScroll()
    }

    /**
     * Builds the vendor result list inside the search bar. Scrolling it hides the keyboard opened
     * for searchInput.
     */
    private fun setupCityList() = binding?.includedBinding?.let { filterBinding ->
        filterBinding.optionsList?.apply {
            this.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            this.adapter = VendorSearchResultsAdapter(viewModel.vendors, this@ExpandedFiltersFragment, viewModel).apply {
                bindLifecycle(this@ExpandedFiltersFragment)
            }
            this.hideKeyboardOnScroll(filterBinding.searchInput)
        }
    }

    /**
     * Runs only from full opacity, so a repeated false or a fade already under way does not
     * restart. It fades out over 150 ms, and the listener then sets GONE.
     */
    private fun animateHideSearchBar() {
        binding?.let {
            it.includedBinding?.let { filterBinding ->
                if (filterBinding.rootLayout.alpha == 1f) {
                    context?.hideKeyboard()
                    filterBinding.rootLayout.apply {
                        this.alpha = 1f
                        this.animate().alpha(0f).setDuration(150).setListener(HideOnEndListener(filterBinding))
                    }
                }
            }
        }
    }

    /**
     * Runs only from zero opacity. It hides any open keyboard, then fades in over 300 ms. The
     * resetState observer opens the keyboard right after this call.
     */
    private fun animateShowSearchBar() {
        binding?.let {
            it.includedBinding?.let { filterBinding ->
                if (filterBinding.rootLayout.alpha == 0f) {
                    context?.hideKeyboard()
                    filterBinding.rootLayout.apply {
                        this.alpha = 0f
                        this.animate().alpha(1f).setDuration(300).setListener(ShowOnStartListener(filterBinding))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in the field before the variables are set. Tying it to
        // viewLifecycleOwner stops its LiveData bindings with the view.
        return VendorFiltersBinding.inflate(inflater, container, false).also { binding = it }.apply {
            getViewModels().forEach { setVariable(it.key, it.value) }
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Clearing checkBoxChanges stops a new view's observer from replaying the last triple, whose
     * checkbox and label belong to the destroyed view.
     */
    override fun onDestroyView() {
        binding = null
        viewModel.checkBoxChanges.value = null
        super.onDestroyView()
    }

    /**
     * initViewModel runs before setupCityList. Both need the binding that onCreateView set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupCityList()
    }

    /**
     * Sets the bar to GONE only when the fade-out ends. If the fade is cancelled, the visibility
     * is left as it was.
     */
    private class HideOnEndListener(private val filterBinding: ExpandedFilterBaseBinding) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            filterBinding.rootLayout.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}
    }

    /**
     * Makes the bar visible as the fade-in starts, so it is shown rising from alpha 0.
     */
    private class ShowOnStartListener(private val filterBinding: ExpandedFilterBaseBinding) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {
            filterBinding.rootLayout.visibility = View.VISIBLE
        }
    }
}
