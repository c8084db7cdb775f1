/*
 * Implements the cookie contract on top of the Android WebView CookieManager, reading cookies per
 * URL and writing them scoped to a leading-dot domain. Every parser splits the cookie header on
 * ";" and each pair on "=". getCookiesString builds a fixed seven-key string in normalizeCookies
 * and returns it only if UC or tkww-access-token holds a value. getAuthStatus checks UC first,
 * then tkww-access-token, and compares each one with the user held by the UserSession.
 */
package net.wellavik.core.core_domain_user.managers

import android.text.TextUtils
import android.webkit.CookieManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity
import net.wellavik.core.core_domain_user.providers.UserSession
import timber.log.Timber

/**
 * The session user is read again on every auth check, so results follow its current state.
 */
class WebCookiesManager(
    private val cookieManager: CookieManager,
    private val userProvider: UserSession
) : CookiesManager {

    private val logTag = "COOKIES_MANAGER"

    /**
     * Overwrites the six auth cookies with empty values for the domain and its subdomains; for
     * example, "example.com" gives "UC=; domain=.example.com". GUID and gp_anon_id are left
     * unchanged.
     */
    override fun setDomainCookies(url: String, domainName: String) {
        val cookieSettings = "; domain=.$domainName"
        cookieManager.setCookie(url, "UC=$cookieSettings")
        cookieManager.setCookie(url, "tkww-access-token=$cookieSettings")
        cookieManager.setCookie(url, "tkww-refresh-token=$cookieSettings")
        cookieManager.setCookie(url, "USER_ID=$cookieSettings")
        cookieManager.setCookie(url, "USER_TIPO=$cookieSettings")
        cookieManager.setCookie(url, "PHPSESSID=$cookieSettings")
    }

    /**
     * Returns "" when UC and tkww-access-token are both missing, empty or the text "null" after
     * normalization, so callers get either the full seven-key string or nothing.
     */
    override fun getCookiesString(domain: String): String {
        val cookieString = normalizeCookies(domain)
        return if (!isValidCookieString(cookieString)) "" else cookieString
    }

    /**
     * Writes the cookies held in memory to persistent storage.
     */
    override fun flush() {
        Timber.tag(logTag).d("Cookie Flush")
        cookieManager.flush()
    }

    /**
     * Changes the fields of currentUser in place. Unknown keys and pairs without "=" are ignored,
     * and a later duplicate key overwrites an earlier one. A value that contains "=" keeps only
     * the text before its second "="; for example, "UC=a=b" sets uc to "a".
     */
    override fun fillUserFromCookies(cookies: String, currentUser: UserEntity) {
        cookies.split(";").forEach {
            val parts = it.trim().split("=")
            if (parts.size > 1) {
                when (parts[0]) {
                    "PHPSESSID" -> currentUser.phpSessionId = parts[1]
                    "USER_TIPO" -> currentUser.userType = parts[1]
                    "tkww-access-token" -> currentUser.tkwwAccessToken = parts[1]
                    "UC" -> currentUser.uc = parts[1]
                    "GUID" -> currentUser.guid = parts[1]
                    "USER_ID" -> currentUser.userId = parts[1]
                    "tkww-refresh-token" -> currentUser.tkwwRefreshToken = parts[1]
                }
            }
        }
    }

    /**
     * Returns the value of the first matching pair, or null when the URL has no cookies or the key
     * is not found. A pair written as "UC=" splits into ["UC",""] and so returns "" rather than
     * null.
     */
    override fun getCookieValue(url: String, key: String): String? {
        val cookies = cookieManager.getCookie(url)
        cookies?.split(";")?.forEach {
            val parts = it.trim().split("=")
            if (parts.size > 1 && parts[0] == key) {
                return parts[1]
            }
        }
        return null
    }

    /**
     * No expires attribute is given, so the cookie store treats this as a session cookie.
     */
    override fun setCookie(domain: String, cookieId: String, cookieValue: String) {
        cookieManager.setCookie(
            ".$domain",
            "$cookieId=$cookieValue;domain=${domain}"
        )
    }

    /**
     * Uses the same parsing as getCookieValue with the key fixed to USER_ID, and returns the first
     * USER_ID value or null.
     */
    override fun getUserId(url: String): String? {
        val cookies: String? = cookieManager.getCookie(url)
        cookies?.split(";")?.forEach {
            val parts = it.trim().split("=")
            if (parts.size > 1) {
                when (parts[0]) {
                    "USER_ID" -> return parts[1]
                }
            }
        }
        return null
    }


    /**
     * UC takes priority: its status is returned if either of its flags is set, then the
     * tkww-access-token status, otherwise both flags are false. For example, with UC absent and
     * the token present, the result is (true, the isCookieStale result for the token).
     */
    override fun getAuthStatus(urlString: String): AuthStatus {
        Timber.tag(logTag).d("manageIsLogged for $urlString")

        val authStatusUC = checkAuthStatus(urlString, "UC")
        val authStatusCognito = checkAuthStatus(urlString, "tkww-access-token")

        Timber.tag(logTag).d("AuthStatusUC: $authStatusUC, AuthStatusCognito: $authStatusCognito")

        return if (authStatusUC.isLoggedFromCookies || authStatusUC.isLoggedFromUser) {
            authStatusUC
        } else if (authStatusCognito.isLoggedFromCookies || authStatusCognito.isLoggedFromUser) {
            authStatusCognito
        } else {
            AuthStatus(isLoggedFromCookies = false, isLoggedFromUser = false)
        }
    }

    /**
     * The three token cookies are written only when they are non-null. USER_ID, USER_TIPO and
     * PHPSESSID are written on every call, and a null value is interpolated as the text "null".
     */
    override fun setUserCookies(url: String, domainName: String, cookies: Cookies) {
        val cookieSettings = "; domain=.$domainName"
        cookies.uc?.let {
            cookieManager.setCookie(url, "UC=$it$cookieSettings")
        }
        cookies.tkwwAccessToken?.let {
            cookieManager.setCookie(url, "tkww-access-token=$it$cookieSettings")
        }
        cookies.tkwwRefreshToken?.let {
            cookieManager.setCookie(url, "tkww-refresh-token=$it$cookieSettings")
        }
        cookieManager.setCookie(url, "USER_ID=${cookies.userId}$cookieSettings")
        cookieManager.setCookie(
            url,
            "USER_TIPO=${cookies.userType}$cookieSettings"
        )
        cookieManager.setCookie(
            url,
            "PHPSESSID=${cookies.phpSessionId}$cookieSettings"
        )
    }


    /**
     * Sets a gp_anon_id cookie that expires five years from now. The expiry is formatted in GMT
     * with US month abbreviations and 24-hour time. onCookieSet receives the success flag reported
     * by the store's callback.
     */
    override fun setGpAnonIdCookie(domain: String, gpAnonId: String, onCookieSet: (Boolean) -> Unit) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 5)
        val expiration =
            "${SimpleDateFormat("d-MMM-yyyy HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(calendar.time)} GMT"
        cookieManager.setCookie(
            "https://.${domain}",
            "gp_anon_id=$gpAnonId;domain=.$domain;expires=$expiration;SameSite=Lax",
            { success -> onCookieSet.invoke(success) }
        )
    }

    /**
     * True when UC or tkww-access-token has a non-empty value; unlike getAuthStatus, this ignores
     * the session user.
     */
    override fun isLogged(url: String): Boolean {
        return hasCookie(url, "UC") || hasCookie(url, "tkww-access-token")
    }

    private fun getCookie(url: String): String? {
        return cookieManager.getCookie(url)
    }

    /**
     * Empty values count as absent, so a cleared cookie such as "UC=" gives false.
     */
    private fun hasCookie(url: String, key: String): Boolean {
        val cookie = getCookieValue(url, key)
        return cookie != null && cookie.isNotEmpty()
    }

    /**
     * True when the session user is not logged in, or when the user holds a non-null stored value
     * that differs from the cookie. A logged-in user with a null stored value gives false. Any
     * name other than tkww-access-token is compared against uc.
     */
    private fun isCookieStale(cookieName: String, cookieValue: String): Boolean {
        val currentUser = userProvider.user
        return when (cookieName) {
            "tkww-access-token" -> {
                !currentUser.isLogged || (currentUser.tkwwAccessToken != null && currentUser.tkwwAccessToken != cookieValue)
            }

            else -> {
                !currentUser.isLogged || (currentUser.uc != null && currentUser.uc != cookieValue)
            }
        }
    }

    /**
     * On normalizeCookies output, a missing cookie appears as the literal "null" and is treated as
     * empty. Any exception thrown while parsing makes the string invalid.
     */
    private fun isValidCookieString(cookieString: String): Boolean {
        try {
            val cookiesMap = parseCookies(cookieString)
            val uc = cookiesMap["UC"]
            val tkwwAccessToken = cookiesMap["tkww-access-token"]

            // Neither UC nor tkww-access-token holds a value
            if ((uc.isNullOrEmpty() || uc == "null") &&
                (tkwwAccessToken.isNullOrEmpty() || tkwwAccessToken == "null")
            ) {
                return false
            }
            return true
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return false
    }

    /**
     * Every key defaults to "null" except USER_ID, which defaults to "0". The output always holds
     * the same seven keys in a fixed order; with no stored cookies it is
     * "UC=null;...;USER_ID=0;...;GUID=null".
     */
    private fun normalizeCookies(url: String): String {
        val cookies = getCookie(url)
        val nll = "null"
        var phpSessionId: String? = nll
        var userType: String? = nll
        var tkwwAccessToken: String? = nll
        var uc: String? = nll
        var guid: String? = nll
        var userId: String? = "0"
        var tkwwRefreshToken: String? = nll

        if (!cookies.isNullOrEmpty() && !TextUtils.isEmpty(cookies)) {
            cookies.split(";").forEach {
                val parts = it.trim().split("=")
                if (parts.size > 1) {
                    when (parts[0]) {
                        "PHPSESSID" -> phpSessionId = parts[1]
                        "USER_TIPO" -> userType = parts[1]
                        "tkww-access-token" -> tkwwAccessToken = parts[1]
                        "UC" -> uc = parts[1]
                        "GUID" -> guid = parts[1]
                        "USER_ID" -> userId = parts[1]
                        "tkww-refresh-token" -> tkwwRefreshToken = parts[1]
                    }
                }
            }
        }
        // There is no trailing ";" after GUID, so splitting on ";" gives exactly seven pairs.
        return StringBuilder().apply {
            append("UC=$uc;")
            append("tkww-access-token=$tkwwAccessToken;")
            append("tkww-refresh-token=$tkwwRefreshToken;")
            append("USER_ID=$userId;")
            append("USER_TIPO=$userType;")
            append("PHPSESSID=$phpSessionId;")
            append("GUID=$guid")
        }.toString()

    }

    /**
     * A cookie counts as present only when its value is non-empty. isLoggedFromUser then takes the
     * isCookieStale result, so a cookie that matches a logged-in user's stored value gives (true,
     * false).
     */
    private fun checkAuthStatus(url: String, cookieName: String): AuthStatus {
        val cookies = cookieManager.getCookie(url)
        val cookiesMap = cookies?.let { parseCookies(it) } ?: emptyMap()
        val cookieValue = cookiesMap[cookieName]

        return if (!cookieValue.isNullOrEmpty()) {
            val isLoggedFromUser = isCookieStale(cookieName, cookieValue)
            AuthStatus(isLoggedFromCookies = true, isLoggedFromUser = isLoggedFromUser)
        } else {
            AuthStatus(isLoggedFromCookies = false, isLoggedFromUser = false)
        }
    }

    /**
     * Each key is the text before the first "=" and each value the text after the last "=", so
     * "UC=a=b" maps to "b". A pair without "=" maps its whole text to itself, and later duplicates
     * win.
     */
    private fun parseCookies(cookies: String): Map<String, String> {
        return cookies.split(";")
            .map { it.trim().split("=") }
            .associate { it.first() to it.last() }
    }

    companion object

}
