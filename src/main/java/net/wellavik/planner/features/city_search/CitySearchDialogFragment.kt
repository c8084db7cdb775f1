/*
 * Full-screen dialog for choosing a city within one country, whose id comes from the fragment
 * arguments and is passed to the view model. Each edit of the search field asks the view model to
 * search, and the view model's ViewState drives the progress bar and the results list. Tapping a
 * result hands the City to the caller and closes the dialog. The caller's callbacks are held only
 * in fields, so they are set solely through newInstance.
 */
package net.wellavik.planner.features.city_search

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.accessibility.extensions.addAccessibilityTitle
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.extensions.closeKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.features.city_search.adapter.CitySearchAdapter
import net.wellavik.planner.features.city_search.databinding.CitySearchBinding
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.features.city_search.viewmodel.CitySearchViewModelApi
import net.wellavik.planner.features.city_search.viewmodel.CitySearchViewModelImpl
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CitySearchDialogFragment : BaseFullScreenDialogFragment() {

    /**************
     * Properties *
     **************/

    private var onCitySelected: ((City) -> Unit)? = null
    /**
     * Called from onDismiss, so it also runs after a city is picked, because picking a city
     * dismisses the dialog.
     */
    private var onDismissed: (() -> Unit)? = null
    override val isBackDismissible: Boolean = false

    private val adapter: CitySearchAdapter by inject()
    /**
     * The view model is created lazily on first use, after arguments exist, and gets countryId as
     * a Koin parameter.
     */
    private val viewModel: CitySearchViewModelApi by viewModel<CitySearchViewModelImpl> { parametersOf(countryId) }
    /**
     * Reads the key written in newInstance; it is null if the fragment was built without those
     * arguments.
     */
    private val countryId: String? by lazy { arguments?.getString("countryId") }
    /**
     * Set only between onCreateView and onDestroyView, which is why every access below goes
     * through a null check.
     */
    private var binding: CitySearchBinding? = null

    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar

    /********************
     * Object functions *
     ********************/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CitySearchBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { setupViews(it) }
        observeViewState()
    }

    /**
     * The keyboard is closed before the caller's callback runs, and both happen before the base
     * dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        context?.let { it.closeKeyboard() }
        onDismissed?.invoke()
        super.onDismiss(dialog)
    }

    /*****************
     * Other members *
     *****************/

    companion object Factory {
        fun newInstance(
            countryId: String,
            onCitySelected: ((City) -> Unit)? = null,
            onDismissed: (() -> Unit)? = null
        ) = CitySearchDialogFragment().apply {
            // The key must match the one read by countryId.
            arguments = bundleOf("countryId" to countryId)
            this.onCitySelected = onCitySelected
            this.onDismissed = onDismissed
        }
    }

    private fun setupViews(binding: CitySearchBinding) {
        // The toolbar action dismisses the dialog, which goes through onDismiss like any other
        // close.
        binding.toolbar.prepareDefault(getString(R.string.crop_choose_city), this::dismiss)

        context?.let { it.showKeyboard(binding.searchInput) }
        context?.let { it.hideKeyboardWhenTapOutside(binding.root) }

        // Every change, including clearing the field, triggers a new search with the full current
        // text.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.search(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        with(binding.resultsList) {
            // The injected adapter's click handler is replaced each time the views are set up, so
            // it always refers to this fragment.
            adapter = this@CitySearchDialogFragment.adapter.apply {
                itemClickListener = {
                    onCitySelected?.invoke(it)
                    this@CitySearchDialogFragment.dismiss()
                }
            }

            // Called on the RecyclerView, passing the search field, so scrolling the results hides
            // its keyboard.
            binding.searchInput.let { hideKeyboardOnScroll(it) }
        }

        getString(R.string.gp_acc_city_search_form).let {
            addAccessibilityTitle(it)
        }
    }

    private fun observeViewState() {
        // The fragment itself is the lifecycle owner, so updates stop when the fragment stops.
        viewModel.viewState.observe(this, this::onViewStateChanged)
    }

    private fun onViewStateChanged(state: ViewState) {
        // Any state other than Loading hides the progress bar; only Content changes the list.
        binding?.progressBar?.visibleOrGone(state is ViewState.Loading)
        (state as? ViewState.Content<*>)?.let { showContent(it) }
    }

    private fun showContent(content: ViewState.Content<*>) {
        // Elements that are not City are dropped, so a list holding two cities and one other
        // object shows two rows; an empty result triggers the spoken notice.
        if(content.value is List<*>) {
            content.value.filterIsInstance<City>().let {
                adapter.replace(it)
                binding?.resultsList?.let { resultsList ->
                    playAccessibilityIfEmpty(resultsList, it.isEmpty())
                }
            }
        }
    }

    private fun playAccessibilityIfEmpty(view: RecyclerView, isEmpty: Boolean){
        if (isEmpty) {
            // Runs in the lifecycle scope, so the pending announcement is cancelled if the
            // fragment is destroyed during the 500 ms delay.
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                delay(500)
                view.playAccessibilitySpeaker(getString(R.string.accessibility_no_results))
            }
        }
    }
}
