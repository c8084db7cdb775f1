/*
 * Starts a global Koin context with httpClientModule and authModule pointed at a LoopbackBackend,
 * resolves the sign-in and password use cases, and blocks on their results. The last lambda given
 * to authModule reads the online flag, which a test flips to simulate lost connectivity. Routes
 * are set per test with answer, and the form the client sent is read back from backend.calls. Koin
 * is stopped and the backend closed after every test, because startKoin allows only one global
 * context at a time.
 */
package net.wellavik.core

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.http_client.httpClientModule
import net.wellavik.core.core_domain_auth.di.authModule
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthResponse
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserError
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.Koin

/**
 * Sign-in and password rules through the auth module as Koin wires it, against a loopback backend.
 */
class AuthDomainTest {
    private val backend = LoopbackBackend()
    private var online = true
    private lateinit var koin: Koin

    @Before
    fun start() {
        koin = startKoin {
            modules(
                httpClientModule(),
                authModule(backend.url, "1.0", {}, { _, _ -> null }, { _, _, _ -> }, { online }),
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    /**
     * Runs sign-in with fixed credentials and blocks until the result is parsed into AuthResponse.
     */
    private fun signIn() = koin.get<AuthenticateUserUseCase>()
        .execute(AuthenticateUserInput(email = "ana@example.com", password = "Secret123"), AuthResponse::class)
        .blockingGet()

    @Test
    fun signInSendsTheCredentialsAndReturnsTheSessionCookie() {
        backend.answer(
            "POST /auth/signin", 200,
            """{"cookie":{"PHPSESSID":"s1","UC":"uc1","tkww-access-token":"a1","tkww-refresh-token":"r1","USER_ID":"42","USER_TIPO":"user"},"error":null}"""
        )
        val result = signIn()
        // The named cookie keys in the JSON land in camel-cased fields, for example USER_ID in
        // userId.
        val cookie = ((result as Success).value).cookie
        assertEquals("42", cookie.userId)
        assertEquals("uc1", cookie.uc)
        assertEquals("a1", cookie.tkwwAccessToken)
        val form = backend.calls.single().form
        // The e-mail goes in the form field "mail".
        assertEquals("ana@example.com", form["mail"])
        assertEquals("Secret123", form["password"])
    }

    @Test
    fun serverErrorsBecomeTheSignInErrors() {
        backend.answer("POST /auth/signin", 200, """{"error":{"code":26010,"message":"wrong"}}""")
        // A 200 status whose body holds an error object still yields a Failure: code 26010 maps to
        // invalid credentials and code 26100 to an unverified account.
        assertTrue((signIn() as Failure).error is AuthenticateUserError.InvalidCredentialsError)

        backend.answer("POST /auth/signin", 200, """{"error":{"code":26100,"message":"verify"}}""")
        assertTrue((signIn() as Failure).error is AuthenticateUserError.UnverifiedAccountError)

        backend.answer("POST /auth/signin", 500, "{}")
        // A 500 with no mapped code becomes the generic Unexpected error.
        assertTrue((signIn() as Failure).error is ErrorResponse.Unexpected)

        online = false
        val calls = backend.calls.size
        assertTrue((signIn() as Failure).error is ErrorResponse.NoInternet)
        // When offline, the use case fails before sending anything, so the call count stays the
        // same.
        assertEquals(calls, backend.calls.size)
    }

    @Test
    fun passwordRules() {
        val check = koin.get<CheckPasswordUseCase>()
        // With the flag set, six characters pass and five fail.
        assertTrue(check.execute("abcdef", true))
        assertFalse(check.execute("abcde", true))
        // checkNew rejects a password with no uppercase letter, and it also rejects Abc1, which
        // has an uppercase letter and a digit but only four characters.
        assertTrue(check.checkNew("Abcdefg1"))
        assertFalse(check.checkNew("abcdefg1"))
        assertFalse(check.checkNew("Abc1"))
    }
}
