/*
 * Starts a global Koin context with httpClientModule and the user module, whose base URLs point at
 * a LoopbackBackend and whose trailing lambda reads the online flag. The tests cover three things:
 * filling the session user from a cookie header, setting and reading web cookies for a URL, and
 * the password change call with its error mapping. Koin is stopped and the backend closed after
 * every test.
 */
package net.wellavik.core

import android.app.Application
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.http_client.httpClientModule
import kotlinx.coroutines.runBlocking
import net.wellavik.core.core_domain_user.di.createUserDomainModule
import net.wellavik.core.core_domain_user.domain.entities.settings.CookiesEntity
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserProvider
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.usecases.usersettings.changepassword.ChangePasswordUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Session, cookies and account settings through the user module as Koin wires it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDomainTest {
    private val backend = LoopbackBackend()
    private var online = true
    private lateinit var koin: Koin

    @Before
    fun start() {
        koin = startKoin {
            modules(
                httpClientModule(),
                createUserDomainModule(backend.url, lazy { backend.url }, backend.url, false) { online },
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun cookiesFillTheSessionUser() {
        val session = koin.get<UserSession>()
        // One instance serves both types, so an update to the session is what UserProvider readers
        // see.
        assertSame(session, koin.get<UserProvider>())
        val cookies = koin.get<CookiesManager>()
        assertFalse(session.user.isLogged)

        // The header is split on semicolons into name=value pairs. The piece "other", which has no
        // =, does not stop the named cookies from filling the user.
        cookies.fillUserFromCookies("PHPSESSID=p1; UC=uc1; USER_ID=42; USER_TIPO=user; other", session.user)
        assertEquals("42", session.user.userId)
        assertEquals("user", session.user.userType)
        assertTrue(session.user.isLogged)

        // reset returns the user to the logged-out state.
        session.reset()
        assertFalse(session.user.isLogged)
    }

    @Test
    fun webCookiesTellWhetherTheUserIsLogged() {
        val cookies = koin.get<CookiesManager>()
        val url = "https://www.portal.example"
        assertFalse(cookies.isLogged(url))
        // After the user cookies are set for the domain, the URL counts as logged and USER_ID
        // reads back as 42.
        cookies.setUserCookies(url, "portal.example", Cookies(null, "uc1", null, null, "42", "user"))
        assertTrue(cookies.isLogged(url))
        assertEquals("42", cookies.getCookieValue(url, "USER_ID"))
    }

    @Test
    fun changingThePasswordRotatesTheSessionCookies() {
        val changePassword = koin.get<ChangePasswordUseCase>()
        // The user id is part of the path, and the numeric USER_ID in the response is parsed as an
        // Int.
        backend.answer("PATCH /42/updatePassword", 200, """{"cookies":{"UC":"uc2","USER_ID":42,"USER_TIPO":"user"}}""")
        val cookies = runBlocking { changePassword.changePassword("42", "Newpass123", CookiesEntity::class) }
        assertEquals("uc2", cookies.uc)
        assertEquals(42, cookies.userId)
        // The new password is sent as a JSON body.
        assertEquals("""{"password":"Newpass123"}""", backend.calls.single().body)

        backend.answer("PATCH /42/updatePassword", 401, "{}")
        // The call runs inside runBlocking and reports failure by throwing, so runCatching
        // captures the error; a 401 becomes Unexpected.
        val unauthorized = runCatching { runBlocking { changePassword.changePassword("42", "x", CookiesEntity::class) } }
        assertTrue(unauthorized.exceptionOrNull() is ErrorResponse.Unexpected)

        backend.answer("PATCH /42/updatePassword", 200, """{"cookies":{"UC":"uc3"}}""")
        online = false
        // A valid answer is set, yet the offline call fails with NoInternet, so connectivity is
        // checked before the request.
        val offline = runCatching { runBlocking { changePassword.changePassword("42", "x", CookiesEntity::class) } }
        assertTrue(offline.exceptionOrNull() is ErrorResponse.NoInternet)
    }
}
