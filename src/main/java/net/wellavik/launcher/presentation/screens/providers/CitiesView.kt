/*
 * A city list view that takes nullable cities with their query and an enabled flag, and reports
 * whether it is empty.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

interface CitiesView {
    fun showCities(cities: List<Provider.City>?, query: String?, enabled: Boolean)
    fun isEmpty(): Boolean
    fun refresh()

    fun showLoading()
    fun hideLoading()
}
