/*
 * Checks the real application start under Robolectric: the runner creates the application named in
 * the manifest, which is expected to have started Koin globally. The HTTP client from Koin then
 * sends two requests to a JDK HttpServer on a free local port, one before and one after a session
 * cookie is set for the web host. Each request's headers are captured and compared once the server
 * has stopped. Koin and the Firebase instances are process-wide, so they are cleared after each
 * test.
 */
package net.wellavik.launcher

import android.webkit.CookieManager
import com.bravatec.android.lib.http_client.client.HttpClient
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** The app's start as Android runs it: the application from the manifest starts Koin and sets up the HTTP client. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun startWiresKoinAndTheClientSendsStaticAndDynamicHeaders() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        val koin = GlobalContext.get()
        val urls = koin.get<EnvironmentUrls>()
        assertEquals("www.portal.example", urls.webHost)

        val received = mutableListOf<Map<String, String?>>()
        // Port 0 lets the OS pick a free port; only the first value of each header is kept, and
        // 204 with length -1 sends no body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                received += ex.requestHeaders.keys.associateWith { ex.requestHeaders.getFirst(it) }
                ex.sendResponseHeaders(204, -1); ex.close()
            }
            start()
        }
        try {
            val client = koin.get<HttpClient>()
            val url = "http://127.0.0.1:${server.address.port}/"
            // Each call blocks the test thread until its response arrives and is closed.
            runBlocking { client.get(url).close() }
            // signed in: the session cookies of the web host are sent under both header names
            CookieManager.getInstance().setCookie("https://${urls.webHost}", "UC=session-1")
            runBlocking { client.get(url).close() }
        } finally {
            server.stop(0)
        }

        // Destructuring expects exactly the two requests in order: the first without the cookie,
        // the second with it.
        val (signedOut, signedIn) = received
        assertTrue(signedOut["Authorization"]!!.startsWith("Basic "))
        assertEquals("application/json", signedOut["Accept"])
        // The version header must equal the versionName the package manager reports for the app.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, signedOut["X-app-users-android"])
        assertTrue(signedOut.containsKey("X-app-connection-type"))
        assertTrue(signedOut["X-app-exp"]!!.isNotEmpty())
        assertTrue(signedOut["User-agent"]!!.isNotEmpty())
        assertNull(signedOut["Cookie"])
        assertTrue(signedIn["Cookie"]!!.contains("UC=session-1"))
        assertEquals(signedIn["Cookie"], signedIn["X-app-session-cookie"])
    }
}
