/*
 * A suggestion list view that takes nullable suggestions with their query, reports whether it is
 * empty and toggles loading.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

interface SuggestionsView {
    fun showLoading()
    fun hideLoading()
    fun isEmpty(): Boolean
    fun showResults(suggestions: List<Provider.Suggest>?, query: String?)
}
