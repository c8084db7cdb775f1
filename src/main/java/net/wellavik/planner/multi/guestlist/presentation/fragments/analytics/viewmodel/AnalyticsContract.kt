/*
 * Declares what the analytics screen's view model offers: one observable view state, two load
 * calls and retry handling.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface AnalyticsContract : RetryListener {
    fun getViewState(): LiveData<ViewState>
    fun loadEventSettings()
    fun loadAnalytics()
}
