/*
 * Sets the contract for the website screen. The name fields and the setters collect input,
 * createWebsite starts the request, and viewState publishes its progress. Through RetryListener it
 * can also be asked to try again.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface RsvpWebsiteView: RetryListener {
    val viewState: LiveData<ViewState>

    var userName: String
    var partnerName: String

    fun createWebsite()

    fun setWebsiteSlug(websiteSlug: String)
    fun setWeddingDate(weddingDate: Long?)
}
