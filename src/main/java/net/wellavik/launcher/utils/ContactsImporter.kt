package net.wellavik.launcher.utils

import android.content.Context
import android.provider.ContactsContract
import io.reactivex.Single
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the phone's contacts for the guest-list import a web page asks for. The page's request
 * (its access token and the kind of contacts) is kept until the contacts are read.
 */
class ContactsImporter(private val context: Context, private val endpointsConfig: EnvironmentUrls) {

    open class ImportException(message: String) : Exception(message)
    class ImportEmptyException : ImportException("No contacts to import")

    private var accessToken: String = ""
    private var contactType: String = ""

    fun setImportData(accessToken: String, contactType: String) {
        this.accessToken = accessToken
        this.contactType = contactType
    }

    fun getAccessToken(): String = accessToken

    fun getContactType(): String = contactType

    /** The page the contacts are posted to, on the web host, tagged with where the import started. */
    fun getImportUrl(origin: String, path: String): String =
        endpointsConfig.webBaseUrl + path + (if (origin.isEmpty()) "" else "?origin=$origin")

    /** Each contact with a name: its name and phone. No contact gives ImportEmptyException. */
    fun getContacts(): Single<JSONArray> = Single.fromCallable {
        val contacts = JSONArray()
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null, null
        ) ?: throw ImportException("Contacts unavailable")
        cursor.use {
            while (it.moveToNext()) {
                val name = it.getString(0) ?: continue
                contacts.put(JSONObject().put("name", name).put("phone", it.getString(1).orEmpty()))
            }
        }
        if (contacts.length() == 0) throw ImportEmptyException()
        contacts
    }
}
