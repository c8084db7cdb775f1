/*
 * Shows a full-screen search dialog that filters a list of SearchItem entries as the user types
 * and reports the tapped position. Each text change clears the list adapter, shows the progress
 * bar for non-empty text, and asks the chosen SearcherViewModel to search. The view model's
 * viewState then drives renderContent or renderError. That view model is either one injected under
 * the companion's customInjectionName or, when that name is empty, a SearchActivityViewModel built
 * from the items. Instances should come from create, since the qualifier is read from shared
 * companion state at construction.
 */
package net.wellavik.planner.ui.fragments.searcher

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.hideKeyboardOnScroll
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.ui.SelectorTheme
import net.wellavik.planner.ui.databinding.ListScreenBinding
import net.wellavik.planner.ui.fragments.searcher.adapter.BaseSearcherAdapter
import net.wellavik.planner.ui.fragments.searcher.model.ItemsProvider
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearchActivityViewModel
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class SearchDialogFragment : DialogFragment() {

    companion object {
        /**
         * Shared by every instance, because it lives in the companion. Each create call overwrites
         * it, and each instance copies it when constructed: an empty value selects activityViewModel.
         */
        var customInjectionName: String = ""

        /**
         * Sets hint, items, query and dismiss callback directly on the new fragment's fields. The
         * first argument stays in customInjectionName for every later instance until another
         * create call changes it.
         */
        fun create(
            customViewModelInjectionName: String = "",
            placeholder: String,
            items: List<SearchItem>,
            query: String? = null,
            onDismissCallback: (() -> Unit)? = null
        ): SearchDialogFragment {
            // Set before the fragment exists, so that the new instance's qualifier and
            // injectionName take this value when it is constructed.
            customInjectionName = customViewModelInjectionName
            return SearchDialogFragment().also {
                it.hint = placeholder
                it.items = items
                it.query = query
                it.onDismissCallback = onDismissCallback
            }
        }
    }

    /**
     * Receives the adapter position of a tapped row, which prepareUI forwards through the
     * adapter's onItemClick.
     */
    var onItemSelected: ((selectedItemPosition: Int) -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    /**
     * When this is null, the injected defaultAdapter is used everywhere. Set it before
     * onViewCreated, because prepareUI attaches an adapter to the list only once.
     */
    var adapter: BaseSearcherAdapter? = null

    private var query: String? = null

    private var binding: ListScreenBinding? = null

    /**
     * Built lazily on first use, with the items sorted by title as its parameter, so titles "b",
     * "a" arrive as "a", "b". Because the lookup is lazy, items set by create are already in
     * place.
     */
    private val activityViewModel: SearcherViewModel by viewModel<SearchActivityViewModel> {
        parametersOf(items.sortedBy { it.title } )
    }

    /**
     * The qualifier is read at construction, like injectionName; only the lookup is lazy.
     */
    internal val searchViewModel: SearcherViewModel by inject(named(customInjectionName))
    private val defaultAdapter: BaseSearcherAdapter by inject()
    /**
     * Copied at construction, so a later create call cannot switch this instance's view model.
     */
    private val injectionName: String = customInjectionName

    var searchText = ""
    private var hint = ""

    private var items: List<SearchItem> = listOf()

    // Used to control Adapter clearance
    private var firstLoad = true

    /**
     * An empty injectionName picks activityViewModel; any other name picks the view model injected
     * under that qualifier.
     */
    private fun getViewModel(): SearcherViewModel {
        return if (injectionName.isEmpty()) {
            activityViewModel
        } else {
            searchViewModel
        }
    }

    private fun getAdapterOrDefault(): BaseSearcherAdapter {
        return if (adapter != null) {
            requireNotNull(adapter)
        } else {
            defaultAdapter
        }
    }

    /**
     * Only non-empty search text fills the list. Content that arrives after the text was cleared
     * empties the adapter instead, so a late result cannot repopulate it.
     */
    private fun renderContent(content: ViewState.Content<*>) {
        binding?.progressBar?.gone()
        when {
            searchText.isNotEmpty() -> {
                (content.value as? ItemsProvider)?.run {
                    // A custom adapter gets replaceItems for the first result after each text
                    // change and onItemsChanged for later ones. With no custom adapter, the
                    // default adapter always gets replaceItems.
                    adapter?.let { adapter ->
                        if (firstLoad) {
                            adapter.replaceItems(items)
                            firstLoad = false
                        } else {
                            adapter.onItemsChanged(items)
                        }
                    } ?: defaultAdapter.replaceItems(items)
                }
            }
            else -> getAdapterOrDefault().clearItems()
        }
    }

    /**
     * Hides the progress bar and resets the adapter; the error itself is not displayed.
     */
    private fun renderError(error: ViewState.Error<*>) {
        binding?.progressBar?.gone()
        getAdapterOrDefault().reset()
    }

    private fun prepareUI(binding: ListScreenBinding) {
        binding.icon.setOnClickListener { dismiss() }

        binding.searchInput.also {
            it.hint = hint
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) { }

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                    // The bar shows while the text is non-empty and is hidden again by
                    // renderContent or renderError.
                    this@SearchDialogFragment.binding?.progressBar?.visibleOrGone(
                        !sequence.isNullOrEmpty()
                    )

                    val typedText: String = sequence?.let { sequence.toString() } ?: ""
                    // Clearing here and resetting firstLoad makes the next content for this text
                    // replace the rows rather than update stale ones.
                    getAdapterOrDefault().clearItems()
                    firstLoad = true
                    searchText = typedText
                    // Empty text starts no search, so the list stays cleared.
                    if (searchText.isNotEmpty()) getViewModel().search(searchText)

                }
            })
        }

        binding.recyclerView.let { recyclerView ->
            val listAdapter = getAdapterOrDefault().apply {
                onItemClick = { position -> onItemSelected?.invoke(position) }
            }
            recyclerView.adapter = listAdapter
            // The query from create becomes the adapter's content description, not text in the
            // input.
            listAdapter.contentDescription = query
            recyclerView.hideKeyboardOnScroll(binding.searchInput)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, SelectorTheme.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removes the same lazy observer that observeViewState registered, then any other
        // observers owned by this fragment, and calls onCleared on the view model directly.
        getViewModel().viewState.removeObserver(viewStateObserver)
        getViewModel().viewState.removeObservers(this)
        getViewModel().onCleared()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        binding?.searchInput?.let { context?.showKeyboard(it) }
    }

    override fun onStop() {
        // Hides the keyboard through the root view; after onDestroyView the binding is null and
        // this does nothing.
        binding?.root?.let { context?.hideKeyboard(it) }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepareUI runs before observing, so the adapter is attached before any state is
        // rendered.
        binding?.let { prepareUI(it) }
        observeViewState()
    }

    /**
     * Observes the [SearcherViewModel.getViewState] subject
     * of the view model to render different information
     * on the screen.
     */
    private fun observeViewState() {
        getViewModel().viewState.observe(this, viewStateObserver)
    }

    /**
     * Lazy, so one Observer instance is reused and onDestroyView can remove exactly the one
     * registered. Only Content and Error are rendered; other states are ignored.
     */
    private val viewStateObserver by lazy {
        Observer<ViewState> {
            when (it) {
                is ViewState.Content<*> -> this.renderContent(it)
                is ViewState.Error<*> -> this.renderError(it)
                else -> { /* Nothing */
                }
            }
        }
    }
}
