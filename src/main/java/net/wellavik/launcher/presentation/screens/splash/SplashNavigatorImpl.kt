/*
 * Routes each splash destination by starting an activity through the stored context, with an
 * explicit target class. None of these calls adds FLAG_ACTIVITY_NEW_TASK, so the context must be
 * able to start activities without it, such as an Activity.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.content.Context
import android.content.Intent
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.updatinglayer.UpgradeLayerActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity

internal class SplashNavigatorImpl(
    private val context: Context,
) : SplashNavigator {
    override fun openMain() {
        context.startActivity(Intent().setClass(context, MainActivity::class.java))
    }

    override fun openOnBoarding() {
        context.startActivity(Intent().setClass(context, OnBoardingActivity::class.java))
    }

    override fun openUpgradeLayer() {
        context.startActivity(Intent().setClass(context, UpgradeLayerActivity::class.java))
    }

    override fun openMainWithUrl(url: String) {
        val mainActivityIntent =
            Intent().apply {
                setClass(context, MainActivity::class.java)
                // The URL travels to MainActivity as a string extra under the key "URL".
                putExtra("URL", url)
            }
        context.startActivity(mainActivityIntent)
    }

    override fun openMainWithIntent(intent: Intent) {
        // Reuses the incoming intent, keeping its action, data and extras but pointing it at
        // MainActivity; this changes the caller's Intent object.
        intent.setClass(context, MainActivity::class.java)
        context.startActivity(intent)
    }
}
