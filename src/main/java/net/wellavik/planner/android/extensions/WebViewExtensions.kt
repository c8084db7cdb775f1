/*
 * Makes the WebView accept third-party cookies, then registers it through
 * MobileAds.registerWebView.
 */
package net.wellavik.planner.android.extensions

import android.webkit.CookieManager
import android.webkit.WebView
import net.wellavik.planner.android.extensions.MobileAds

fun WebView.enableThirdPartyCookies() {
    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    MobileAds.registerWebView(this)
}
