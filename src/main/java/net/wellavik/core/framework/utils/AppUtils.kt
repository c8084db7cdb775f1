/*
 * Small device helpers built on a Context: a tablet check, clipboard copy, a market check, package
 * presence checks and launching another app by package name.
 */
package net.wellavik.core.framework.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager

class AppUtils(val context: Context) {

    /**
     * A smallest screen width of 600dp or more counts as a tablet, the usual sw600dp threshold.
     */
    fun isTablet() = context.resources.configuration.smallestScreenWidthDp >= 600

    fun copyToClipboard(label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)

        clipboard.setPrimaryClip(clip)
    }

    /**
     * Case-insensitive match against a fixed literal; a null market gives false.
     */
    fun isUsMarket(market: String?) = market.equals("cO", ignoreCase = true)

    /**
     * A package counts as installed when its package info can be looked up; a
     * NameNotFoundException means false.
     */
    fun isPackageInstalled(uri: String): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun hasWedShootsOrGuests() = isPackageInstalled(
        if (isUsMarket("US")) "com.weddingwire.guests" else "net.wellavik.android.wedshoots",
    )

    /**
     * Any exception from getting or starting the launch intent is ignored, so the call does
     * nothing then.
     */
    fun openApp(appPackageName: String) {
        try {
            context.packageManager.getLaunchIntentForPackage(appPackageName)
                .also { context.startActivity(it) }
        } catch (e: Exception) {
            // App is not installed
        }
    }
}
