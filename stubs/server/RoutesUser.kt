/*
 * stubs/server routes that stand in for the backend's accounts: sign-in, sign-up, validation, password recovery,
 * devices (/app_users/2.5/), the user API v2 (/user/v1/{userId}...), the profile of the home screen and uploads.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset

private fun error(code: Int, message: String) = mapOf("error" to mapOf("code" to code, "message" to message))

/** Dates come as epoch seconds, epoch milliseconds, yyyy-MM-dd or dd/MM/yyyy. */
fun parseDate(text: String?): Long? {
    val t = text?.trim().orEmpty()
    t.toLongOrNull()?.let { return if (it > 100_000_000_000L) it / 1000 else it }
    val d = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})").find(t)?.destructured?.let { (y, m, d) -> LocalDate.of(y.toInt(), m.toInt(), d.toInt()) }
        ?: Regex("(\\d{1,2})/(\\d{1,2})/(\\d{4})").find(t)?.destructured?.let { (d, m, y) -> LocalDate.of(y.toInt(), m.toInt(), d.toInt()) }
    return d?.atStartOfDay()?.toEpochSecond(ZoneOffset.UTC)
}

private fun device(call: Call, user: User?) = result(
    mapOf(
        "id" to (user?.id ?: 0), "idApp" to 1, "idItem" to (user?.id ?: 0), "idCustomUser" to call["id_custom_user"],
        "deviceToken" to call["device_token"], "launchCount" to 1, "active" to if (user?.deviceToken != null) 1 else 0,
        "version" to call["version"], "numMessagesSent" to 0,
    ),
)

private fun avatar(name: String, image: String?) =
    mapOf("colorHex" to "#C2185B", "initial" to name.take(1).uppercase(), "image" to image, "imageUrl" to image)

private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

fun userProfile(u: User): Map<String, Any?> {
    val city = Store.city(u.cityId)
    return mapOf(
        "id" to u.id, "username" to u.name, "fullName" to u.name, "isUserMarried" to false,
        "avatar" to avatar(u.name, u.avatar), "role" to u.role, "aboutMe" to u.aboutMe,
        "weddingDate" to u.weddingDate, "celebrationStartTime" to u.startTime, "celebrationEndTime" to u.endTime,
        "guestCount" to u.guestsCount, "aboutMyWedding" to u.aboutMyWedding, "phoneNumber" to u.phone,
        "estimatedCost" to u.budget, "countryId" to u.countryId, "regionId" to city?.get(2), "regionName" to city?.get(3),
        "cityId" to city?.get(0), "cityName" to city?.get(1),
        "partner" to mapOf("name" to u.partnerName, "email" to null, "avatar" to avatar(u.partnerName, u.partnerAvatar)),
        "venue" to u.vendorId?.let { mapOf("id" to it, "name" to u.vendorName, "listed" to true) },
    )
}

private fun settings(u: User) = mapOf(
    "email" to u.mail,
    "linkedAccounts" to u.linkedAccounts.map { (id, mail) -> mapOf("id" to id, "email" to mail, "name" to mail.substringBefore('@')) },
    "canReceiveMassiveWallMessages" to u.communityWall, "canReceiveMessagesFromPublicCommunity" to u.communityPublic,
)

private fun notifications(u: User): Map<String, Any?> {
    fun switchesOf(vararg keys: String) = keys.associateWith { u.notifications[it] ?: true }
    val community = listOf(
        "canReceiveMessagesEmail", "canReceiveDiscussionRepliesEmail", "canReceiveAddedAsFriendEmail",
        "canReceiveFriendAcceptedEmail", "canReceiveDiscussionQuotedEmail",
    ).toTypedArray()
    return mapOf(
        "email" to u.mail,
        "notifications" to mapOf(
            "email" to mapOf(
                "updates" to switchesOf("canReceiveOnboardingEmail"),
                "newsletters" to switchesOf("newsletterSubscriptionCode", "canReceiveOffersEmail", "top5Discussions"),
                "community" to switchesOf(*community),
            ),
            "push" to mapOf("community" to community.associateWith { u.notifications["push.$it"] ?: true }),
        ),
    )
}

/** The user of a {userId} path, who must be the signed-in one. */
private fun pathUser(call: Call): User = call.user.also { if (it.id.toString() != call["userId"]) throw HttpError(401, 401, "Unauthorized") }

fun Routes.authRoutes() {
    post("auth/signin") { call ->
        val user = Store.byMail(call["mail"])
        when {
            user == null || user.password != call["password"] || !user.active -> error(26010, "Wrong e-mail or password")
            else -> mapOf("cookie" to Store.cookies(user), "error" to null)
        }
    }
    post("auth/signup") { call ->
        val mail = call["mail"].orEmpty()
        val password = call["password"].orEmpty()
        if (!mail.contains('@') || password.isEmpty()) return@post error(20592, "E-mail and password are needed")
        if (Store.byMail(mail) != null) return@post error(20591, "E-mail already registered")
        val u = Store.signUp(mail, password)
        u.name = call["name"].orEmpty()
        u.partnerName = call["coupleName"].orEmpty()
        u.role = call["role"].orEmpty().ifEmpty { "1" }
        u.weddingDate = parseDate(call["date"]) ?: 0
        u.countryId = call.int("idPais") ?: 0
        u.cityId = call.int("idPoblacion") ?: 0
        u.regionId = call.int("idProvincia") ?: 0
        u.budget = call["budget"].orEmpty()
        u.guestsCount = call.int("guests") ?: 0
        u.phone = call["phone"].orEmpty()
        call.files["avatar"]?.let { Store.uploads["avatar-${u.id}.jpg"] = it; u.avatar = webUrl("uploads/avatar-${u.id}.jpg") }
        mapOf("cookie" to Store.cookies(u), "error" to null)
    }
    post("auth/email/validate") { call ->
        val mail = call["mail"].orEmpty()
        when {
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(mail) -> error(20592, "Invalid e-mail")
            Store.byMail(mail) != null -> error(20591, "E-mail already registered")
            else -> mapOf("error" to null)
        }
    }
    post("auth/signup/validate") { call ->
        when {
            Store.byMail(call["mail"]) != null -> error(20591, "E-mail already registered")
            call["mail"].orEmpty().contains('@').not() -> error(20592, "Invalid e-mail")
            call["password"] != null && call["password"]!!.length < 6 -> error(20593, "Password too short")
            else -> mapOf("error" to null)
        }
    }
    post("users/password/recover") { call ->
        if (Store.byMail(call["mail"]) == null) throw HttpError(400, 400, "Unknown e-mail") else mapOf("error" to null)
    }
    post("auth/android/binduser/{id}") { call ->
        val u = Store.users[call.int("id")] ?: notFound("User")
        u.deviceToken = call["device_token"]
        device(call, u)
    }
    post("auth/android/unbinduser") { call ->
        val u = Store.users.values.firstOrNull { it.deviceToken != null && it.deviceToken == call["device_token"] }
        u?.deviceToken = null
        device(call, u)
    }
    post("auth/android/trackappsession") { call -> device(call, call.userOrNull) }
    post("auth/android/register") { call ->
        Store.devices[call["device_token"].orEmpty()] = mapOf("version" to call["version"], "id_custom_user" to call["id_custom_user"])
        device(call, call.userOrNull)
    }
    post("auth/android/heartbeat") { _ -> emptyMap<String, Any>() }
}

fun Routes.userRoutes() {
    get("{userId}") { call -> mapOf("user" to userProfile(pathUser(call))) }
    patch("{userId}") { call ->
        val u = pathUser(call)
        val o = call.obj()
        o.str("username")?.let { u.name = it }
        o.str("fullName")?.let { u.name = it }
        o.str("partnerName")?.let { u.partnerName = it }
        o.str("partnerRole")?.let { u.partnerRole = it }
        o.str("role")?.let { u.role = it }
        o.str("aboutMe")?.let { u.aboutMe = it }
        o.str("weddingDate")?.let { u.weddingDate = parseDate(it) ?: u.weddingDate }
        o.str("eventStartTime")?.let { u.startTime = it }
        o.str("eventEndTime")?.let { u.endTime = it }
        o.str("countryId")?.toIntOrNull()?.let { u.countryId = it }
        o.str("regionId")?.toIntOrNull()?.let { u.regionId = it }
        o.str("cityId")?.toIntOrNull()?.let { u.cityId = it }
        o.str("guestCount")?.toIntOrNull()?.let { u.guestsCount = it }
        o.str("aboutMyWedding")?.let { u.aboutMyWedding = it }
        o.str("phoneNumber")?.let { u.phone = it }
        o.str("estimatedCost")?.let { u.budget = it }
        o.str("venueId")?.toIntOrNull()?.let { id -> u.vendorId = id; u.vendorName = Store.vendors.firstOrNull { it.id == id }?.name }
        mapOf("user" to userProfile(u))
    }
    get("{userId}/settings") { call -> settings(pathUser(call)) }
    patch("{userId}/updateEmail") { call ->
        val u = pathUser(call)
        val mail = call.obj().str("email").orEmpty()
        if (Store.byMail(mail)?.let { it != u } == true) throw HttpError(400, 20591, "E-mail already registered")
        u.mail = mail
        Store.endSessions(u)
        mapOf("cookies" to Store.cookies(u))
    }
    patch("{userId}/updatePassword") { call ->
        val u = pathUser(call)
        u.password = call.obj().str("password") ?: throw HttpError(400, 400, "Password needed")
        Store.endSessions(u)
        mapOf("cookies" to Store.cookies(u))
    }
    patch("{userId}/linkAccountAdd") { call ->
        pathUser(call).linkedAccounts[Store.nextId()] = call.obj().str("email") ?: throw HttpError(400, 400, "E-mail needed")
        emptyMap<String, Any>()
    }
    patch("{userId}/unlinkAccount") { call ->
        val o = call.obj()
        val id = (o.str("id") ?: o.str("flagActive"))?.toIntOrNull()
        if (pathUser(call).linkedAccounts.remove(id) == null) notFound("Account")
        emptyMap<String, Any>()
    }
    patch("{userId}/deactivateAccount") { call ->
        val u = pathUser(call)
        u.active = false
        Store.endSessions(u)
        emptyMap<String, Any>()
    }
    patch("{userId}/communityMessages") { call ->
        val u = pathUser(call)
        call.obj().getAsJsonObject("communityMessages")?.let { m ->
            m.str("canReceiveMassiveWallMessages")?.let { u.communityWall = it.toBoolean() }
            m.str("canReceiveMessagesFromPublicCommunity")?.let { u.communityPublic = it.toBoolean() }
        }
        settings(u)
    }
    get("{userId}/notifications") { call -> notifications(pathUser(call)) }
    patch("{userId}/notifications") { call ->
        val u = pathUser(call)
        val o = call.obj()
        o.getAsJsonObject("emailNotifications")?.entrySet()?.forEach { (k, v) -> if (!v.isJsonNull) u.notifications[k] = v.asBoolean }
        o.getAsJsonObject("pushNotifications")?.entrySet()?.forEach { (k, v) -> if (!v.isJsonNull) u.notifications["push.$k"] = v.asBoolean }
        notifications(u)
    }
    get("tools/editFront") { call -> response(profileCard(call.user)) }
    patch("tools/editFront") { call ->
        val u = call.user
        call["ownerName"]?.let { u.name = it }
        call["ownerRole"]?.let { u.role = it }
        call["partnerName"]?.let { u.partnerName = it }
        call["partnerRole"]?.let { u.partnerRole = it }
        call["date"]?.let { u.weddingDate = parseDate(it) ?: u.weddingDate }
        call["weddingStartTime"]?.let { u.startTime = it }
        call["weddingEndTime"]?.let { u.endTime = it }
        call.int("vendorId")?.let { u.vendorId = it }
        call["vendorName"]?.let { u.vendorName = it }
        mapOf("error" to null, "updated" to true)
    }
    post("tools/main/upload/avatar") { call ->
        val u = call.user
        val role = call["role"] ?: "owner"
        val name = "$role-${u.id}-${Store.nextId()}.jpg"
        Store.uploads[name] = call.files["file"] ?: throw HttpError(400, 400, "File needed")
        val img = webUrl("uploads/$name")
        if (role == "partner") u.partnerAvatar = img else u.avatar = img
        response(mapOf("img" to img, "role" to role))
    }
    post("tools/main/upload/background") { call ->
        val name = "cover-${call.user.id}-${Store.nextId()}.jpg"
        Store.uploads[name] = call.files["file"] ?: throw HttpError(400, 400, "File needed")
        call.user.cover = webUrl("uploads/$name")
        response(mapOf("img" to call.user.cover))
    }
    post("uploaders/appUploader.php") { call ->
        val name = "web-${call["type"]}-${Store.nextId()}.jpg"
        Store.uploads[name] = call.files["Filedata"] ?: return@post mapOf("errorCode" to 1, "message" to "No file")
        mapOf("errorCode" to 0, "callback" to webUrl("uploads/$name"), "message" to "OK")
    }
    get("auth/appMenuUser.php") { call ->
        val u = call.userOrNull
        val items = listOf("Checklist" to "tools/Checklist", "Guests" to "tools/Guests", "Budget" to "tools/Budget", "Vendors" to "tools/Vendors")
        result(
            mapOf(
                "menu" to items.map { (title, path) -> mapOf("anchor" to title, "link" to webUrl(path), "type" to "link") },
                "user" to mapOf(
                    "isLogged" to (u != null), "urlPerfil" to webUrl("tools/editFront"), "avatar" to u?.avatar,
                    "nombre" to u?.name, "rol" to u?.role, "urlMessages" to webUrl("tools/Messages"),
                    "numMessages" to (u?.let { unreadCount(it) } ?: 0), "avatarColor" to "#C2185B", "isLegacyWebsiteUser" to false,
                ),
                "hideBarsUrls" to emptyList<Any>(), "stackBottomUrls" to emptyList<Any>(),
            ),
        )
    }
}
