package net.wellavik.testsupport

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Looper
import android.provider.Settings
import android.view.WindowManagerGlobal
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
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
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** Test helper: the app's start as MainApplication and the manifest run it (backend replacement, network, providers). */
object AppStart {
    private var mainThread: TestMainThread? = null

    fun start() {
        val main = TestMainThread().also { mainThread = it }
        RxAndroidPlugins.setMainThreadSchedulerHandler { main }
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The manifest's normal permissions, which Android grants at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // The device's id, which every Android device has.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Each start is a new process on a device: the instance ids keep their (static) store in this test's application,
        // and the Facebook SDK initialises again, with it.
        val store = Class.forName("com.google.firebase.iid.Store").getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
        FirebaseInstanceId::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, store.newInstance(app))
        (FacebookSdk::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "co.com.matrimonio.launcher.FacebookInitProvider")
    }

    fun stop() {
        endActivities()
        mainThread?.ended = true
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
        // Remote config keeps its values' caches by file name across apps: the next start reads only its own defaults.
        ConfigCacheClient.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        // A toast still on screen when a test ends heads the design system's static queue, and later ones wait behind it.
        (GPToast::class.java.getDeclaredField("queue\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>)
            .takeIf { it.isInitialized() }?.let { (it.value as ConcurrentLinkedQueue<*>).clear() }
        BackendServer.stop()
    }

    /**
     * Ends the test's activities as the system ends them (paused, then destroyed), then removes the windows still open.
     * Their view models are cleared and their observers let go, and with them the work they keep going (the home's
     * countdown ticks each second on a background thread): left running, it hands its values to the main thread after
     * the test, and Robolectric's set-up of the next test lays out the ended test's window with them.
     */
    fun endActivities() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val live = listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED)
        for (activity in live.flatMap { monitor.getActivitiesInStage(it) }) {
            // A fault of the app's own ending (a dialog dismissed once its fragment manager has stopped) is reported, and
            // the ending goes on.
            runCatching {
                if (monitor.getLifecycleStageOf(activity) == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
                instrumentation.callActivityOnDestroy(activity)
            }.onFailure { it.printStackTrace() }
        }
        WindowManagerGlobal.getInstance().run { windowViews.forEach { removeView(it, true) } }
    }

    /**
     * Remote Config values as a fetch would give them, on top of the defaults the app's start handed over (the splash's
     * setDefaults replaces all of them, so call this again once the splash has routed on).
     */
    fun remoteFlags(vararg flags: Pair<String, Any>) {
        val config = FirebaseRemoteConfig.getInstance()
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + flags.toMap())
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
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

    /** The value [value] gives within [tries] looper turns (work of the app's background threads), else a failure naming [what]. */
    fun <T> await(what: String, tries: Int = 200, value: () -> T?): T {
        repeat(tries) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no $what")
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
