/*
 * Contract for the search screen: a ViewState stream that each search(query) call updates.
 */
package net.wellavik.planner.features.city_search.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

interface CitySearchViewModelApi {

    val viewState: LiveData<ViewState>
    fun search(query: String)
}
