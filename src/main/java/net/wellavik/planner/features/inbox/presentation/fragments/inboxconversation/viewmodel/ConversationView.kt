/*
 * Declares what a conversation screen's view model offers its UI: observable view state, the
 * vendor and the pending attachments, plus actions for sending, attaching files, and changing or
 * loading the conversation. Because it extends RetryListener, implementers also handle that
 * listener's retry callbacks.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import java.io.File
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAttachment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ConversationView : RetryListener {

	val viewState: LiveData<ViewState>
	/**
	 * Nullable, so callers must handle having no vendor.
	 */
	val vendor: ConversationResponse.Vendor?
	val attachments: List<ConversationAttachment>
	fun sendMessage(hasAttachments: Boolean, body: String, json: String?)
	fun trackRecommendationClick(javascript: String)
	fun markAsUnread()
	fun deleteConversation()
	fun archiveConversation()
	/**
	 * Takes a possibly null RecommendedVendors value and decides whether recommendations are
	 * shown.
	 */
	fun shouldShowRecommendations(recommendedVendors: ConversationResponse.RecommendedVendors?): Boolean
	fun removeAttachment(process: ConversationAttachment)
	fun uploadAttachment(file: File)
	/** Loads the conversation (again). */
	fun loadConversation()
	fun markAsNotAGoodFit()
	fun markAsBooked()
}
