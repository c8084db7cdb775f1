/*
 * Route table of stubs/server (stands in for the backend's routing): each route is a method and a path relative to
 * its service base, with {name} parts; {userId} matches digits only. Handlers return the JSON value to send
 * (wrapped by the helpers below the way each service wraps its answers) or a Reply.
 */
package stubs.server

class Route(val method: String, template: String, val handler: (Call) -> Any?) {
    val names = Regex("\\{(\\w+)}").findAll(template).map { it.groupValues[1] }.toList()
    val regex = Regex(
        template.split('/').joinToString("/") { seg ->
            when {
                seg == "{userId}" -> "(\\d+)"
                seg.startsWith("{") -> "([^/]+)"
                else -> Regex.escape(seg)
            }
        },
    )
}

object Routes {
    private val routes = ArrayList<Route>()

    fun get(path: String, h: (Call) -> Any?) { routes += Route("GET", path, h) }
    fun post(path: String, h: (Call) -> Any?) { routes += Route("POST", path, h) }
    fun put(path: String, h: (Call) -> Any?) { routes += Route("PUT", path, h) }
    fun patch(path: String, h: (Call) -> Any?) { routes += Route("PATCH", path, h) }
    fun delete(path: String, h: (Call) -> Any?) { routes += Route("DELETE", path, h) }

    init {
        authRoutes()
        userRoutes()
        taskRoutes()
        guestRoutes()
        messageRoutes()
        vendorRoutes()
        homeRoutes()
        realtimeRoutes()
        webRoutes()
    }

    fun dispatch(call: Call): Reply {
        val method = if (call.method == "HEAD") "GET" else call.method
        for (route in routes) {
            if (route.method != method) continue
            val m = route.regex.matchEntire(call.path) ?: continue
            call.vars = route.names.zip(m.groupValues.drop(1)).toMap()
            val result = synchronized(Store) { route.handler(call) }
            return result as? Reply ?: Reply(200, BackendServer.json(result ?: emptyMap<String, Any>()))
        }
        if (method == "GET" && !call.isApi) return page(call)
        throw HttpError(404, 404, "No route ${call.method} ${call.fullPath}")
    }
}

/** {"response": value} (PojoResponse and the home cards). */
fun response(value: Any?) = mapOf("response" to value)

/** {"result": value, "error": null} (LegacyResult, PojoResult). */
fun result(value: Any?) = mapOf("result" to value, "error" to null)

fun notFound(what: String): Nothing = throw HttpError(404, 404, "$what not found")

/** Absolute URL of a web page or file, on the web host (-Dbackend.webHost, the start's web subdomain). */
@Suppress("UNUSED_PARAMETER")
fun webUrl(path: String) = "https://${System.getProperty("backend.webHost", "www.portal.example")}/$path"

/** The plain HTML page that stands in for every web page the app opens in its WebViews. */
fun page(call: Call, body: String = ""): Reply {
    val user = call.userOrNull
    val html = """<!DOCTYPE html><html><head><meta charset="utf-8"><title>${call.path}</title>
        |<script>window.ga_trackEventAll = function(){};</script></head>
        |<body><h1>${call.path.ifEmpty { "Home" }}</h1><p>${user?.let { "Signed in as ${it.mail}" } ?: "Not signed in"}</p>$body</body></html>
        |""".trimMargin()
    return Reply(200, html, "text/html; charset=utf-8")
}
