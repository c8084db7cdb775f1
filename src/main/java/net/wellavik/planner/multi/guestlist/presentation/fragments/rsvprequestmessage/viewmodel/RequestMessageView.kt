/*
 * Sets the contract between the RSVP request screen and its view model. Setters only store input,
 * load and send start asynchronous work, and every result arrives through the ViewState LiveData.
 * A connection retry reloads the form.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.MessageMode
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface RequestMessageView : RetryListener {
    fun setMessage(message: String)
    fun setMessageMode(messageMode: MessageMode)
    /**
     * The stored URL is only read back through getPublicUrl and is not sent with the message.
     */
    fun setPublicUrl(url: String?)
    fun getViewState(): LiveData<ViewState>
    fun sendMessage()
    fun loadRequestForm()
    fun getPublicUrl(): String?
    fun getWeddingInfo(): WeddingInfo?
}
