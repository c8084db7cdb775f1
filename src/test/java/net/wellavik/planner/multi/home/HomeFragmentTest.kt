/*
 * Checks that HomeFragment, hosted as the root of tab 0, loads its cards from the stub backend and
 * shows them. The stub server runs once for the whole class. Each test instance first takes the
 * Koin graph that is already running, fakes a Wi-Fi connection, and adds the app module and a chat
 * proxy. It then signs up a fresh user and copies that user's cookies into CookieManager and
 * UserSession. The property initializers run in declaration order, so `user` can read from `koin`,
 * and tearDown undoes the shared state before the next test.
 */
package net.wellavik.planner.multi.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.di.KoinModules
import net.wellavik.planner.multi.home.databinding.AvatarCardLayoutBinding
import net.wellavik.planner.multi.home.presentation.fragments.HomeFragment
import java.lang.reflect.Proxy
import net.wellavik.testsupport.AppStart
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import stubs.server.Store

/** The newer home screen (HomeFragment) with its layout, over MainApplication's Koin graph, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = BackendServer.start()
        @JvmStatic @AfterClass fun stopServer() = BackendServer.stop()
    }

    /**
     * GlobalContext.get() throws unless Koin has already been started, so this needs the
     * application's own graph to be running when the instance is built.
     */
    private val koin = GlobalContext.get().also { koin ->
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The active network reports Wi-Fi with internet capability, so any code that checks
        // ConnectivityManager sees the device as online.
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val urls = koin.get<EnvironmentUrls>()
        // The chat bubble is the shell's (AppModule); the home only minimizes it.
        val chat = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatUiCallbacks::class.java)) { _, m, _ ->
            if (m.returnType == Int::class.javaPrimitiveType) 0 else null
        } as ChatUiCallbacks
        // loadKoinModules adds to the running graph. Because `chat` is a single, every lookup of
        // ChatUiCallbacks returns the same proxy, which answers 0 to methods returning a primitive
        // int and null to every other method.
        loadKoinModules(listOf(
            KoinModules.createAppModule(koin.get<HttpClient>(), lazy { "${urls.coreUrl}/${urls.homeVersion}/" }),
            module { single { chat } },
        ))
    }
    /**
     * The nanoTime suffix gives each test instance a different sign-up address.
     */
    private val user = Store.signUp("home-${System.nanoTime()}@example.com", "secret1").also { user ->
        user.name = "Ana"
        user.partnerName = "Luis"
        // 30 × 86400 + 3600 = 2,595,600 seconds, which puts the wedding 30 days and one hour after
        // Store.now().
        user.weddingDate = Store.now() + 30 * 86400 + 3600
        val web = "https://${koin.get<EnvironmentUrls>().webHost}"
        // Each of the user's cookies is set for the web host's https address, so requests to that
        // host carry the session.
        Store.cookies(user).forEach { (name, value) -> CookieManager.getInstance().setCookie(web, "$name=$value") }
        koin.get<UserSession>().user.apply { userId = user.id.toString(); uc = Store.cookies(user)["UC"] }
    }

    @After
    fun tearDown() {
        AppStart.endActivities()
        // Stops the graph that this instance extended with its modules, so those modules do not
        // reach the next test.
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theHomeInflatesWithItsLayoutAndListsTheCardsTheServerSends() {
        // The theme is set before setup() so that the Material views the home inflates find a
        // MaterialComponents theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }.setup().get()
        val home = HomeFragment()
        // the shell makes the home the root of the first tab
        koin.get<PlannerDeepNavigationController>().apply {
            // The controller places its fragments in the activity's content view, registers the
            // home as the root of tab 0 and then switches to that tab.
            initFragmentManager(activity.supportFragmentManager, android.R.id.content)
            addMainTab(0, home)
            changeTab(0, false)
        }
        // Waits at most 15 seconds of real time. Each pass runs the main looper's pending work and
        // then sleeps 20 ms so the background request can progress. If the deadline passes with no
        // sections, the assertions below fail.
        val deadline = System.currentTimeMillis() + 15_000
        while (home.viewModel.sectionsAndCards.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle applies the UI updates posted after the sections arrived.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = home.binding!!
        assertEquals("Ana & Luis", home.viewModel.state.title().value)
        // the fixed header, then the server's sections in its order
        assertTrue(binding.recyclerView.adapter!!.itemCount >= 10)
        val header = AvatarCardLayoutBinding.bind(binding.toolbar.getChildAt(0))
        assertTrue(header.caption.text.toString().contains("Ana"))
    }
}
