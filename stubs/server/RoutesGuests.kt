/*
 * stubs/server routes that stand in for the backend's guest list (/tools/v1/guestlist/...): guests and their
 * companions, groups, events with their lists, menus and tables, each guest's status, list, menu and table per
 * event, pending (RSVP) guests, invitations and the wedding website; and the guest layer (/core/v8/tools/...).
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val tableTypes = listOf(
    mapOf("type" to "round", "minSize" to 2, "maxSize" to 12, "size" to 8),
    mapOf("type" to "2side", "minSize" to 2, "maxSize" to 20, "size" to 10),
)
private val customTableTypes = listOf(Named(1, "Main table"), Named(2, "Kids table"))

private fun JsonObject.s(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
private fun JsonObject.i(name: String): Int? = s(name)?.toDoubleOrNull()?.toInt()

private fun event(call: Call, name: String = "id"): Event = call.user.events[call.int(name)] ?: notFound("Event")
private fun guest(call: Call, id: Int?): Guest = call.user.guests[id] ?: notFound("Guest")
private fun active(u: User) = u.guests.values.filter { !it.pending && !it.ignored }

private fun table(t: Table) = mapOf(
    "id" to t.id, "name" to t.name, "size" to t.size, "type" to (tableTypes.getOrNull(t.type)?.get("type") ?: t.type.toString()),
    "customType" to (customTableTypes.firstOrNull { it.id == t.customType }?.let { mapOf("id" to it.id, "title" to it.name) } ?: mapOf("id" to 0, "title" to "")),
)

/** A guest's group as the app reads it: -1 for none (the app's GuestListGroup.NO_GROUP). */
private fun groupOf(g: Guest) = g.groupId.takeIf { it != 0 } ?: -1

/** A guest as the event and home lists show it, with its companions. */
private fun eventGuest(u: User, g: Guest, e: Event?): Map<String, Any?> {
    val seat = e?.let { g.events[it.id] } ?: Seat()
    return mapOf(
        "id" to g.id, "groupId" to groupOf(g), "listId" to seat.listId, "menuId" to seat.menuId, "tableId" to seat.tableId,
        "lastName" to g.lastName, "name" to g.name, "status" to seat.status, "parentId" to g.parentId.takeIf { it != 0 },
        "relatedGuestList" to active(u).filter { it.parentId == g.id }.map { eventGuest(u, it, e) },
    )
}

private fun guestEvent(e: Event, seat: Seat?) = mapOf(
    "id" to e.id, "title" to e.title, "status" to (seat?.status ?: 0), "hasMenus" to e.trackMeals, "hasTables" to e.seatingChart,
    "hasLists" to e.lists.isNotEmpty(),
    "selectedList" to e.lists[seat?.listId]?.let { mapOf("id" to it.id, "title" to it.name) },
    "selectedMenu" to e.menus[seat?.menuId]?.let { mapOf("id" to it.id, "title" to it.name) },
    "selectedTable" to e.tables[seat?.tableId]?.let { table(it) },
)

private fun guestInfo(call: Call, u: User, g: Guest): Map<String, Any?> {
    val first = u.events.values.firstOrNull()?.let { e -> guestEvent(e, g.events[e.id]) }
    return mapOf(
        "id" to g.id, "name" to g.name, "lastName" to g.lastName, "email" to g.email, "phone" to g.phone, "mobile" to g.mobile,
        "address" to g.address, "zipCode" to g.zipCode, "city" to g.city, "state" to "", "idCity" to "", "idCountry" to "",
        "idRegion" to "", "notes" to g.notes, "gender" to g.gender, "ageRange" to g.ageRange, "isHotelNeed" to g.needsHotel,
        "isCouple" to false, "groupId" to groupOf(g), "status" to first?.get("status"), "shareUrl" to webUrl("rsvp/${u.id}"),
        "eventList" to u.events.values.filter { it.id in g.events }.map { guestEvent(it, g.events[it.id]) },
        "relatedGuestList" to active(u).filter { it.parentId == g.id }.map { guestInfo(call, u, it) },
        "selectedMenu" to first?.get("selectedMenu"), "selectedTable" to first?.get("selectedTable"),
    )
}

private fun totals(u: User, e: Event?): Map<String, Int> {
    val seats = active(u).mapNotNull { g -> if (e == null) g.events.values.firstOrNull() ?: Seat() else g.events[e.id] }
    return mapOf("totalGuests" to seats.size, "totalAttending" to seats.count { it.status == 1 }, "totalDeclined" to seats.count { it.status == 2 })
}

private fun groups(u: User) = u.groups.values.map { mapOf("id" to it.id, "name" to it.name, "canEdit" to true, "canRemove" to true) }

private fun pending(u: User) = mapOf("pendingNumber" to u.guests.values.count { it.pending && !it.ignored }, "title" to "Guest requests")

private fun eventDetail(u: User, e: Event) = totals(u, e) + mapOf(
    "id" to e.id, "title" to e.title, "iconUrl" to webUrl("uploads/event.png"), "banner" to null, "groupList" to groups(u),
    "guestList" to active(u).filter { e.id in it.events && it.parentId == 0 }.map { eventGuest(u, it, e) },
    "listList" to e.lists.values.map { mapOf("id" to it.id, "name" to it.name, "title" to it.name) },
    "menuList" to e.menus.values.map { mapOf("id" to it.id, "name" to it.name) },
    "tableList" to e.tables.values.map { table(it) }, "pendingGuests" to pending(u),
    "numberOfNotAddedGuests" to active(u).count { e.id !in it.events }, "shareUrl" to webUrl("rsvp/${u.id}"),
    "trackingInfo" to emptyMap<String, Any>(),
)

private fun analytics(u: User, e: Event?): Map<String, Any?> {
    val guests = active(u).filter { e == null || e.id in it.events }
    fun seat(g: Guest) = (if (e == null) g.events.values.firstOrNull() else g.events[e.id]) ?: Seat()
    return mapOf(
        "title" to (e?.title ?: "All events"), "iconUrl" to webUrl("uploads/event.png"), "banner" to null,
        "attendanceInfo" to mapOf("attending" to guests.count { seat(it).status == 1 }, "declined" to guests.count { seat(it).status == 2 }, "total" to guests.size),
        "groupsInfo" to mapOf("title" to "Groups", "itemList" to u.groups.values.map { gr -> mapOf("colorHex" to "#7B1FA2", "title" to gr.name, "count" to guests.count { it.groupId == gr.id }) }),
        "genderInfo" to mapOf("title" to "Gender", "itemList" to listOf("Not set", "Men", "Women").mapIndexed { i, t -> mapOf("colorHex" to "#00897B", "title" to t, "count" to guests.count { it.gender == i }) }),
        "guestStatsInfo" to mapOf("title" to "Guests", "itemList" to listOf("Pending", "Attending", "Declined").mapIndexed { i, t -> mapOf("iconUrl" to "", "title" to t, "count" to guests.count { seat(it).status == i }) }),
        "menuInfo" to mapOf("title" to "Menus", "itemList" to (e?.menus?.values ?: emptyList()).map { m -> mapOf("title" to m.name, "count" to guests.count { seat(it).menuId == m.id }) }),
        "trackingInfo" to emptyMap<String, Any>(),
    )
}

/** Fills a guest from a RemoteGuestInfoInput body; eventsInfo is a JSON text of [{id,status,listId,menuId,tableId}]. */
private fun applyGuest(u: User, g: Guest, o: JsonObject) {
    o.s("name")?.let { g.name = it }
    o.s("lastName")?.let { g.lastName = it }
    o.s("email")?.let { g.email = it }
    o.s("phone")?.let { g.phone = it }
    o.s("mobile")?.let { g.mobile = it }
    o.s("address")?.let { g.address = it }
    o.s("zipCode")?.let { g.zipCode = it }
    o.s("city")?.let { g.city = it }
    o.s("notes")?.let { g.notes = it }
    o.i("gender")?.let { g.gender = it }
    o.i("ageRange")?.let { g.ageRange = it }
    o.s("needsHotel")?.let { g.needsHotel = it.toBoolean() }
    o.i("groupId")?.let { g.groupId = if (it in u.groups) it else 0 }
    o.i("parentId")?.let { g.parentId = if (it in u.guests) it else 0 }
    val events = o.s("eventsInfo")?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) as? JsonArray }
    events?.map { it.asJsonObject }?.filter { it.i("id") in u.events }?.forEach { ev ->
        val seat = g.events.getOrPut(ev.i("id")!!) { Seat() }
        ev.i("status")?.let { seat.status = it }
        ev.i("listId")?.let { seat.listId = it }
        ev.i("menuId")?.let { seat.menuId = it }
        ev.i("tableId")?.let { seat.tableId = it }
    }
    if (g.events.isEmpty()) u.events.keys.firstOrNull()?.let { g.events[it] = Seat() }
}

private fun websiteOf(u: User) = mapOf(
    "adminUrl" to webUrl("website/index.php"), "couplePath" to u.websitePath, "path" to (u.websitePath ?: ""),
    "premiumUrl" to webUrl("website/premium"),
)

private fun weddingInfo(u: User) = mapOf(
    "userName" to u.name, "partnerName" to u.partnerName, "date" to u.weddingDate,
    "location" to (Store.city(u.cityId)?.get(1) ?: ""), "vendorId" to u.vendorId?.toString(), "website" to websiteOf(u),
)

private fun invitation(u: User, t: Map<String, Any?>?) = mapOf(
    "eventId" to (t?.get("eventId") ?: u.events.keys.firstOrNull()), "title" to (t?.get("title") ?: "Our wedding"),
    "message" to (t?.get("message") ?: u.invitationMessage ?: ""), "coverUrl" to (t?.get("coverUrl") ?: u.invitationCover),
    "weddingInfo" to weddingInfo(u),
)

private fun saveTemplate(call: Call, id: Int): Map<String, Any?> {
    val o = call.obj()
    val t = mapOf("title" to o.s("title"), "message" to o.s("message"), "coverUrl" to o.s("coverUrl"), "eventId" to o.i("eventId"))
    call.user.templates[id] = t
    return mapOf("id" to id, "name" to t["title"], "invitation" to invitation(call.user, t))
}

private fun seatAll(call: Call, e: Event, field: String = "ids", change: (Seat) -> Unit) {
    ids(call, field).map { guest(call, it) }.forEach { g -> change(g.events.getOrPut(e.id) { Seat() }) }
}

fun Routes.guestRoutes() {
    get("guestlist/home") { call ->
        val u = call.user
        val e = u.events.values.firstOrNull()
        response(
            totals(u, null) + mapOf(
                "banner" to null, "showOnboarding" to u.guests.isEmpty(), "iconUrl" to webUrl("uploads/event.png"),
                "eventList" to u.events.values.map { ev -> mapOf("id" to ev.id, "title" to ev.title, "iconUrl" to "", "subtitle" to "${totals(u, ev)["totalGuests"]} guests") },
                "groupList" to groups(u), "guestList" to active(u).filter { it.parentId == 0 }.map { eventGuest(u, it, e) },
                "list" to e?.lists?.values?.map { mapOf("id" to it.id, "title" to it.name) }, "menuList" to e?.menus?.values?.map { mapOf("id" to it.id, "name" to it.name) },
                "tableList" to e?.tables?.values?.map { table(it) }, "pendingGuests" to pending(u), "shareUrl" to webUrl("rsvp/${u.id}"),
                "trackingInfo" to emptyMap<String, Any>(),
            ),
        )
    }
    get("guestlist/guest/search") { call ->
        val term = call["term"].orEmpty().lowercase()
        response(active(call.user).filter { "${it.name} ${it.lastName} ${it.email}".lowercase().contains(term) }.map { mapOf("id" to it.id, "name" to it.name, "lastName" to it.lastName, "email" to it.email) })
    }
    get("guestlist/guest/form") { call ->
        val u = call.user
        val g = call.int("guestId")?.let { u.guests[it] }
        response(
            mapOf(
                "eventList" to u.events.values.map { guestEvent(it, g?.events?.get(it.id)) }, "groupList" to u.groups.values.map { mapOf("id" to it.id, "name" to it.name) },
                "guestInfo" to g?.let { guestInfo(call, u, it) }, "shareUrl" to webUrl("rsvp/${u.id}"), "trackingInfo" to emptyMap<String, Any>(),
            ),
        )
    }
    post("guestlist/guest") { call ->
        val u = call.user
        val o = call.obj()
        if (o.s("name").isNullOrBlank()) throw HttpError(400, 400, "Name needed")
        val g = Guest(Store.nextId(), "")
        applyGuest(u, g, o)
        u.guests[g.id] = g
        response(guestInfo(call, u, g))
    }
    put("guestlist/guest/ignore") { call -> ids(call, "ids").forEach { guest(call, it).ignored = true }; emptyMap<String, Any>() }
    put("guestlist/guest/confirm") { call -> ids(call, "ids").forEach { guest(call, it).pending = false }; emptyMap<String, Any>() }
    put("guestlist/guest/{id}") { call -> guest(call, call.int("id")).also { applyGuest(call.user, it, call.obj()) }.let { response(guestInfo(call, call.user, it)) } }
    delete("guestlist/guest") { call ->
        val u = call.user
        ids(call, "ids").forEach { id -> u.guests.remove(guest(call, id).id); u.guests.values.filter { it.parentId == id }.forEach { it.parentId = 0 } }
        emptyMap<String, Any>()
    }
    put("guestlist/guest/{parentGuestId}/unlink") { call ->
        val parent = guest(call, call.int("parentGuestId"))
        ids(call, "guestsToUnlink").map { guest(call, it) }.forEach { it.parentId = if (it.parentId == parent.id) 0 else parent.id }
        emptyMap<String, Any>()
    }
    post("guestlist/import") { call ->
        val u = call.user
        val list = JsonParser.parseString(call["guests"] ?: "[]").asJsonArray
        val eventId = call.int("event")?.takeIf { it in u.events } ?: u.events.keys.firstOrNull()
        list.map { it.asJsonObject }.forEach { c ->
            val g = Guest(Store.nextId(), c.s("name") ?: "")
            g.email = c.s("email") ?: ""
            g.phone = c.s("phone") ?: ""
            eventId?.let { g.events[it] = Seat() }
            u.guests[g.id] = g
        }
        emptyMap<String, Any>()
    }
    get("guestlist/pendingGuests") { call ->
        val u = call.user
        response(mapOf("guests" to u.guests.values.filter { it.pending && !it.ignored }.map { guestInfo(call, u, it) }, "trackingInfo" to emptyMap<String, Any>()))
    }

    // Groups
    post("guestlist/group") { call ->
        val g = Group(Store.nextId(), call["name"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, 400, "Name needed"))
        call.user.groups[g.id] = g
        response(mapOf("id" to g.id, "name" to g.name))
    }
    put("guestlist/group/{id}") { call ->
        val g = call.user.groups[call.int("id")] ?: notFound("Group")
        call["name"]?.let { g.name = it }
        response(mapOf("id" to g.id, "name" to g.name))
    }
    delete("guestlist/group/{id}") { call ->
        val g = call.user.groups.remove(call.int("id")) ?: notFound("Group")
        call.user.guests.values.filter { it.groupId == g.id }.forEach { it.groupId = 0 }
        emptyMap<String, Any>()
    }
    put("guestlist/group/{idGroup}/guests") { call ->
        val g = call.user.groups[call.int("idGroup")] ?: notFound("Group")
        ids(call, "ids").forEach { guest(call, it).groupId = g.id }
        emptyMap<String, Any>()
    }

    // Events
    get("guestlist/event/form") { _ -> response(mapOf("trackingInfo" to emptyMap<String, Any>())) }
    post("guestlist/event") { call ->
        val e = Event(Store.nextId(), call["title"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, 400, "Title needed"), call["trackMeals"] == "1", call["seatingChart"] == "1")
        call.user.events[e.id] = e
        response(e.id)
    }
    put("guestlist/event/{id}") { call ->
        val e = event(call)
        call["title"]?.let { e.title = it }
        call["trackMeals"]?.let { e.trackMeals = it == "1" }
        call["seatingChart"]?.let { e.seatingChart = it == "1" }
        emptyMap<String, Any>()
    }
    delete("guestlist/event/{id}") { call ->
        val e = event(call)
        call.user.events.remove(e.id)
        call.user.guests.values.forEach { it.events.remove(e.id) }
        emptyMap<String, Any>()
    }
    get("guestlist/event/{id}") { call -> response(eventDetail(call.user, event(call))) }
    get("guestlist/event/{id}/form") { call ->
        val e = event(call)
        response(mapOf("eventInfo" to mapOf("isEditable" to true, "id" to e.id, "title" to e.title), "settings" to mapOf("isMenuEnabled" to e.trackMeals, "isTableEnabled" to e.seatingChart), "trackingInfo" to emptyMap<String, Any>()))
    }
    get("guestlist/analytics") { call -> response(analytics(call.user, null)) }
    get("guestlist/event/{id}/analytics") { call -> response(analytics(call.user, event(call))) }
    get("guestlist/event/{id}/guests") { call ->
        val u = call.user
        val e = event(call)
        val out = active(u).filter { e.id !in it.events }
        response(
            mapOf(
                "guests" to out.map { g -> eventGuest(u, g, null).let { it - "relatedGuestList" + ("relatedGuests" to it["relatedGuestList"]) } },
                "groups" to u.groups.values.filter { gr -> out.any { it.groupId == gr.id } }.map { mapOf("canEdit" to true, "id" to it.id, "name" to it.name) },
            ),
        )
    }
    put("guestlist/event/{id}/guests") { call -> seatAll(call, event(call)) {}; emptyMap<String, Any>() }
    put("guestlist/event/{eventId}/remove") { call ->
        val e = event(call, "eventId")
        ids(call, "guestIds").forEach { guest(call, it).events.remove(e.id) }
        emptyMap<String, Any>()
    }
    put("guestlist/event/{eventId}/status") { call ->
        val status = call.int("status")?.takeIf { it in 0..2 } ?: throw HttpError(400, 400, "Status must be 0, 1 or 2")
        seatAll(call, event(call, "eventId"), "guestIds") { it.status = status }
        emptyMap<String, Any>()
    }

    // Lists
    get("guestlist/event/{id}/lists") { call -> response(event(call).lists.values.map { mapOf("id" to it.id, "name" to it.name, "title" to it.name) }) }
    post("guestlist/event/{idEvent}/list") { call ->
        val l = Named(Store.nextId(), call["title"] ?: throw HttpError(400, 400, "Title needed"))
        event(call, "idEvent").lists[l.id] = l
        response(mapOf("id" to l.id, "name" to l.name, "title" to l.name))
    }
    put("guestlist/event/{idEvent}/list/{idList}") { call ->
        val l = event(call, "idEvent").lists[call.int("idList")] ?: notFound("List")
        call["title"]?.let { l.name = it }
        response(mapOf("id" to l.id, "name" to l.name, "title" to l.name))
    }
    delete("guestlist/event/{idEvent}/list/{idList}") { call ->
        val e = event(call, "idEvent")
        val l = e.lists.remove(call.int("idList")) ?: notFound("List")
        call.user.guests.values.mapNotNull { it.events[e.id] }.filter { it.listId == l.id }.forEach { it.listId = 0 }
        emptyMap<String, Any>()
    }
    put("guestlist/event/{eventId}/list/{listId}/guests") { call ->
        val e = event(call, "eventId")
        val l = e.lists[call.int("listId")] ?: notFound("List")
        seatAll(call, e) { it.listId = l.id }
        emptyMap<String, Any>()
    }

    // Menus
    get("guestlist/event/{id}/menus") { call -> response(event(call).menus.values.map { mapOf("id" to it.id, "name" to it.name) }) }
    post("guestlist/event/{idEvent}/menu") { call ->
        val m = Named(Store.nextId(), call["title"] ?: throw HttpError(400, 400, "Title needed"))
        event(call, "idEvent").menus[m.id] = m
        response(mapOf("id" to m.id, "name" to m.name))
    }
    put("guestlist/event/{idEvent}/menu/{idMenu}") { call ->
        val m = event(call, "idEvent").menus[call.int("idMenu")] ?: notFound("Menu")
        call["title"]?.let { m.name = it }
        response(mapOf("id" to m.id, "name" to m.name))
    }
    delete("guestlist/event/{idEvent}/menu/{idMenu}") { call ->
        val e = event(call, "idEvent")
        val m = e.menus.remove(call.int("idMenu")) ?: notFound("Menu")
        call.user.guests.values.mapNotNull { it.events[e.id] }.filter { it.menuId == m.id }.forEach { it.menuId = 0 }
        emptyMap<String, Any>()
    }
    put("guestlist/event/{eventId}/menu/{menuId}/guests") { call ->
        val e = event(call, "eventId")
        val m = e.menus[call.int("menuId")] ?: notFound("Menu")
        seatAll(call, e) { it.menuId = m.id }
        emptyMap<String, Any>()
    }

    // Tables
    get("guestlist/event/{idEvent}/tables") { call -> response(event(call, "idEvent").tables.values.map { table(it) }) }
    get("guestlist/event/{idEvent}/table/{idTable}") { call ->
        val e = event(call, "idEvent")
        val t = call.int("idTable")?.let { e.tables[it] }
        response(mapOf("table" to t?.let { table(it) }, "tableItemList" to tableTypes, "customTableTypeList" to customTableTypes.map { mapOf("id" to it.id, "title" to it.name) }))
    }
    fun saveTable(call: Call, t: Table?): Table {
        val type = call["type"]?.let { v -> tableTypes.indexOfFirst { it["type"] == v }.takeIf { it >= 0 } ?: v.toIntOrNull() } ?: t?.type ?: 0
        val size = call.int("size") ?: t?.size ?: 8
        val table = t ?: Table(Store.nextId(), "", size, type, null)
        table.name = call["name"] ?: table.name
        table.size = size
        table.type = type
        table.customType = call.int("customType") ?: table.customType
        return table
    }
    post("guestlist/event/{idEvent}/table") { call ->
        val t = saveTable(call, null)
        event(call, "idEvent").tables[t.id] = t
        response(table(t))
    }
    put("guestlist/event/{idEvent}/table/{idTable}") { call ->
        response(table(saveTable(call, event(call, "idEvent").tables[call.int("idTable")] ?: notFound("Table"))))
    }
    delete("guestlist/event/{idEvent}/table/{idTable}") { call ->
        val e = event(call, "idEvent")
        val t = e.tables.remove(call.int("idTable")) ?: notFound("Table")
        call.user.guests.values.mapNotNull { it.events[e.id] }.filter { it.tableId == t.id }.forEach { it.tableId = 0 }
        emptyMap<String, Any>()
    }
    put("guestlist/event/{eventId}/table/{tableId}/guests") { call ->
        val e = event(call, "eventId")
        val t = e.tables[call.int("tableId")] ?: notFound("Table")
        val seated = call.user.guests.values.count { it.events[e.id]?.tableId == t.id }
        if (seated + ids(call, "ids").size > t.size) throw HttpError(400, 400, "The table has ${t.size} seats")
        seatAll(call, e) { it.tableId = t.id }
        emptyMap<String, Any>()
    }

    // RSVP, invitations and the wedding website
    get("guestlist/rsvp/guest/list") { call ->
        val eventId = call.int("eventId")
        response(active(call.user).filter { eventId == null || eventId in it.events }.map { mapOf("id" to it.id, "name" to it.name, "lastName" to it.lastName, "email" to it.email) })
    }
    put("guestlist/rsvp/guest/{id}") { call -> guest(call, call.int("id")).email = call["email"] ?: throw HttpError(400, 400, "E-mail needed"); emptyMap<String, Any>() }
    get("guestlist/rsvp/emailConfirmation") { call -> response(call.user.mailConfirmed) }
    get("guestlist/rsvp/request/form") { call -> response(mapOf("message" to call.user.invitationMessage, "weddingInfo" to weddingInfo(call.user))) }
    get("guestlist/rsvp/invitations/info") { call ->
        val u = call.user
        response(
            mapOf(
                "invitation" to invitation(u, null), "eventList" to u.events.values.map { mapOf("id" to it.id, "title" to it.title, "name" to it.title) },
                "templateList" to u.templates.map { (id, t) -> mapOf("id" to id, "name" to t["title"], "invitation" to invitation(u, t)) },
                "vendorCategory" to mapOf("id" to 1, "title" to Store.vendorCategories.first().name),
            ),
        )
    }
    post("guestlist/rsvp/invitations/send") { call ->
        val u = call.user
        val o = call.obj()
        val guests = o.getAsJsonArray("guestIds")?.map { it.asInt }.orEmpty().ifEmpty { throw HttpError(400, 400, "No guests") }
        guests.forEach { guest(call, it) }
        u.invitationMessage = o.s("message") ?: u.invitationMessage
        u.invited += guests
        emptyMap<String, Any>()
    }
    post("guestlist/rsvp/invitations/message") { call ->
        val o = call.obj()
        val guests = o.getAsJsonArray("guestIds")?.map { it.asInt }.orEmpty().ifEmpty { throw HttpError(400, 400, "No guests") }
        guests.forEach { guest(call, it) }
        call.user.invitationMessage = o.s("message")
        call.user.invited += guests
        emptyMap<String, Any>()
    }
    post("guestlist/rsvp/invitations/cover") { call ->
        val name = "invitation-${call.user.id}-${Store.nextId()}.jpg"
        Store.uploads[name] = call.files["image"] ?: throw HttpError(400, 400, "Image needed")
        call.user.invitationCover = webUrl("uploads/$name")
        response(mapOf("url" to call.user.invitationCover))
    }
    post("guestlist/rsvp/invitations/templates") { call -> response(saveTemplate(call, Store.nextId())) }
    put("guestlist/rsvp/invitations/templates/{templateId}") { call ->
        val id = call.int("templateId")?.takeIf { it in call.user.templates } ?: notFound("Template")
        response(saveTemplate(call, id))
    }
    post("guestlist/rsvp/weddingWebsite") { call ->
        val u = call.user
        val o = call.obj()
        o.s("userName")?.let { u.name = it }
        o.s("partnerName")?.let { u.partnerName = it }
        o.s("weddingDate")?.let { u.weddingDate = parseDate(it) ?: u.weddingDate }
        u.websitePath = o.s("path")?.takeIf { it.isNotBlank() } ?: "${u.name}-and-${u.partnerName}".lowercase().replace(Regex("[^a-z0-9]+"), "-")
        response(websiteOf(u))
    }

    // Guest layer on the home screen ("complete your data")
    get("tools/guestLayer") { call ->
        val u = call.user
        val city = Store.city(u.cityId)
        response(mapOf("cityId" to city?.get(0)?.toString(), "cityDesc" to city?.get(1), "countryId" to u.countryId.toString(), "weddingDate" to u.weddingDate, "phone" to u.phone))
    }
    put("tools/guestLayer") { call ->
        val u = call.user
        val o = call.obj()
        o.i("cityId")?.let { u.cityId = it }
        o.i("countryId")?.let { u.countryId = it }
        o.s("weddingDate")?.let { u.weddingDate = parseDate(it) ?: u.weddingDate }
        o.s("phone")?.let { u.phone = it }
        emptyMap<String, Any>()
    }
    get("tools/showGuestLayerLater") { call -> call.user.guestLayerLater = true; emptyMap<String, Any>() }
}
