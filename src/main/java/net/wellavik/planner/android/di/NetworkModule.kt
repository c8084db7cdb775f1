/*
 * Builds the Koin module for network-related services: a new image picker for each injection, plus
 * one shared instance each of the network manager over the given system services, the WebView
 * cookie handler and the keyboard helper, each bound to its interface.
 */
package net.wellavik.planner.android.di

import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.android.network.NetworkManagerImpl
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.planner.android.managers.handler.WebviewCookieHandler
import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.android.managers.images.ImagePickerImpl
import net.wellavik.planner.android.utils.KeyboardHelper
import net.wellavik.planner.android.utils.KeyboardHelperImpl
import okhttp3.CookieJar
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun networkModule(
    connectivityManager: ConnectivityManager,
    telephonyManager: TelephonyManager
): Module = module {
    // Each injection builds a new picker. Callers may pass the max size, then the crop size, as
    // Pairs; what is not passed stays unset.
    factory { parameters ->
        @Suppress("UNCHECKED_CAST")
        ImagePickerImpl(
            maxSize = parameters.values.getOrNull(0) as Pair<Int, Int>?,
            cropSize = parameters.values.getOrNull(1) as Pair<Int, Int>?
        )
    } bind ImagePicker::class
    // As a single, every caller shares one network manager.
    single {
        NetworkManagerImpl(
            connectivityManager,
            telephonyManager
        )
    } bind NetworkManager::class
    // Injected as CookieJar; it needs EnvironmentUrls to be registered in Koin and is given the
    // two cookie names it is not to allow.
    single {
        WebviewCookieHandler(
            endpointsConfig = get<EnvironmentUrls>(),
            cookiesNotAllowed = listOf("PHPSESSID", "gp_anon_id")

        )
    } bind CookieJar::class
    single { KeyboardHelperImpl() } bind KeyboardHelper::class
}
