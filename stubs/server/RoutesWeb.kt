/*
 * stubs/server routes that stand in for the web site and the small outside services: app-tracking.php (sets the
 * gp_anon_id cookie), uploaded images, internal tracking, in-app reviews, the links layer, the experimentation
 * service (flipper), and the vendor contact form page that opens a conversation. Every other GET is a plain page.
 */
package stubs.server

import java.util.UUID

fun Routes.webRoutes() {
    get("app-tracking.php") { call ->
        val id = call.cookies["gp_anon_id"] ?: UUID.randomUUID().toString()
        page(call, mapOf("Set-Cookie" to "gp_anon_id=$id; Path=/; Max-Age=157680000"))
    }
    get("uploads/{name}") { call ->
        Reply(200, Store.uploads[call["name"]] ?: notFound("File"), "image/jpeg")
    }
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
