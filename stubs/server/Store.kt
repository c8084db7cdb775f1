/*
 * The in-memory state of stubs/server (stands in for the backend's database): users and their sessions, and per
 * user the wedding with its tasks, expenses, guests, groups, events, tables, menus, lists, conversations (with
 * their payments and similar-vendors banner) and friends.
 * Seeded only with the catalogues the app reads and never writes (countries, cities, vendor and task categories,
 * vendors and their price ranges, task periods and the task templates every new checklist starts from).
 */
package stubs.server

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class User(val id: Int, var mail: String, var password: String) {
    var name = ""
    var partnerName = ""
    var role = "1"
    var partnerRole = "2"
    var weddingDate = 0L
    var startTime: String? = null
    var endTime: String? = null
    var countryId = 0
    var regionId = 0
    var cityId = 0
    var guestsCount = 0
    var budget = ""
    var phone = ""
    var aboutMe: String? = null
    var aboutMyWedding: String? = null
    var vendorId: Int? = null
    var vendorName: String? = null
    var avatar: String? = null
    var partnerAvatar: String? = null
    var cover: String? = null
    var active = true
    /** The sender e-mail of RSVP requests is confirmed (by the link the couple is mailed, on the web). */
    var mailConfirmed = false
    var deviceToken: String? = null
    var communityWall = true
    var communityPublic = true
    val notifications = HashMap<String, Boolean>()
    val linkedAccounts = LinkedHashMap<Int, String>()
    val tasks = LinkedHashMap<Int, Task>()
    val expenses = LinkedHashMap<Int, Expense>()
    val guests = LinkedHashMap<Int, Guest>()
    val groups = LinkedHashMap<Int, Group>()
    val events = LinkedHashMap<Int, Event>()
    val conversations = LinkedHashMap<Int, Conversation>()
    val templates = LinkedHashMap<Int, Map<String, Any?>>()
    val invited = LinkedHashSet<Int>()
    var invitationCover: String? = null
    var invitationMessage: String? = null
    var websitePath: String? = null
    var guestLayerLater = false
    val favourites = LinkedHashSet<Int>()
    val booked = LinkedHashSet<Int>()
    /** The dresses the couple saved (in the web's dress catalogue), by id. */
    val dresses = LinkedHashSet<Int>()
    /** The friends the couple can write to (message-a-friend), each with her conversation. */
    val friends = ArrayList<Friend>()
}

class Task(val id: Int, var title: String, var categoryId: Int) {
    var description = ""
    var date = 0L
    var periodId = 0
    var completed = false
    var userDefined = true
    var postponed = false
    var note = ""
    var budgetId: Int? = null
    var vendorCategoryId: Int? = null
}

class Expense(val id: Int, var title: String, var categoryId: Int, var estimated: Double) {
    var paid = 0.0
}

class Guest(val id: Int, var name: String) {
    var lastName = ""
    var email = ""
    var phone = ""
    var mobile = ""
    var address = ""
    var zipCode = ""
    var city = ""
    var notes = ""
    var gender = 0
    var ageRange = 0
    var needsHotel = false
    var groupId = 0
    var parentId = 0
    var pending = false
    var ignored = false
    /** Per event: status (0 pending, 1 attending, 2 declined), list, menu and table. */
    val events = LinkedHashMap<Int, Seat>()
}

class Seat(var status: Int = 0, var listId: Int = 0, var menuId: Int = 0, var tableId: Int = 0)
class Group(val id: Int, var name: String)
class Named(val id: Int, var name: String)
class Table(val id: Int, var name: String, var size: Int, var type: Int, var customType: Int?)

class Event(val id: Int, var title: String, var trackMeals: Boolean, var seatingChart: Boolean) {
    val lists = LinkedHashMap<Int, Named>()
    val menus = LinkedHashMap<Int, Named>()
    val tables = LinkedHashMap<Int, Table>()
}

class Conversation(val id: Int, val vendorId: Int, val vendorName: String, val lead: String, val date: Long) {
    var folderId = 1
    var archived = false
    val messages = ArrayList<Message>()
    /** The similar-vendors banner of the conversation, under the names the app reads (null: none). */
    var recommendedVendors: Recommendations? = null
}

class Message(val body: String, val owner: Int, val date: Long, val attachments: List<Map<String, Any>>) {
    var read = owner == 1
    /** A payment request ("request") or a payment made ("payment") carried by the message. */
    var payment: Payment? = null
}

class Payment(val paymentId: Int, val type: String, val title: String, val amount: Float) {
    var paid = false
    /** The token the payment service handed the app for the card (updatePayment). */
    var token: String? = null
}

class Recommendations(val defaultTitle: String?, val defaultButtonText: String?, val url: String?) {
    var bookedTitle: String? = null
    var bookedButtonText: String? = null
    var imgSrc1: String? = null
    var imgSrc2: String? = null
}

class Friend(val id: Int, val name: String, val conversationId: Int)

/** priceRange: the id of its range in Store.priceRanges. */
class Vendor(val id: Int, val name: String, val categoryId: Int, val cityId: Int, val priceRange: Int)

object Store {
    private val ids = AtomicInteger(1000)
    fun nextId() = ids.incrementAndGet()
    fun now() = System.currentTimeMillis() / 1000

    val users = LinkedHashMap<Int, User>()
    private val sessions = HashMap<String, Int>()
    /** Upload files by name (avatars, covers, attachments), served back under /uploads/. */
    val uploads = HashMap<String, ByteArray>()
    val tracking = ArrayList<String>()
    val reviews = ArrayList<Map<String, String>>()
    val experiments = HashMap<String, Map<String, String>>()
    /** Devices registered for push, by token: what the app sent (version, id_custom_user). */
    val devices = LinkedHashMap<String, Map<String, String?>>()
    val linksLayerShown = ArrayList<String>()

    // Catalogues (read only by the app)
    val countries = listOf(Named(1, "Colombia"), Named(2, "Spain"))
    /** id, name, region id, region name, country id */
    val cities = listOf(
        listOf(11, "Bogotá", 101, "Cundinamarca", 1), listOf(12, "Medellín", 102, "Antioquia", 1),
        listOf(21, "Madrid", 201, "Madrid", 2), listOf(22, "Sevilla", 202, "Andalucía", 2),
    )
    val periods = listOf(Named(1, "12 months before"), Named(2, "6 months before"), Named(3, "1 month before"))
    val taskCategories = listOf(Named(1, "Ceremony"), Named(2, "Reception"), Named(3, "Attire"), Named(4, "Guests"))
    val budgetCategories = listOf(Named(1, "Banquet"), Named(2, "Attire"), Named(3, "Music"))
    val vendorCategories = listOf(Named(1, "Venues"), Named(2, "Photographers"), Named(3, "Catering"), Named(4, "Music"))
    val vendors = listOf(
        Vendor(501, "Hacienda Los Olivos", 1, 11, 3), Vendor(502, "Luz Fotografía", 2, 11, 1),
        Vendor(503, "Sabor Catering", 3, 12, 2), Vendor(504, "Banda Aurora", 4, 21, 2),
    )
    val priceRanges = listOf(Named(1, "Under 1,000"), Named(2, "1,000 to 3,000"), Named(3, "Over 3,000"))
    /** title, category, period: the tasks every new checklist starts with. */
    private val taskTemplates = listOf(
        Triple("Set the budget", 2, 1), Triple("Book the venue", 1, 1), Triple("Choose the dress", 3, 2),
        Triple("Send the invitations", 4, 2), Triple("Confirm the menu", 2, 3),
    )

    @Synchronized
    fun signUp(mail: String, password: String): User {
        if (users.values.any { it.mail.equals(mail, true) }) throw HttpError(200, 20591, "E-mail already registered")
        val user = User(nextId(), mail, password)
        users[user.id] = user
        taskTemplates.forEach { (title, category, period) ->
            val t = Task(nextId(), title, category)
            t.periodId = period
            t.userDefined = false
            user.tasks[t.id] = t
        }
        val event = Event(nextId(), "Wedding", trackMeals = true, seatingChart = true)
        user.events[event.id] = event
        return user
    }

    fun byMail(mail: String?): User? = synchronized(this) { users.values.firstOrNull { it.mail.equals(mail, true) } }

    @Synchronized
    fun newSession(user: User): String = UUID.randomUUID().toString().also { sessions[it] = user.id }

    @Synchronized
    fun endSessions(user: User) = sessions.values.removeAll { it == user.id }

    @Synchronized
    fun userForToken(token: String?): User? = token?.let { sessions[it] }?.let { users[it] }?.takeIf { it.active }

    /** The cookies a sign-in hands out, under the names the app writes into its cookie store. */
    fun cookies(user: User): Map<String, String> {
        val token = newSession(user)
        return mapOf(
            "PHPSESSID" to UUID.randomUUID().toString(), "UC" to token, "tkww-access-token" to token,
            "tkww-refresh-token" to UUID.randomUUID().toString(), "USER_ID" to user.id.toString(), "USER_TIPO" to "user",
        )
    }

    fun city(id: Int) = cities.firstOrNull { it[0] == id }
}
