/*
 * Contract for a search view model: search takes a query, and results arrive through viewState.
 */
package net.wellavik.planner.ui.fragments.searcher.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

interface SearcherViewModel {
    val viewState: LiveData<ViewState>

    fun search(query: String)

    fun onCleared()
}
