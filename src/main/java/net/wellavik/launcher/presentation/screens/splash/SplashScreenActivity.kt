/*
 * Shows a splash title whose three trailing dots are hidden and revealed in turn by a timer, while
 * a presenter built from injected dependencies handles the launch. onCreate inflates the layout,
 * starts the dot animation, builds the presenter with its navigator and user agent, and passes it
 * the launching intent plus Play Services availability. onStart then attaches this activity as the
 * view. The dotCount field is changed only on the UI thread, and the timer is cancelled in both
 * finish and onDestroy.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.network.NetworkManager
import java.util.Timer
import java.util.TimerTask
import net.wellavik.core.core_domain_auth.managers.FirebaseTokenManager
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.databinding.ActivitySplashScreenBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

class SplashScreenActivity : AppCompatActivity(), SplashView {

    private val authManager: FirebaseTokenManager by inject()
    private val webViewProvider: CommonWebUtils by inject()
    private val networkManager: NetworkManager by inject()

    // Number of trailing dots hidden by the transparent span.
    private var dotCount = 3

    /**
     * Its tasks run on a background thread, so each tick posts its work through runOnUiThread. It
     * has to be cancelled, or it keeps firing after the activity ends.
     */
    private val dotTimer = Timer()

    private lateinit var presenter: SplashLauncher
    override val lifecycleScope: LifecycleCoroutineScope
        get() = (this as LifecycleOwner).lifecycleScope
    override val context: Context
        get() = this
    private lateinit var binding: ActivitySplashScreenBinding

    /**
     * The user agent is built once here from the WebView default and the connection type at that
     * moment.
     */
    fun createPresenter(): SplashLauncher = SplashScreenPresenter(
        view = this,
        flagSystemManager = get(),
        preferences = get(),
        environmentProvider = get(),
        cookiesManager = get(),
        analyticsUtils = get(),
        networkManager = get(),
        httpClient = get(),
        flipperManager = get(),
        flipperKaluesProvider = get(),
        userAgent = webViewProvider.buildUserAgent(
            this,
            WebSettings.getDefaultUserAgent(this), networkManager.getConnectionType()
        )
    ).apply {
        // Inside apply the receiver is the presenter, so the navigator is set before onCreate
        // calls launchIntent.
        setNavigator(SplashNavigatorImpl(this@SplashScreenActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater).apply {
            setContentView(root)
            showDots(text)
            // presenter is lateinit and must be assigned here, before onStart calls attach on it.
            presenter = createPresenter()
            presenter.launchIntent(intent, authManager.isPlayServicesAvailable())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the stored intent is replaced; launchIntent is not called again for it.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun finish() {
        dotTimer.cancel()
        super.finish()
    }

    override fun onDestroy() {
        dotTimer.cancel()
        super.onDestroy()
    }

    override fun dismiss() {
        supportActionBar?.hide()
    }

    private fun showDots(view: TextView) {
        view.animateDots()
    }

    private fun TextView.animateDots() {
        val titleWithDots =
            SpannableString(getString(R.string.splash_screen_title) + "...") //adding dots to string

        // Span that makes the trailing dots transparent.
        val foregroundColorSpan =
            ForegroundColorSpan(this@SplashScreenActivity.color(R.color.color_transparent))

        // Initial state, before the timer starts.
        setColoredDots(this, titleWithDots, foregroundColorSpan)

        // A tick hides dotCount dots and then decrements the count. After the initial call, the
        // hidden counts run 3, 3, 2, 1, 0, 3, 2… at 500 ms steps, and -1 is reset to 3 before any
        // span uses it.
        dotTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    setColoredDots(this@animateDots, titleWithDots, foregroundColorSpan)
                    dotCount -= 1
                    if (dotCount == -1) { //reseting the dots
                        dotCount = 3
                    }
                }
            }
        }, 500L, 500L)
    }

    private fun setColoredDots(
        view: TextView,
        spannable: SpannableString,
        span: ForegroundColorSpan
    ) {
        try {
            // The same span object is reused, so setSpan moves its range rather than stacking
            // spans. When dotCount is 0 the range is empty and all dots show.
            spannable.setSpan(
                span,
                spannable.length - dotCount,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            view.text = spannable
        } catch (exception: Throwable) {
            // Any failure is logged and that frame is skipped, so the timer task keeps running.
            Timber.e(exception, "Error on SplashScreenActivity.setColoredDots() method")
        }
    }
}
