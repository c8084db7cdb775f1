/*
 * stubs/server routes that stand in for the web site and the small outside services: app-tracking.php (sets the
 * gp_anon_id cookie), uploaded images, internal tracking, in-app reviews, the links layer, the experimentation
 * service (flipper), and the vendor contact form page that opens a conversation. Every other GET is a plain page.
 */
package stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO

private val placeholder: ByteArray by lazy {
    val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { color = java.awt.Color(0x9E9E9E); fillRect(0, 0, 64, 64); dispose() }
    ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/**
 * The login pages' session check: after each page the app's login web view runs
 * androidAppUsersProxy.onVerificaComSessionResult(verificaComSession()), which takes "true" as signed in.
 */
private fun sessionCheck(call: Call) = "<script>function verificaComSession() { return '${call.userOrNull != null}'; }</script>"

fun Routes.webRoutes() {
    get("app-tracking.php") { call ->
        val id = call.cookies["gp_anon_id"] ?: UUID.randomUUID().toString()
        page(call).also { it.cookies += "gp_anon_id=$id; Path=/; Max-Age=157680000" }
    }
    // The web sign-in and sign-up (when native sign-in is off): the session cookies go to the WebView's cookie
    // store and the page moves on to r (app-loginresult.php), which the app takes as "signed in"; a second later that
    // page goes on to the app's menu page (app_menu.php), where the login dialog closes.
    for (form in listOf("users-login.php", "users-signup.php")) {
        get(form) { call ->
            val fields = (if (form == "users-signup.php") listOf("name") else emptyList()) + listOf("mail", "password")
            page(call, body = sessionCheck(call) + "<form method=\"post\">" + fields.joinToString("") { "<input name=\"$it\">" } +
                "<input type=\"hidden\" name=\"r\" value=\"${call["r"].orEmpty()}\"><button>OK</button></form>")
        }
        post(form) { call ->
            val user = if (form == "users-signup.php") {
                if (Store.byMail(call["mail"]) != null || call["password"].isNullOrEmpty()) null
                else Store.signUp(call["mail"]!!, call["password"]!!).also { it.name = call["name"].orEmpty() }
            } else Store.byMail(call["mail"])?.takeIf { it.password == call["password"] && it.active }
            if (user == null) return@post page(call, body = "<p class=\"error\">Wrong e-mail or password</p>")
            val cookies = Store.cookies(user).map { (k, v) -> "$k=$v; Domain=.portal.example; Path=/" }
            Reply(302, "", "text/html", mapOf("Location" to (call["r"] ?: webUrl("app-loginresult.php")))).also { r -> cookies.forEach { r.cookies += it } }
        }
    }
    get("app-loginresult.php") { call ->
        val next = if (call.userOrNull != null) "<meta http-equiv=\"refresh\" content=\"1;url=${webUrl("app_menu.php")}\">" else ""
        page(call, body = sessionCheck(call) + next)
    }
    // Uploaded files, else (vendor photos, category thumbs, deal images) a plain grey square.
    get("uploads/{name}") { call ->
        Store.uploads[call["name"]]?.let { Reply(200, it, "image/jpeg") } ?: Reply(200, placeholder, "image/png")
    }
    // The planner's static pictures (cdn.example/images/advisor_*.jpg).
    get("images/{name}") { _ -> Reply(200, placeholder, "image/png") }
    post("trace/internalTracking.php") { call ->
        Store.tracking += call["trackings"] ?: throw HttpError(400, 400, "trackings needed")
        emptyMap<String, Any>()
    }
    post("android/review") { call ->
        val review = call["review"]?.toIntOrNull()
        if (review == null || review !in 1..5) throw HttpError(400, 400, "review must be 1..5")
        Store.reviews += listOf("review", "comments", "id_user", "version", "system", "model", "device_token").associateWith { call[it].orEmpty() }
        emptyMap<String, Any>()
    }
    // The links layer posts completed=1 to the URL the web page handed over.
    post("linkslayer/{id}") { call ->
        if (call["completed"] == "1") Store.linksLayerShown += call["id"]!!
        emptyMap<String, Any>()
    }
    post("experiments/{experimentId}/{bucketingId}") { call ->
        val key = call["experimentId"] + "/" + call["bucketingId"]
        Store.experiments.getOrPut(key) {
            // The same bucketing id always lands in the same variant.
            val variant = Math.floorMod(key.hashCode(), 2)
            val now = java.time.Instant.now().toString()
            mapOf(
                "bucketing_id" to call["bucketingId"]!!, "bucketing_id_type" to "anonymous", "created_at" to now,
                "experiment_id" to call["experimentId"]!!, "updated_at" to now,
                "variant_id" to variant.toString(), "variant_name" to if (variant == 0) "control" else "variant",
            )
        }
    }
    // The couple's public RSVP page (the guest list's shareUrl): a guest's request waits among the pending guests.
    post("rsvp/{userId}") { call ->
        val u = Store.users[call.int("userId")] ?: notFound("Wedding")
        val g = Guest(Store.nextId(), call["name"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, 400, "Name needed"))
        g.lastName = call["lastName"].orEmpty()
        g.email = call["email"].orEmpty()
        g.pending = true
        u.events.keys.firstOrNull()?.let { g.events[it] = Seat(status = if (call["attending"] == "0") 2 else 1) }
        u.guests[g.id] = g
        page(call)
    }
    // The vendor contact form: the request opens a conversation with the vendor in the user's inbox.
    post("emp-ContactarRun.php") { call ->
        val vendor = Store.vendors.firstOrNull { it.id == call.int("id") } ?: notFound("Vendor")
        val u = call.user
        val text = call["mensaje"] ?: call["body"] ?: throw HttpError(400, 400, "Message needed")
        val c = Conversation(Store.nextId(), vendor.id, vendor.name, text, Store.now())
        c.messages += Message(text, 1, c.date, emptyList())
        u.conversations[c.id] = c
        page(call)
    }
}
