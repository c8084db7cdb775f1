/*
 * The contract for a provider search screen: it exposes its Activity and a
 * CategoriesFragment.BottomPadding category, and takes calls for progress, error, empty, hint and
 * query states, autocomplete binding and tracking.
 */
package net.wellavik.launcher.presentation.screens.providers

import android.app.Activity
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment

interface ProviderSearchView {
    fun provideActivity(): Activity

    fun getCategory(): CategoriesFragment.BottomPadding
    /**
     * The setter accepts null, but getCategory returns a non-null value, so an implementation must
     * still return something after null is set.
     */
    fun setCategory(category: CategoriesFragment.BottomPadding?)

    fun hideContent()
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun showEmptyState()
    fun clearInput()
    fun clearResults()
    fun showHint(hint: String?)
    fun showQuery(query: String)

    /**
     * All four arguments are nullable Strings passed by position, so keep the order venueId,
     * categoryId, subCategoryId, search.
     */
    fun trackSearch(venueId: String?, categoryId: String?, subCategoryId: String?, search: String?)
    fun bindAutoComplete(field: InstantAutoComplete?)

    fun setFilterEnabled(enabled: Boolean, title: String)
    fun showMessage(message: String?)
    fun onRetry()
}
