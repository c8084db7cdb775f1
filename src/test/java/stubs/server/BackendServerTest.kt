package stubs.server

import android.app.Application
import com.bravatec.android.lib.http_client.client.HttpClientImpl
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.http_client.interceptors.CustomHeadersInterceptor
import com.bravatec.android.lib.http_client.interceptors.ResponseListenerInterceptor
import kotlinx.coroutines.runBlocking
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskService
import net.wellavik.libs.lib_flipper.datasources.network.model.AnalyticsIdentifier
import net.wellavik.libs.lib_flipper.datasources.network.services.ExperimentService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    companion object {
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
        @AfterClass @JvmStatic fun stop() = BackendServer.stop()
    }
}
