/*
 * Runs the client built by httpClientModule against a JDK HttpServer on a loopback port that has
 * three routes. /echo records the request headers and answers ok. /moved records them and answers
 * a 302 to /echo. /form answers 500 with a JSON error and a deprecation header. Each test
 * configures the client, calls through the Retrofit interface or through head and get, and
 * compares the recorded headers or the listener summaries. A new server and client are built
 * before every test, and the server stops after it.
 */
package com.bravatec.android.lib.http_client

import android.app.Application
import com.bravatec.android.lib.http_client.client.FormParam
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpClientListener
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The client as the app configures it (static headers, dynamic header providers, listeners),
 * against a loopback server that records what it receives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpClientTest {

    /**
     * Relative paths resolve against the base URL passed to create.
     */
    private interface Api {
        @GET("echo")
        fun echo(): Call<ResponseBody>

        @FormUrlEncoded
        @POST("form")
        fun form(@Field("name") name: String): Call<ResponseBody>
    }

    private lateinit var server: HttpServer
    /**
     * Holds the header map of each request in arrival order, with keys lowercased because header
     * names are case-insensitive. It is copy-on-write because server handler threads add to it
     * while the test thread reads.
     */
    private val received = CopyOnWriteArrayList<Map<String, List<String>>>()
    private lateinit var httpClient: HttpClient
    private lateinit var api: Api

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; the second 0 keeps the default backlog.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/echo") { exchange ->
            received.add(exchange.requestHeaders.mapKeys { it.key.lowercase() })
            // The content length of 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        server.createContext("/moved") { exchange ->
            received.add(exchange.requestHeaders.mapKeys { it.key.lowercase() })
            exchange.responseHeaders.add("Location", "/echo")
            // A length of -1 means no response body, so the exchange is closed explicitly.
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.createContext("/form") { exchange ->
            exchange.requestBody.readBytes()
            val body = "{\"error\":\"boom\"}".toByteArray()
            exchange.responseHeaders.add("deprecation", "true")
            exchange.sendResponseHeaders(500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Uses a standalone Koin application rather than the global context, so nothing has to be
        // stopped between tests.
        httpClient = koinApplication { modules(httpClientModule()) }.koin.get()
        // Retrofit requires a base URL that ends in a slash for relative paths such as "echo".
        api = httpClient.create(Api::class.java, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun `static headers replace by name and dynamic ones are read on every request`() {
        var connectionType = "wifi"
        httpClient.setHeader(HttpHeader("Authorization", "old"))
        // Setting the same header name again replaces the earlier value, so only "token" reaches
        // the server.
        httpClient.setHeader(HttpHeader("Authorization", "token"))
        httpClient.setHeader(HttpHeader("Accept", "application/json"))
        // The providers are read on every request; a provider that returns null adds no header.
        httpClient.dynamicHeaders = listOf(
            { HttpHeader("x-app-connection-type", connectionType) },
            { null }
        )

        // The body is closed so its connection is released.
        api.echo().execute().body()?.close()
        connectionType = "4g"
        api.echo().execute().body()?.close()

        assertEquals(2, received.size)
        assertEquals(listOf("token"), received[0]["authorization"])
        assertEquals(listOf("application/json"), received[0]["accept"])
        assertEquals(listOf("wifi"), received[0]["x-app-connection-type"])
        assertEquals(listOf("4g"), received[1]["x-app-connection-type"])
        assertEquals(listOf("token"), received[1]["authorization"])
    }

    @Test
    fun `head reports a redirect without following it and get returns the page`() = runBlocking {
        httpClient.setHeader(HttpHeader("x-app-partner-key", "partner"))
        val base = "http://127.0.0.1:${server.address.port}"

        // head must not follow the redirect: received gets one entry for /moved and one for the
        // later get of /echo, giving 2, and following the redirect would add a third.
        val summary = httpClient.head("$base/moved")
        val page = httpClient.get("$base/echo").use { it.body?.string() }

        assertTrue(summary.isRedirect)
        assertEquals(302, summary.responseCode)
        // The lookup uses a lowercase name although the server sent Location.
        assertEquals("/echo", summary.headers["location"])
        assertEquals("ok", page)
        assertEquals(2, received.size)
        // Static headers are applied to head calls too.
        assertEquals(listOf("partner"), received[0]["x-app-partner-key"])
    }

    @Test
    fun `listeners get a summary of each call and the caller can still read the body`() {
        val summaries = mutableListOf<HttpCallSummary>()
        httpClient.httpClientListeners.add(object : HttpClientListener {
            override fun onRequestFinished(httpCallSummary: HttpCallSummary) {
                summaries.add(httpCallSummary)
            }
        })

        val response = api.form("Ana").execute()

        // The listener reads the body to build its summary, yet errorBody still returns the full
        // JSON, so the caller's copy is not consumed.
        assertEquals("{\"error\":\"boom\"}", response.errorBody()?.string())
        val summary = summaries.single()
        assertFalse(summary.isSuccessful)
        assertFalse(summary.isRedirect)
        assertTrue(summary.isDeprecated)
        assertEquals(500, summary.responseCode)
        assertEquals("POST", summary.requestMethod)
        assertTrue(summary.url.endsWith("/form"))
        // The summary carries the urlencoded form fields as parsed pairs.
        assertEquals(listOf(FormParam("name", "Ana")), summary.formParams)
        assertEquals("{\"error\":\"boom\"}", summary.responseBody)
        // The server sent a lowercase deprecation header and it is found under Deprecation, so
        // lookups ignore case; a header that was not sent gives null.
        assertEquals("true", summary.headers["Deprecation"])
        assertNull(summary.headers["x-missing"])
    }
}
