/*
 * Starts a global Koin context with httpClientModule and the messages module, whose three base
 * URLs all point at one LoopbackBackend and whose trailing lambda reads the online flag. Each test
 * sets the route answers, resolves a use case, blocks on its result and casts it to Success or
 * Failure. It then checks the parsed entity or error type, along with the query or form the
 * backend recorded. Koin is stopped and the backend closed after every test.
 */
package net.wellavik.core

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.http_client.httpClientModule
import net.wellavik.core.core_domain_messages.di.createCoreDomainMessagesModule
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxStateEntity
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ConversationArchiveUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ConversationReadUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxUseCase
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageInput
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Inbox, conversation states and sending through the messages module as Koin wires it.
 */
class MessagesDomainTest {
    private val backend = LoopbackBackend()
    private var online = true
    private lateinit var koin: Koin
    /**
     * Each input is a pair of numbers; the read request encodes each pair joined by a hyphen, so
     * 12 and 3 become ids[]=12-3.
     */
    private val selection = listOf(ChangeConversationStateInput(12, 3), ChangeConversationStateInput(15, 1))

    @Before
    fun start() {
        koin = startKoin {
            modules(httpClientModule(), createCoreDomainMessagesModule(backend.url, backend.url, backend.url) { online })
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun inboxPageIsReadWithItsConversations() {
        backend.answer(
            "GET /mailbox/conversations", 200,
            """{"response":{"hasFriends":true,"conversationsCount":1,"categories":[],"folders":[{"id":3,"title":"Inbox"}],"pendingMessages":2,
               "conversations":[{"id":"12","folderId":3,"body":"Hi","messagesCount":4,"lastMessageDate":1700000000,"unreadMessagesCount":2,
               "read":false,"archived":false,"url":"u","type":1,"contact":{"id":9,"name":"Florist","online":true}}]}}"""
        )
        // The arguments 2 and 3 appear as page=2 and folder=3, and the null argument adds no query
        // parameter, as the exact query string below shows.
        val inbox = (koin.get<GetInboxUseCase>().fetchInbox(2, null, 3, InboxEntity::class).blockingGet() as Success).value
        assertEquals(2, inbox.pendingMessages)
        assertEquals("Florist", inbox.conversations.single().contact.name)
        assertEquals("page=2&folder=3", backend.calls.single().query)
    }

    @Test
    fun conversationStatesAndTheirErrors() {
        val read = koin.get<ConversationReadUseCase>()
        backend.answer("PUT /mailbox/conversations/read", 200, """{"response":{"pendingMessages":4}}""")
        val state = (read.markAsRead(selection, InboxStateEntity::class).blockingGet() as Success).value
        assertEquals(4, state.pendingMessages)
        // The brackets arrive percent-encoded as %5B%5D and are turned back before the comparison;
        // orEmpty covers a request with no query.
        assertEquals("ids[]=12-3&ids[]=15-1", backend.calls.last().query.orEmpty().replace("%5B%5D", "[]"))

        backend.answer("PUT /mailbox/conversations/read", 500, "{}")
        // Read and unread failures map to different error types, so a caller can tell which action
        // failed; a 500 and a 404 both fail.
        assertTrue((read.markAsRead(selection, InboxStateEntity::class).blockingGet() as Failure).error is ChangeReadStateError.ReadCauseError)
        backend.answer("PUT /mailbox/conversations/unread", 404, "{}")
        assertTrue((read.markAsUnread(selection, InboxStateEntity::class).blockingGet() as Failure).error is ChangeReadStateError.UnreadCauseError)

        backend.answer("PUT /mailbox/conversations/archive", 204, "")
        // A 204 with no body counts as success and is reported as true.
        assertEquals(Success(true), koin.get<ConversationArchiveUseCase>().archive(selection).blockingGet())
        backend.answer("DELETE /mailbox/conversations", 401, "{}")
        val delete = koin.get<DeleteConversationUseCase>()
        // A 401 on delete maps to DeleteConversationError.CauseError.
        assertTrue((delete.deleteConversations(selection).blockingGet() as Failure).error is DeleteConversationError.CauseError)

        online = false
        // When offline, the failure is NoInternet rather than the delete error.
        assertTrue((delete.deleteConversations(selection).blockingGet() as Failure).error is ErrorResponse.NoInternet)
    }

    @Test
    fun sentMessageComesBackAsTheConversationMessage() {
        backend.answer(
            "POST /mailbox/conversations/7/messages", 200,
            """{"response":{"body":"See you","date":1700000000,"owner":1,"attachments":[{"id":"a1","title":"plan.pdf","url":"f"}]}}"""
        )
        // The conversation id 7 goes into the path, and the response is parsed into
        // ConversationEntity.Message.
        val message = (koin.get<SendMessageUseCase>()
            .sendMessage(SendMessageInput(7, "See you", listOf("a1"), "app"), null, ConversationEntity.Message::class)
            .blockingGet() as Success).value
        assertEquals("See you", message.body)
        assertEquals("plan.pdf", message.attachments.single().title)
        val form = backend.calls.single().form
        assertEquals("See you", form["body"])
        // The attachment ids are sent as the repeated field attachmentIds[]; with a single id the
        // parsed form holds a1.
        assertEquals("a1", form["attachmentIds[]"])
    }
}
