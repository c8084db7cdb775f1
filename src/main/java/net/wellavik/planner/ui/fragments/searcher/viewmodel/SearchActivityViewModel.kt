package net.wellavik.planner.ui.fragments.searcher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.ui.fragments.searcher.model.ItemsProvider
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem

/**
 * Searches the items the dialog was opened with: a query keeps those whose title contains it,
 * ignoring case.
 */
internal class SearchActivityViewModel(private val items: List<SearchItem>) : ViewModel(), SearcherViewModel {

    private val state = MutableLiveData<ViewState>()
    override val viewState: LiveData<ViewState> get() = state

    override fun search(query: String) {
        state.value = ViewState.Content(ItemsProvider.ItemsHolder(items.filter { it.title.contains(query, ignoreCase = true) }))
    }

    public override fun onCleared() = super.onCleared()
}
