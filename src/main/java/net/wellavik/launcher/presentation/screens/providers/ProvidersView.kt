/*
 * The contract between the providers screen and its logic. The screen exposes its Activity, query,
 * categories and selected category. It receives calls for loading, refresh and swipe state, search
 * field binding, suggestions, tracking, progress, empty and error states.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

interface ProvidersView {
    fun getActivity(): Activity
    fun getQuery(): String?
    fun getCategories(): List<ProvidersCategoryItem>
    fun getSelectedCategory(): CategoriesFragment.BottomPadding

    fun setLoading(loading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setSwipeEnabled(enabled: Boolean)
    fun bindSearchField(field: InstantAutoComplete?)
    /**
     * Suggestions go through the SuggestionsView passed here, and both that view and the query may
     * be null.
     */
    fun showSuggestions(query: String?, view: SuggestionsView?)
    fun setCategory(category: CategoriesFragment.BottomPadding?)
    fun showNativeChat()
    /**
     * Unlike ProviderSearchView.trackSearch, groupId comes first here, and because every argument
     * is a nullable String, the compiler won't catch swapped arguments.
     */
    fun trackSearch(groupId: String?, venueId: String?, categoryId: String?, term: String?)
    fun onChangeTab()
    fun hasSuggestions(): Boolean
    fun hideSuggestions()
    fun dismissDialog()
    fun selectSuggestion(suggestion: Provider.Suggest?)
    fun showProgress()
    fun clearSearch()
    fun showMessage(text: String?)
    fun onCleared()
    fun setEmptyVisible(visible: Boolean)
    fun isListVisible(): Boolean
    fun showEmptyState()
    fun showError()
}
