/*
 * Starts serving as soon as it is constructed, on a port the system picks, with one handler for
 * every path; tests point a client at url, read requests afterwards, and call stop when done.
 */
package net.wellavik.testsupport

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Test helper: an HTTP server on 127.0.0.1 that records each request ("METHOD /path?query body")
 * and answers with what [answer] returns for it (status and JSON body).
 */
class LoopbackServer(private val answer: (method: String, path: String, body: String) -> Pair<Int, String>) {
    val requests = mutableListOf<String>()
    /**
     * Port 0 lets the system choose a free port, which url reads back from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")
            val uri = exchange.requestURI
            val path = uri.path + (uri.query?.let { "?$it" } ?: "")
            synchronized(requests) { requests.add("${exchange.requestMethod} $path $body".trim()) }
            val (code, json) = answer(exchange.requestMethod, path, body)
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer that no body follows, while 0 would mean a chunked
            // body of any length, so an empty answer is sent with no body at all.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)
}
