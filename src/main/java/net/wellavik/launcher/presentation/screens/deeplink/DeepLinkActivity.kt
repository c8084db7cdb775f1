/*
 * Forwards an incoming link to MainActivity as extras and finishes at once; onCreate and
 * onNewIntent both go through forwardToMain.
 */
package net.wellavik.launcher.presentation.screens.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.accessibility.extensions.accessibilityLabel
import com.bravatec.android.lib.android.extensions.setLocale
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.launcher.presentation.screens.main.MainActivity

class DeepLinkActivity : AppCompatActivity() {

    //region ComponentActivity methods

    override fun attachBaseContext(base: Context) {
        // The locale is set on base before super.attachBaseContext so resources resolve in the
        // configured language and country.
        val locale = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)
        base.setLocale(locale, country)

        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accessibilityLabel("")
        forwardToMain()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        forwardToMain()
    }

    //endregion

    fun forwardToMain() {
        // CLEAR_TOP removes activities above an existing MainActivity in its task.
        val mainIntent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Without a data URI no "URL" extra is added.
        intent?.data?.let {
            mainIntent.putExtra("URL", it.toString())
        }
        // A referrer of any type other than Uri casts to null and is dropped.
        val referrer = intent?.extras?.get(Intent.EXTRA_REFERRER) as? Uri
        referrer?.let { mainIntent.putExtra(Intent.EXTRA_REFERRER, referrer) }

        startActivity(mainIntent)
        // Finishing keeps this activity off the back stack.
        finish()
    }

}
