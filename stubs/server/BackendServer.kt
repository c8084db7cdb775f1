/*
 * Stands in for the app's backend (the web site and its native APIs under https://<sub>.portal.example and the
 * experimentation service), which can't be had here. A small working replacement for the tests and the start
 * command: one in-process HTTPS server on port 443 that keeps users, sessions, weddings, tasks, expenses, guests,
 * groups, events, tables, conversations and messages in memory (Store.kt) and serves every route the app's
 * Retrofit services call (Routes*.kt) with the JSON names the app's models read.
 * The hosts resolve here through -Djdk.net.hosts.file=stubs/server/hosts; its certificate is made by keytool at
 * build time (pom.xml) and is the test JVM's javax.net.ssl.trustStore, which this server also reads its key from.
 */
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object BackendServer {
    private var server: HttpsServer? = null
    private var pool: java.util.concurrent.ExecutorService? = null

    /** Starts the server once (later calls keep the running one). */
    @Synchronized
    fun start(port: Int = Integer.getInteger("backend.port", 443)) {
        if (server != null) return
        val file = System.getProperty("javax.net.ssl.trustStore") ?: error("javax.net.ssl.trustStore is not set")
        val pass = (System.getProperty("javax.net.ssl.trustStorePassword") ?: "changeit").toCharArray()
        val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream(file).use { load(it, pass) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, pass) }
        // The first TLS provider (Conscrypt once Robolectric has set up an app, else the JDK's). An engine is made
        // now so the JDK's TLS classes set up their curves while no other provider sits in front of the JDK's.
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null); createSSLEngine() }
        server = bind(port).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend").apply { isDaemon = true } }.also { pool = it }
            createContext("/") { handle(it) }
            start()
        }
    }

    /** Another JVM on this machine (a parallel build's tests) may hold the port for a while: wait for it. */
    private fun bind(port: Int): HttpsServer {
        repeat(600) {
            try {
                return HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
            } catch (e: java.net.BindException) {
                Thread.sleep(500)
            }
        }
        return HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        pool?.shutdown()
        pool = null
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val call = Call(ex)
            Routes.dispatch(call)
        } catch (e: HttpError) {
            Reply(e.status, json(mapOf("error" to mapOf("code" to e.code, "message" to e.message))))
        } catch (e: Throwable) {
            Reply(500, json(mapOf("error" to mapOf("code" to 500, "message" to e.toString()))))
        }
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        reply.cookies.forEach { ex.responseHeaders.add("Set-Cookie", it) }
        ex.responseHeaders.add("Content-Type", reply.type)
        val bytes = reply.body
        if (ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(reply.status, -1)
        } else {
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    fun json(value: Any?): String = gson.toJson(value)
}

/** Runs the server alone (same JVM settings as the tests: hosts file and trust store). */
fun main() {
    BackendServer.start()
    Thread.currentThread().join()
}

class HttpError(val status: Int, val code: Int, message: String) : Exception(message)

class Reply(
    val status: Int,
    val body: ByteArray,
    val type: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
) {
    /** Set-Cookie values, one header each. */
    val cookies = ArrayList<String>()

    constructor(status: Int, text: String, type: String = "application/json; charset=utf-8", headers: Map<String, String> = emptyMap()) :
        this(status, text.toByteArray(), type, headers)
}

/** One request: its path below the service prefix, parameters from query, form or multipart, JSON body, session. */
class Call(val ex: HttpExchange) {
    val method: String = ex.requestMethod
    val fullPath: String = ex.requestURI.rawPath
    /** The path relative to the service base (/app_users/2.5/, /core/v8/, /tools/v1/, /user/v1/ ...). */
    val path: String = URLDecoder.decode(fullPath.replaceFirst(PREFIX, "").trimStart('/'), "UTF-8")
    /** Under a native service base (not a web page). */
    val isApi: Boolean = PREFIX.containsMatchIn(fullPath)
    var vars: Map<String, String> = emptyMap()
    private val params = LinkedHashMap<String, MutableList<String>>()
    val files = LinkedHashMap<String, ByteArray>()
    val json: JsonElement?

    init {
        parseForm(ex.requestURI.rawQuery)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val bytes = ex.requestBody.readBytes()
        json = when {
            type.startsWith("application/x-www-form-urlencoded") -> { parseForm(String(bytes)); null }
            type.startsWith("multipart/") -> { parseMultipart(bytes, type.substringAfter("boundary=").trim('"')); null }
            bytes.isNotEmpty() && type.contains("json") -> JsonParser.parseString(String(bytes))
            else -> null
        }
    }

    private fun parseForm(text: String?) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            params.getOrPut(k) { mutableListOf() } += URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun parseMultipart(bytes: ByteArray, boundary: String) {
        val text = String(bytes, Charsets.ISO_8859_1)
        text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            if (head.contains("filename=")) files[name] = body.toByteArray(Charsets.ISO_8859_1)
            else params.getOrPut(name) { mutableListOf() } += String(body.toByteArray(Charsets.ISO_8859_1))
        }
    }

    /** A path variable, query, form or multipart value. */
    operator fun get(name: String): String? = vars[name] ?: params[name]?.firstOrNull()
    fun int(name: String): Int? = get(name)?.toIntOrNull()
    fun all(name: String): List<String> = params[name] ?: params["$name[]"] ?: emptyList()
    val names: Set<String> get() = params.keys
    fun obj(): JsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    /** Cookies from x-app-session-cookie first, then Cookie (the cookie jar may replace the latter). */
    val cookies: Map<String, String> = listOfNotNull(
        ex.requestHeaders.getFirst("x-app-session-cookie"),
        ex.requestHeaders["Cookie"]?.joinToString(";"),
    ).flatMap { it.split(';') }.map { it.trim() }.filter { it.contains('=') }
        .map { it.substringBefore('=') to it.substringAfter('=') }
        .filter { it.second.isNotEmpty() && it.second != "null" }
        .reversed().toMap()

    /** The signed-in user of this request, or null for an anonymous one. */
    val userOrNull: User? get() = Store.userForToken(cookies["UC"] ?: cookies["tkww-access-token"])
    /** A session cookie the server no longer knows (ended, or of a deactivated account) is refused as the app reads it. */
    val user: User get() = userOrNull ?: throw if (cookies["UC"] != null) HttpError(403, 403, "Session cookie invalid") else HttpError(401, 401, "Unauthorized")

    companion object {
        private val PREFIX = Regex("^/(app_users/[^/]+|core/v\\d+|tools/v\\d+|user/v\\d+)(?=/)")
    }
}

/** Ids in form fields come as "[1, 2, 3]", "[1,2,3]", "1,2" or as repeated keys. */
fun ids(call: Call, name: String): List<Int> =
    call.all(name).flatMap { it.trim('[', ']').split(',') }.mapNotNull { it.trim().trim('"').toIntOrNull() }
