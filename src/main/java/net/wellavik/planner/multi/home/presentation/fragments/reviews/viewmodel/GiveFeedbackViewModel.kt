/*
 * Contract for the feedback screen: send a message, check its length and observe view states.
 */
package net.wellavik.planner.multi.home.presentation.fragments.reviews.viewmodel

import androidx.lifecycle.LiveData

import com.bravatec.android.lib.base.classes.ViewState

interface GiveFeedbackViewModel {
    fun sendMessage(message: String)
    fun isMessageValid(message: String): Boolean

    fun getState(): LiveData<ViewState>
}
