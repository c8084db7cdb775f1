package net.wellavik.launcher.push

import android.content.Context
import android.webkit.CookieManager
import com.google.firebase.FirebaseApp
import net.wellavik.core.core_domain_auth.managers.PushNotificationsManager
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import net.wellavik.launcher.utils.MyFirebaseMessagingService
import net.wellavik.testsupport.AppStart
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.Store

/** Area U: a new push token is registered with the backend and bound to the user who signs in. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    @Before
    fun start() = AppStart.start()

    @After
    fun stop() = AppStart.stop()

    @Test
    fun aNewTokenIsRegisteredAndBoundAtSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val token = "push-token-${System.nanoTime()}"
        // The push project has registered this token for the app on this device, as its instance id keeps it.
        val push = FirebaseApp.getInstance(PushNotificationsManager.getAppName())
        val registered = JSONObject().put("token", token).put("appVersion", "1").put("timestamp", System.currentTimeMillis())
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("${push.persistenceKey}|T|000000000001|*", registered.toString()).commit()

        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken(token)
        assertEquals("1.0.0", AppStart.await("registered device") { Store.devices[token] }["version"])

        // The web login leaves the session cookies and tells the main screen the user is signed in.
        val user = Store.signUp("push-${System.nanoTime()}@example.com", "secret1")
        Store.cookies(user).forEach { (k, v) -> CookieManager.getInstance().setCookie("https://www.portal.example", "$k=$v; Domain=.portal.example; Path=/") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.mainViewModel as MainViewModel).getUserState().isLogged("true", false)
        AppStart.await("bound device") { user.deviceToken?.takeIf { it == token } }
    }
}
