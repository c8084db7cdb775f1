/*
 * stubs/server routes that stand in for the backend's home screen (/core/v8/tools/main...): the dashboard and
 * its cards, built from the signed-in user's wedding (tasks, budget, guests, inbox, vendors, website).
 */
package stubs.server

// no show or click events: the keys are left out, as a null event would not parse as one
private val noTracking = emptyMap<String, Any>()

private fun link(title: String, path: String) = mapOf("title" to title, "url" to webUrl(path), "trackingParams" to noTracking)

private fun avatarData(u: User, partner: Boolean) = mapOf(
    "name" to if (partner) u.partnerName else u.name, "initial" to (if (partner) u.partnerName else u.name).take(1).uppercase(),
    "userId" to u.id, "color" to if (partner) "#1976D2" else "#C2185B", "photo" to if (partner) u.partnerAvatar else u.avatar,
)

fun profileCard(u: User): Map<String, Any?> = mapOf(
    "isMarried" to false, "weddingDate" to u.weddingDate, "weddingStartTime" to u.startTime, "weddingEndTime" to u.endTime,
    "backgroundPhoto" to u.cover,
    "formData" to mapOf(
        "ownerName" to u.name, "ownerRole" to u.role, "partnerName" to u.partnerName, "partnerRole" to u.partnerRole,
        "avatarPhotoOwner" to avatarData(u, false), "avatarPhotoPartner" to avatarData(u, true),
        // the venue, with the category the venue search looks in (also before one is chosen)
        "vendor" to Store.vendorCategories.first().let { venues ->
            mapOf(
                "name" to u.vendorName, "id" to u.vendorId?.toString(), "listed" to Store.vendors.any { v -> v.id == u.vendorId },
                "categoryId" to venues.id, "categoryDescription" to venues.name, "categoryUrl" to webUrl("vendors?sector=${venues.id}"),
                "categoryUrlTools" to webUrl("tools/Vendors?category=${venues.id}"),
            )
        },
    ),
)

private fun card(value: Map<String, Any?>) = response(value + ("trackingParams" to noTracking))

private fun stat(title: String, type: String, num: Number, total: Number, label: String, path: String) =
    mapOf("title" to title, "type" to type, "num" to num.toString(), "total" to total.toString(), "label" to label, "url" to webUrl(path))

/** Each tool's counters; label is the line the tools card shows under the title. */
private fun stats(u: User): Map<String, Any> {
    val done = u.tasks.values.count { it.completed }
    val attending = u.guests.values.count { g -> g.events.values.any { it.status == 1 } }
    val paid = u.expenses.values.sumOf { it.paid }.toInt()
    val estimated = u.expenses.values.sumOf { it.estimated }.toInt()
    val saved = (u.favourites + u.booked).size
    return mapOf(
        "items" to listOf(
            stat("Tasks", "task", done, u.tasks.size, "$done of ${u.tasks.size} tasks done", "tools/Checklist"),
            stat("Guests", "guests", attending, u.guests.size, "$attending of ${u.guests.size} guests attending", "tools/Guests"),
            stat("Vendors", "vendors", u.booked.size, saved, "${u.booked.size} of $saved vendors booked", "tools/Vendors"),
            stat("Budget", "budget", paid, estimated, "$paid of $estimated paid", "tools/Budget"),
        ),
    )
}

private fun vendorsCard(u: User) = mapOf(
    "title" to "My vendors", "totalVendors" to Store.vendorCategories.size.toString(), "hiredVendors" to u.booked.size.toString(),
    "button" to link("See all", "tools/Vendors"),
    "items" to Store.vendorCategories.map { c ->
        val mine = Store.vendors.filter { it.categoryId == c.id && (it.id in u.booked || it.id in u.favourites) }
        mapOf(
            "name" to (mine.firstOrNull { it.id in u.booked }?.name ?: c.name), "canAdd" to mine.none { it.id in u.booked },
            "categoryId" to c.id.toString(), "categoryDescription" to c.name, "categoryUrl" to webUrl("vendors?sector=${c.id}"),
            "categoryUrlTools" to webUrl("tools/Vendors?category=${c.id}"), "numFavorites" to mine.size,
        )
    },
)

private fun recommendations(u: User, category: Int?) = card(
    mapOf(
        "title" to "Recommended for you", "button" to link("See more", "vendors"),
        "categories" to Store.vendorCategories.map { mapOf("title" to it.name, "categId" to it.id.toString(), "thumbId" to it.id.toString(), "categoryURL" to webUrl("vendors?sector=${it.id}")) },
        "items" to Store.vendors.filter { category == null || it.categoryId == category }.map {
            mapOf("title" to it.name, "image" to webUrl("uploads/vendor-${it.id}.jpg"), "url" to webUrl("vendor/${it.id}"), "label" to Store.city(it.cityId)?.get(1), "isMatch" to (it.cityId == u.cityId), "rating" to 0f, "numReviews" to 0, "saved" to (it.id in u.favourites))
        },
    ),
)

private fun menuItem(title: String, icon: String, path: String, type: String? = null) =
    mapOf("title" to title, "icon" to icon, "url" to webUrl(path), "type" to type, "badge" to 0)

/** The account menu of the home ("My account"); the app opens its own screens for the links its pattern_* strings match. */
val accountMenu get() = mapOf(
    "logoutButton" to menuItem("Log out", "", "users-logout.php"),
    "items" to listOf(
        mapOf(
            "title" to "My account",
            "children" to listOf(
                menuItem("Edit profile", "tab_home", "my-account/edit-profile"), menuItem("Account settings", "info", "my-account"),
                menuItem("Notifications", "alert", "my-account/notifications"), menuItem("Share the app", "tab_forums", "share-app"),
                menuItem("Give feedback", "brand_mark", "feedback", type = "feedback"),
            ),
        ),
    ),
)

fun Routes.homeRoutes() {
    get("tools/main") { call ->
        val u = call.user
        response(
            mapOf(
                // the home adds its own header; the review-vendors card only once a vendor is booked
                "sections" to listOf("toolsStats", "tasks", "budget", "guestList", "vendorsManager", "inbox", "website", "deals") +
                    (if (u.booked.isEmpty()) emptyList() else listOf("reviewVendor")) +
                    listOf("reviewCard", "forums", "venueRecommendations", "keepSearching", "registry", "myDresses", "shop", "shareRealWedding", "downloadGuestApp", "contest"),
                "userData" to mapOf(
                    "isLogged" to true, "numMessages" to unreadCount(u), "urlMessages" to webUrl("tools/Messages"), "avatar" to avatarData(u, false),
                    "rol" to u.role, "profileUrl" to webUrl("tools/editFront"), "name" to u.name,
                ),
                "menu" to accountMenu,
                "mainInfo" to mapOf(
                    "isMarried" to false, "titleString" to "${u.name} & ${u.partnerName}", "weddingDate" to u.weddingDate, "backgroundPhoto" to u.cover,
                    "avatarOwner" to avatarData(u, false), "avatarPartner" to avatarData(u, true), "alerts" to emptyList<Any>(), "venueName" to u.vendorName,
                    "website" to u.websitePath?.let { mapOf("title" to "Our website", "url" to webUrl("web/$it"), "displayUrl" to "www.portal.example/web/$it", "highlighted" to false) },
                    "pendingMessages" to mapOf("title" to "${unreadCount(u)} unread messages", "link" to webUrl("tools/Messages")),
                    "hasToShowInitPlanner" to (u.weddingDate == 0L), "showGuestLayer" to (u.cityId == 0 && !u.guestLayerLater),
                ),
                "cards" to listOf(mapOf("toolsStats" to stats(u)), mapOf("vendorsManager" to vendorsCard(u))),
                "dealsLayer" to deals.filter { it.id !in dealOptIns[u.id].orEmpty() }.takeIf { it.isNotEmpty() }?.let { offered ->
                    mapOf(
                        "items" to offered.map { mapOf("id" to it.id.toString(), "name" to it.name, "title" to it.title, "description" to it.description, "image" to webUrl("uploads/deal-${it.id}.jpg"), "isNew" to true) },
                        "link" to mapOf("title" to "See all offers", "url" to webUrl("deals")),
                    )
                },
                "trackingInfo" to emptyMap<String, Any>(),
            ),
        )
    }
    get("tools/main/stats") { call -> card(stats(call.user)) }
    get("tools/main/vendors") { call -> card(vendorsCard(call.user)) }
    get("tools/main/guestList") { call ->
        val u = call.user
        val seats = u.guests.values.filter { !it.pending && !it.ignored }.map { it.events.values.firstOrNull() ?: Seat() }
        card(
            mapOf(
                "title" to "Guests", "description" to "${seats.size} guests", "link" to link("Guest list", "tools/Guests"),
                "items" to listOf(
                    mapOf("title" to "Guests", "num" to seats.size, "type" to "guests"), mapOf("title" to "Attending", "num" to seats.count { it.status == 1 }, "type" to "attending"),
                    mapOf("title" to "Pending", "num" to seats.count { it.status == 0 }, "type" to "pending"), mapOf("title" to "Declined", "num" to seats.count { it.status == 2 }, "type" to "declined"),
                    mapOf("title" to "Seated", "num" to seats.count { it.tableId != 0 }, "type" to "seated"),
                ),
            ),
        )
    }
    get("tools/main/inbox") { call ->
        val u = call.user
        response(
            mapOf(
                "title" to "Inbox", "button" to link("See all", "tools/Messages"), "trackingParams" to noTracking,
                "conversations" to u.conversations.values.filter { !it.archived }.map { c ->
                    inboxItem(c).let { it + ("id" to c.id) + ("contact" to mapOf("id" to c.vendorId, "name" to c.vendorName, "online" to false, "avatar" to mapOf("photoUrl" to null, "colorHex" to "#1976D2", "initial" to c.vendorName.take(1)))) }
                },
            ),
        )
    }
    get("tools/main/website") { call ->
        val u = call.user
        val path = u.websitePath
        card(
            mapOf(
                "type" to if (path == null) "step0" else "step2", "layout" to 1, "title" to "Wedding website",
                "description" to if (path == null) "Create your wedding website" else "Your website is online",
                "link" to link(if (path == null) "Create" else "See", path?.let { "web/$it" } ?: "tools/website-wizard?actionReferrer=850"),
                "editLink" to link("Edit", "website/index.php?actionReferrer=850"), "numVisits" to "0",
            ),
        )
    }
    get("tools/main/recommendations") { call -> recommendations(call.user, null) }
    get("tools/main/recommendations/filtered") { call -> recommendations(call.user, call.int("categId")) }
    get("tools/main/keepSearching") { call -> recommendations(call.user, null) }
    get("tools/main/keepSearching/filtered") { call -> recommendations(call.user, call.int("categId")) }
    get("tools/main/review") { call ->
        val u = call.user
        val booked = Store.vendors.firstOrNull { it.id in u.booked } ?: return@get response(null)
        // the card shows the title, then the vendor's name and a question mark
        card(
            mapOf(
                "mainTitle" to "Review your vendors", "title" to "How was", "vendor" to booked.name, "reviewTitle" to "",
                "resume" to mapOf("label" to "%d of %d vendors reviewed", "value1" to 0, "value2" to u.booked.size),
                "image" to webUrl("uploads/vendor-${booked.id}.jpg"), "link" to webUrl("review/${booked.id}?rating="),
                "moreVendorsTitle" to "Review more vendors", "moreVendorsURL" to webUrl("review"),
            ),
        )
    }
    get("tools/main/reviewcard") { call ->
        card(mapOf("mainTitle" to "Do you like the app?", "title" to "Rate us", "description" to "Tell us what you think", "noReviewButton" to link("Not now", "app-review?answer=no"), "yesReviewButton" to link("Yes", "app-review?answer=yes")))
    }
    get("tools/main/community") { call ->
        card(
            mapOf(
                "title" to "Community", "newPostTitle" to "Start a discussion", "user" to mapOf("name" to call.user.name, "avatar" to avatarData(call.user, false)),
                "posts" to emptyList<Any>(), "communityButton" to link("Go to the community", "community"),
                // the kinds of discussion the community's editor opens with
                "postActions" to mapOf(
                    "title" to "What do you want to share?",
                    "items" to listOf(
                        mapOf("cta_text" to "Ask a question", "cta_url" to webUrl("community/new?type=question"), "cta_background_color" to "#1976D2"),
                        mapOf("cta_text" to "Share an idea", "cta_url" to webUrl("community/new?type=idea"), "cta_background_color" to "#C2185B"),
                    ),
                ),
            ),
        )
    }
    get("tools/main/contest") { call -> card(mapOf("title" to "Contest", "description" to "Review your vendors and take part", "button" to link("Take part", "contest"))) }
    get("tools/main/dresses") { call ->
        val saved = call.user.dresses.map { mapOf("id" to it.toString(), "url" to webUrl("dresses/$it"), "img" to webUrl("uploads/dress-$it.jpg")) }
        card(mapOf("title" to "My dresses", "num" to saved.size, "link" to link("Dresses", "tools/DressList"), "dresses" to saved,
            // the button is {text, url} (ButtonData), not a link's {title, url}
            "button" to mapOf("text" to "See my dresses", "url" to webUrl("tools/DressList")), "addLink" to link("Add", "tools/DressList")))
    }
    get("tools/main/guestApp") { call -> card(mapOf("title" to "Guest app", "description" to "Share your photos", "link" to link("Download", "guest-app"), "items" to emptyList<Any>())) }
    get("tools/main/share/realwedding") { call -> card(mapOf("title" to "Share your wedding", "description" to "Show it to other couples", "button" to link("Share", "real-wedding"))) }
    get("tools/main/registry") { call -> card(mapOf("title" to "Registry", "description" to "Create your wedding registry", "link" to link("Start", "wedding-registry?embed=true"))) }
    get("tools/main/shop") { call -> card(mapOf("title" to "Shop", "description" to "Wedding details", "button" to link("Shop", "shop"))) }
    get("tools/main/shareCountdown") { call ->
        val days = ((call.user.weddingDate - Store.now()) / 86400).coerceAtLeast(0)
        response(mapOf("title" to "$days days to go", "description" to "Share the countdown", "countdownImageUrl" to webUrl("uploads/countdown-${call.user.id}.png"), "button" to link("Share", "countdown/${call.user.id}")))
    }
}
