/*
 * stubs/server routes that stand in for the backend's vendor directory (/core/v8|v9/directory/...): search,
 * categories, filters, cities, suggestions, favourites and requests sent; "my vendors" search and add
 * (/core/v8/tools/main/vendors/...); deals (/core/v8/tools/main/deals...); and countries and cities for sign-up
 * (/app_users/2.5/countries|cities/...).
 */
package stubs.server

/** {"response": {"results": value, "trackingInfo": {}}, "error": null} (RemotePojoTrackingResponse). */
private fun tracked(value: Any?) = mapOf("response" to mapOf("results" to value, "trackingInfo" to emptyMap<String, Any>()), "error" to null)

class Deal(val id: Int, val name: String, val title: String, val description: String)

val deals = listOf(Deal(801, "Luz Fotografía", "10% off the album", "Book before the end of the month"), Deal(802, "Sabor Catering", "Free tasting", "For two people"))
val dealOptIns = HashMap<Int, MutableSet<Int>>()

private fun categoryName(id: Int) = Store.vendorCategories.firstOrNull { it.id == id }?.name

fun vendorItem(v: Vendor, u: User?): Map<String, Any?> {
    val city = Store.city(v.cityId)
    return mapOf(
        "companyId" to v.id.toString(), "companyName" to v.name, "companySummary" to "${categoryName(v.categoryId)} in ${city?.get(1)}",
        "mainPhoto" to webUrl("uploads/vendor-${v.id}.jpg"), "categoryName" to categoryName(v.categoryId), "townName" to city?.get(1),
        "provinceName" to city?.get(3), "url" to webUrl("vendor/${v.id}"), "buttonUrl" to webUrl("emp-Form.php?id=${v.id}"),
        "isFavorite" to (u?.favourites?.contains(v.id) == true), "favoriteCategoryId" to v.categoryId, "clickable" to true,
        "reviews" to mapOf("showStarsInResultsList" to false, "reviewsVisibleForVendor" to false, "reviewsRatio" to 0, "numReviews" to "0"),
        "isVendorSnippetExpanded" to false,
    )
}

private fun matches(call: Call, v: Vendor): Boolean {
    // a sector that names no category filters nothing (the profile's venue picker sends 0, or its venue's own id)
    val sector = (call["id_sector"] ?: call["sectorId"] ?: call["idCateg"])?.toIntOrNull()?.takeIf { id -> Store.vendorCategories.any { it.id == id } }
    val town = call["id_poblacion"]?.toIntOrNull()
    val text = (call["txtStrSearch"] ?: call["search"] ?: call["query"])?.lowercase()
    val prices = call.all("popularPriceRange").flatMap { it.split(',') }.mapNotNull { it.trim().toIntOrNull() }
    return (sector == null || v.categoryId == sector) && (town == null || v.cityId == town) && (prices.isEmpty() || v.priceRange in prices) &&
        (text.isNullOrEmpty() || v.name.lowercase().contains(text) || categoryName(v.categoryId)!!.lowercase().contains(text))
}

private fun metadata(call: Call, list: List<Vendor>): Map<String, Any?> {
    val page = (call["NumPage"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val town = call["id_poblacion"]?.toIntOrNull()?.let { Store.city(it) }
    return mapOf(
        "totalItems" to list.size, "itemsPerPage" to 20, "numPage" to page, "isBroadSearch" to (call.int("isBroadSearch") ?: 0),
        "items" to list.drop((page - 1) * 20).take(20).map { vendorItem(it, call.userOrNull) },
        "sectorId" to call["id_sector"], "groupId" to call["id_grupo"], "location" to town?.let { city(it) }, "trackImpressions" to emptyList<String>(),
        "townName" to town?.get(1), "regionName" to town?.get(3), "pageTitle" to (call["id_sector"]?.toIntOrNull()?.let { categoryName(it) } ?: "Vendors"),
    )
}

private fun city(c: List<Any>) = mapOf(
    "home" to false, "townId" to c[0].toString(), "townName" to c[1], "regionId" to c[2].toString(), "regionName" to c[3],
    "geozoneId" to null, "geozoneName" to null, "resultType" to "town", "clickable" to true, "geoPreferencesId" to c[0].toString(),
    "nearToMe" to false, "removeFilters" to false,
)

private fun cities(call: Call) = Store.cities.filter { c ->
    (call.int("countryId") ?: call.int("idPais"))?.let { it == c[4] } ?: true
}.filter { c -> call["searchText"]?.let { (c[1] as String).lowercase().startsWith(it.lowercase()) } ?: true }

fun Routes.vendorRoutes() {
    // One path, two answers: a plain list for searchDirectory (id_sector, txtStrSearch only), else the catalogue page.
    get("directory/search") { call ->
        val list = Store.vendors.filter { matches(call, it) }
        tracked(if ((call.names - setOf("id_sector", "txtStrSearch")).isEmpty()) list.map { vendorItem(it, call.userOrNull) } else metadata(call, list))
    }
    get("directory/search_url") { call ->
        val sector = Regex("sector=(\\d+)").find(call["url"].orEmpty())?.groupValues?.get(1)?.toIntOrNull()
        tracked(metadata(call, Store.vendors.filter { sector == null || it.categoryId == sector }))
    }
    get("directory/categories") { call ->
        tracked(Store.vendorCategories.map { mapOf("id" to it.id.toString(), "groupId" to "1", "sectorId" to it.id.toString(), "thumb" to webUrl("uploads/category-${it.id}.png"), "title" to it.name, "descSector" to it.name, "highlighted" to false, "subCategories" to emptyList<Any>()) })
    }
    get("directory/filters") { call ->
        val list = Store.vendors.filter { matches(call, it) }
        tracked(
            listOf(
                mapOf(
                    "name" to "Category", "groupId" to "1", "sectorId" to null, "count" to list.size,
                    "items" to Store.vendorCategories.map { c -> mapOf("name" to c.name, "groupId" to "1", "sectorId" to c.id.toString(), "count" to list.count { it.categoryId == c.id }, "current" to (call.int("sectorId") == c.id)) },
                ),
            ),
        )
    }
    get("directory/filters/cities") { call -> tracked(cities(call).map { city(it) }) }
    // The price group (type "price", items "popularPriceRange"), as FiltersExpandedMapper reads it.
    get("directory/filters/extended") { call ->
        val chosen = call["popularPriceRange"].orEmpty().split(',').map { it.trim() }
        tracked(mapOf("filters" to listOf(mapOf("type" to "price", "title" to "Price", "isNew" to false, "items" to Store.priceRanges.map { mapOf("type" to "popularPriceRange", "title" to it.name, "value" to it.id.toString(), "selected" to (it.id.toString() in chosen)) }))))
    }
    get("directory/suggest") { call ->
        val q = call["query"].orEmpty().lowercase()
        tracked(
            Store.vendorCategories.filter { it.name.lowercase().contains(q) }.map { mapOf("id" to it.id.toString(), "display" to it.name, "url" to webUrl("vendors?sector=${it.id}"), "groupId" to "1", "sectorId" to it.id.toString(), "type" to "sector", "counter" to Store.vendors.count { v -> v.categoryId == it.id }.toString()) } +
                Store.vendors.filter { it.name.lowercase().contains(q) }.map { mapOf("id" to it.id.toString(), "display" to it.name, "url" to webUrl("vendor/${it.id}"), "groupId" to "1", "sectorId" to it.categoryId.toString(), "type" to "vendor", "counter" to "1") },
        )
    }
    get("directory/favourites") { call ->
        val u = call.user
        val saved = Store.vendors.filter { it.id in u.favourites || it.id in u.booked }
        tracked(
            mapOf(
                "sectionTitle" to "My vendors", "totalItems" to saved.size, "button" to mapOf("title" to "See all", "url" to webUrl("tools/Vendors")),
                "items" to saved.map { mapOf("title" to it.name, "description" to categoryName(it.categoryId), "url" to webUrl("vendor/${it.id}"), "image" to webUrl("uploads/vendor-${it.id}.jpg"), "icon" to null, "booked" to (it.id in u.booked)) },
            ),
        )
    }
    get("directory/messages") { call ->
        val u = call.user
        tracked(
            mapOf(
                "sectionTitle" to "Requests", "hasPendingMessages" to (unreadCount(u) > 0), "hasMessages" to u.conversations.isNotEmpty(),
                "button" to mapOf("title" to "Inbox", "url" to webUrl("tools/Messages")),
                "pendingMessages" to mapOf("title" to "${unreadCount(u)} unread", "link" to webUrl("tools/Messages")),
                "items" to u.conversations.values.map { c -> mapOf("id" to c.id, "status" to if (c.vendorId in u.booked) "booked" else "sent", "url" to webUrl("ureq.php?authsolic=${c.id}x${c.vendorId}"), "image" to webUrl("uploads/vendor-${c.vendorId}.jpg"), "vendor" to c.vendorName, "timestamp" to c.date, "subject" to c.lead.take(40), "text" to c.messages.lastOrNull()?.body) },
            ),
        )
    }
    post("directory/item/favorite") { call ->
        val u = call.user
        val v = Store.vendors.firstOrNull { it.id == call.int("itemId") } ?: notFound("Vendor")
        if (call["type"] == "booked") { if (!u.booked.add(v.id)) u.booked.remove(v.id) } else if (!u.favourites.add(v.id)) u.favourites.remove(v.id)
        emptyMap<String, Any>()
    }

    // "My vendors" on the home screen
    get("tools/main/vendors/search") { call ->
        val items = Store.vendors.filter { matches(call, it) }.map { v ->
            val town = Store.city(v.cityId)?.get(1)
            mapOf("companyId" to v.id, "name" to v.name, "location" to town, "idEmpresa" to v.id.toString(), "nombreEmpresa" to v.name, "nombrePoblacion" to town)
        }
        val link = mapOf("title" to "Not listed? Add it", "url" to webUrl("tools/Vendors?add=1"))
        mapOf("error" to null, "results" to mapOf("items" to items, "link" to link, "bottomLink" to link))
    }
    post("tools/main/vendors/add") { call ->
        val u = call.user
        val v = Store.vendors.firstOrNull { it.id == call.int("vendorId") } ?: notFound("Vendor")
        u.favourites += v.id
        if (call["reserved"] == "1") u.booked += v.id
        mapOf("error" to null, "url" to webUrl("tools/Vendors?vendor=${v.id}"))
    }

    // Deals
    get("tools/main/deals") { call ->
        response(
            mapOf(
                "title" to "Deals for you", "description" to "Offers from vendors", "link" to mapOf("title" to "See all", "url" to webUrl("deals"), "trackingParams" to emptyMap<String, Any>()),
                "items" to deals.filter { it.id !in dealOptIns[call.user.id].orEmpty() }.map { mapOf("id" to it.id, "name" to it.name, "title" to it.title, "description" to it.description, "image" to webUrl("uploads/deal-${it.id}.jpg")) },
                "trackingParams" to emptyMap<String, Any>(),
            ),
        )
    }
    post("tools/main/deals/optIn") { call ->
        val chosen = call.all("dealIds").mapNotNull { it.toIntOrNull() }.filter { id -> deals.any { it.id == id } }.ifEmpty { notFound("Deal") }
        dealOptIns.getOrPut(call.user.id) { HashSet() } += chosen
        mapOf("error" to null)
    }
    put("tools/main/deals/{dealId}/print") { call -> if (deals.none { it.id == call.int("dealId") }) notFound("Deal"); mapOf("error" to null) }

    // Locations
    get("countries/all") { call -> result(Store.countries.map { mapOf("id" to it.id.toString(), "code" to it.name.take(2).uppercase(), "desc" to it.name, "url" to webUrl("")) }) }
    get("cities/search") { call -> result(cities(call).map { mapOf("id" to it[0].toString(), "desc" to it[1], "region" to it[2].toString(), "regionDesc" to it[3]) }) }
}
