package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import java.io.File
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAttachment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Screen contract for the conversation. Because it extends RetryListener, every implementer must
 * also handle retry from the connection-error view.
 */
interface ConversationView : RetryListener {

	fun showLoading()
	fun showDialog(isSuccess: Boolean, title: String, message: String)
	fun showError(message: String)
	fun showEmptyState()
	fun getViewState(): LiveData<ViewState>
	fun clearInput()
	fun getVendor(): ConversationResponse.Vendor
	fun isVendorRecommended(card: ConversationResponse.RecommendedVendors): Boolean
	fun addMessage(item: ConversationAttachment)
	fun showAttachment(file: File)
	fun hideAttachments()
	fun scrollToBottom()
	fun hideKeyboard()
	/**
	 * Returns the conversation attachments the screen currently holds.
	 */
	fun getMessages2(): List<ConversationAttachment>
}
