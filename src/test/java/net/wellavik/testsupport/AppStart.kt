package net.wellavik.testsupport

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Looper
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

/** Test helper: the app's start as MainApplication and the manifest run it (backend replacement, network, providers). */
object AppStart {
    private var mainThread: TestMainThread? = null

    fun start() {
        val main = TestMainThread().also { mainThread = it }
        RxAndroidPlugins.setMainThreadSchedulerHandler { main }
        BackendServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "co.com.matrimonio.launcher.FacebookInitProvider")
    }

    fun stop() {
        mainThread?.ended = true
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        BackendServer.stop()
    }

    /** The onboarding's tutorial has been seen: the splash routes on to the main screen. */
    fun tutorialSeen() =
        GlobalContext.get().get<PreferencesProvider>().putBoolean(key = "TutorialActivity\$Show", value = true)

    /** The intent of the activity that [activity] opens within [tries] looper turns (the splash routes off the main thread). */
    fun next(activity: Activity, tries: Int = 200): Intent? {
        repeat(tries) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    fun <T : Activity> opened(cls: Class<T>, intent: Intent? = null): Intent =
        next(Robolectric.buildActivity(cls, intent).setup().get()) ?: error("${cls.simpleName} opened nothing")
}

/** The main thread of one test's Rx chains: what they still post once the test has ended is dropped, not run in the next. */
private class TestMainThread : Scheduler() {
    private val main = AndroidSchedulers.from(Looper.getMainLooper())

    @Volatile
    var ended = false

    override fun createWorker(): Worker = object : Worker() {
        private val worker = main.createWorker()
        override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
            if (ended) Disposables.disposed() else worker.schedule({ if (!ended) run.run() }, delay, unit)
        override fun dispose() = worker.dispose()
        override fun isDisposed() = worker.isDisposed
    }
}
