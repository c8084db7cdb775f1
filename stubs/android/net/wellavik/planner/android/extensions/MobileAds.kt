// Stand-in for the Mobile Ads entry points this code imports here (initialize, registerWebView). The only served
// Google Mobile Ads SDK (play-services-ads-lite 19.0.1) has no registerWebView: initialize hands on to the served
// SDK, and registering a WebView for ads is left to the ad service, which is not rebuilt.
package net.wellavik.planner.android.extensions

import android.content.Context
import android.webkit.WebView
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        com.google.android.gms.ads.MobileAds.initialize(context, listener)
    }

    fun registerWebView(webView: WebView) {
    }
}
