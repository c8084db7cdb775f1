package stubs.server

import android.app.Application
import com.bravatec.android.lib.http_client.client.HttpClientImpl
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.http_client.interceptors.CustomHeadersInterceptor
import com.bravatec.android.lib.http_client.interceptors.ResponseListenerInterceptor
import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.RemoteAuthDataSourceImpl
import net.wellavik.core.core_domain_auth.data.repositories.AuthRepositoryImpl
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignInInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpInput
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesDataSourceImpl
import net.wellavik.core.domain.guest.data.datasources.remoteguest.GuestRemoteDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteGuestInfoInput
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSourceImpl
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskService
import net.wellavik.libs.lib_flipper.datasources.network.model.AnalyticsIdentifier
import net.wellavik.libs.lib_flipper.datasources.network.services.ExperimentService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's HttpClient (OkHttp under Robolectric) reaches the replacement backend by the app's host names over TLS. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendServerTest {
    private val httpClient = HttpClientImpl(null, CustomHeadersInterceptor(), ResponseListenerInterceptor())

    @Test
    fun experimentServiceGetsAStableVariantOverTls() = runBlocking {
        val api = httpClient.create(ExperimentService::class.java, "https://api.experimentation.example/")
        val first = api.fetchExperiment("checklist native", "bucket-1", AnalyticsIdentifier("bucket-1"))
        val again = api.fetchExperiment("checklist native", "bucket-1", AnalyticsIdentifier("bucket-1"))
        assertEquals("checklist native", first.experimentId)
        assertEquals("bucket-1", first.bucketingId)
        assertEquals(first.variantName, again.variantName)
    }

    @Test
    fun taskStatusChangeSticksForTheSessionUserOnly() {
        val user = Store.signUp("task-${System.nanoTime()}@example.com", "secret1")
        val cookies = Store.cookies(user)
        val task = user.tasks.values.first()
        val api = httpClient.create(RemoteTaskService::class.java, "https://bpapi.portal.example/core/v8/")

        assertEquals(401, api.updateTaskStatus(task.id, 1).blockingGet().code())

        httpClient.dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=${cookies["UC"]};USER_ID=${user.id}") }
        assertTrue(api.updateTaskStatus(task.id, 1).blockingGet().isSuccessful)
        assertTrue(task.completed)
        assertEquals(404, api.updateTaskStatus(-1, 1).blockingGet().code())
    }

    private fun <T> Result<T, *>.value(): T = when (this) {
        is Success -> value
        is Failure -> throw AssertionError("Failure: $error ${(error as? BadRequest)?.reference} ${(error as? Throwable)?.cause}")
    }

    private fun error(result: Result<*, *>): Any? = (result as? Failure<*>)?.error ?: fail("expected a failure").let { null }

    /** A signed-in couple, its session cookie sent as the app sends it (x-app-session-cookie). */
    private fun signIn(): User {
        val user = Store.signUp("couple-${System.nanoTime()}@example.com", "secret1")
        val cookies = Store.cookies(user)
        httpClient.dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=${cookies["UC"]};USER_ID=${user.id}") }
        return user
    }

    @Test
    fun signUpThenSignIn() {
        val auth = AuthRepositoryImpl(RemoteAuthDataSourceImpl(httpClient, "https://api.portal.example/app_users/2.5/") { true })
        val mail = "ana-${System.nanoTime()}@example.com"
        val signUp = SignUpInput(
            "Ana", "Luis", mail, "secret1", "2027-06-01", "1", "11", "101", 15000, 120, "1", null, "ua", false, "", null,
            null, "", null, null, null, null, null,
        )
        val created = auth.signUp(signUp).blockingGet().value()
        assertEquals("Ana", Store.users[created.cookie.userId.toInt()]!!.name)

        val session = auth.signIn(SignInInput(email = mail, password = "secret1")).blockingGet().value()
        assertEquals(created.cookie.userId, session.cookie.userId)
        assertTrue(session.cookie.uc!!.isNotEmpty())

        assertEquals(26010, (error(auth.signIn(SignInInput(email = mail, password = "wrong")).blockingGet()) as BadRequest).reference)
        assertEquals(20591, (error(auth.signUp(signUp).blockingGet()) as BadRequest).reference)
    }

    @Test
    fun createChangeAndListATask() {
        val user = signIn()
        val tasks = RemoteTaskDataSourceImpl(httpClient, "https://bpapi.portal.example/core/v8/", "https://bpapi.portal.example/tools/v1/") { true }
        val id = tasks.createTask("Book the band", null, "2027-03-01", null, 4).blockingGet().value().task!!.taskId!!
        tasks.updateTask(id, "Book the jazz band", "Trio", "2027-03-01", 2, 4).blockingGet().value()
        tasks.markTaskAsDone(id).blockingGet().value()

        val list = tasks.getTaskList().blockingGet().value()
        val task = list.taskGroups!!.flatMap { it.items!! }.single { it.taskId == id }
        assertEquals("Book the jazz band", task.title)
        assertEquals(true, task.isCompleted)
        assertEquals(user.tasks.size, list.header!!.totalTasks)
        assertEquals(1, list.header!!.completedTasks)

        tasks.deleteTask(id).blockingGet().value()
        assertTrue(error(tasks.getTaskDetailById(id).blockingGet()) is NotFound)
    }

    @Test
    fun addAGuestToAGroupAndATable() {
        val user = signIn()
        val guests = GuestRemoteDataSource(httpClient, "https://bpapi.portal.example/tools/v1/", "https://bpapi.portal.example/core/v8/") { true }
        val group = guests.addGroup("Family").blockingGet().value()
        val input = Gson().fromJson("{\"name\":\"Eva\",\"lastName\":\"Ruiz\",\"groupId\":${group.id}}", RemoteGuestInfoInput::class.java)
        val guest = guests.addGuest(input).blockingGet().value()
        val eventId = user.events.keys.first()
        val table = guests.addEventTable(eventId, "round", "Table 1", 1, null).blockingGet().value()
        guests.assignGuestsToTable(listOf(guest.id!!), eventId, table.id!!).blockingGet().value()

        val seated = guests.getEvent(eventId).blockingGet().value().guestList!!.single { it.id == guest.id }
        assertEquals(group.id, seated.groupId)
        assertEquals(table.id, seated.tableId)

        // The table has one seat, now taken.
        val other = guests.addGuest(Gson().fromJson("{\"name\":\"Leo\"}", RemoteGuestInfoInput::class.java)).blockingGet().value()
        assertTrue(error(guests.assignGuestsToTable(listOf(other.id!!), eventId, table.id!!).blockingGet()) is BadRequest)
    }

    @Test
    fun sendAMessageAndReadTheConversation() {
        val user = signIn()
        val vendor = Store.vendors.first()
        val conversation = Conversation(Store.nextId(), vendor.id, vendor.name, "Is June free?", Store.now())
        conversation.messages += Message("Is June free?", 1, conversation.date, emptyList())
        conversation.messages += Message("Yes, it is", 2, conversation.date, emptyList())
        user.conversations[conversation.id] = conversation
        val messages = RemoteMessagesDataSourceImpl(httpClient, "https://bpapi.portal.example/user/v1/", "https://bpapi.portal.example/tools/v1/") { true }

        assertEquals(1, messages.fetchInbox(1, null, null).blockingGet().value().pendingMessages)
        messages.sendMessage(conversation.id, null, "We book you", null, "").blockingGet().value()

        val read = messages.fetchConversation(conversation.id).blockingGet().value().messages!!.asJsonArray
        assertEquals(listOf("Is June free?", "Yes, it is", "We book you"), read.map { it.asJsonObject["body"].asString })
        assertEquals(0, messages.fetchInbox(1, null, null).blockingGet().value().pendingMessages)
    }

    companion object {
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
        @AfterClass @JvmStatic fun stop() = BackendServer.stop()
    }
}
