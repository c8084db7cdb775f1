/*
 * Serves every path from one root context on a random loopback port. Each request is first
 * recorded as a Call, then answered from the answers map keyed by "METHOD /path". A route the test
 * did not set gets a 404 with an empty body. Tests read url for the base address, call answer
 * before making requests, and close the server when done.
 */
package net.wellavik.core

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * A backend on the loopback interface for the domain tests: answers each "METHOD /path" with the
 * status and body the test set and keeps what was sent.
 */
class LoopbackBackend : AutoCloseable {
    class Call(val method: String, val path: String, val query: String?, val body: String) {
        val form: Map<String, String>
            get() = body.split("&").filter { "=" in it }.associate {
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
    }

    private val answers = mutableMapOf<String, Pair<Int, String>>()
    val calls = mutableListOf<Call>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val key = "${exchange.requestMethod} ${exchange.requestURI.path}"
            calls += Call(
                exchange.requestMethod,
                exchange.requestURI.path,
                exchange.requestURI.rawQuery,
                exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            )
            // A later answer for the same route replaces the earlier one, which lets a test change
            // the reply between calls.
            val (status, body) = answers[key] ?: (404 to "")
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // -1 sends no body, which an empty answer such as a 204 needs.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url = "http://127.0.0.1:${server.address.port}/"

    fun answer(route: String, status: Int, body: String) {
        answers[route] = status to body
    }

    override fun close() = server.stop(0)
}
