/*
 * Shows a full-screen upgrade prompt. Its logo, title, message and button label all come from the
 * injected FeatureFlags, and the button opens the app-store URL from the same source. The locale
 * is forced from string resources before the base context attaches. onCreate then inflates the
 * layout and binds the views, in that order.
 */
package net.wellavik.launcher.presentation.screens.updatinglayer

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.core.framework.flags.FeatureFlags
import org.koin.android.ext.android.inject

class UpgradeLayerActivity : AppCompatActivity() {

    val flagSystem: FeatureFlags by inject()

    /**
     * The locale is applied to base before super.attachBaseContext, so resources loaded later by
     * the activity use the language and country read here.
     */
    override fun attachBaseContext(base: Context) {
        val language = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)
        base.setLocale(language, country)
        super.attachBaseContext(base)
    }

    @Suppress("LongMethod")
    fun bindViews() {
        // Every findViewById uses a safe call, so a view missing from the layout is skipped
        // instead of throwing.
        with(flagSystem) {
            findViewById<ImageView>(R.id.logo)?.loadUrl(getUpgradeScreenIconUrl())
            findViewById<TextView>(R.id.title)?.text =
                getUpgradeScreenTitle()
            findViewById<TextView>(R.id.message)?.text =
                getUpgradeScreenMessage()

            findViewById<TextView>(R.id.download)?.let { download ->
                download.text = getUpgradeScreenActionTitle()
                // The store URL is read inside the click lambda, so it is fetched from the flags
                // each time the button is tapped, not once at bind time.
                download.setSafeOnClickListener { sendIntentUrl(getUpgradeAppstoreUrl()) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_layer)
        // Must run after setContentView; before it, each lookup returns null and nothing would be
        // bound.
        bindViews()
    }
}
