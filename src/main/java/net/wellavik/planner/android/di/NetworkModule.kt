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
    // Each injection builds a new picker. Callers must pass two Pair parameters in camera, then
    // pick-image order.
    factory { (cameraContract: Pair<*, *>, pickImageContract: Pair<*, *>) ->
        ImagePickerImpl(cameraContract = cameraContract, pickImageContract = pickImageContract)
    } bind ImagePicker::class
    single {
        NetworkManagerImpl(
            connectivityManager,
            telephonyManager
        )
    } bind NetworkManager::class
    // Resolving this needs an EnvironmentUrls definition in the container. It is exposed as the
    // CookieJar for okhttp.
    single {
        WebviewCookieHandler(
            envUrls = get<EnvironmentUrls>(),
            webviewCookiesNames = listOf("PHPSESSID", "gp_anon_id")

        )
    } bind CookieJar::class
    single { KeyboardHelperImpl() } bind KeyboardHelper::class
}
