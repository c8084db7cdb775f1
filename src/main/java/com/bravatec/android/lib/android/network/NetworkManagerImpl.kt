/*
 * Answers network questions from the system services handed in; every call reads the active
 * network's capabilities afresh, with nothing cached between calls. The connection type takes the
 * first matching transport in the order Wi-Fi, Ethernet, cellular, and cellular is refined into a
 * generation from the telephony data network type. Connection errors are recognised by walking the
 * error's cause chain.
 */
package com.bravatec.android.lib.android.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.bravatec.android.lib.base.classes.NoInternet
import java.io.IOException

class NetworkManagerImpl(
    private val connectivityManager: ConnectivityManager,
    private val telephonyManager: TelephonyManager
) : NetworkManager {

    /**
     * Null when there is no active network; callers then report "none" or false.
     */
    private val capabilities: NetworkCapabilities?
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    override fun getConnectionType(): String {
        val current = capabilities ?: return "none"
        // A network with both Wi-Fi and cellular transports reports "wifi", since the first branch
        // wins.
        return when {
            current.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            current.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            current.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileGeneration()
            else -> "none"
        }
    }

    /**
     * Only the internet capability is checked, not whether the connection was validated as
     * working.
     */
    override fun isInternetAvailable(): Boolean =
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * The error and each of its causes is checked; the chain ends at a null cause or one that is
     * the error itself, so a SocketTimeoutException wrapped in a RuntimeException counts as a
     * connection error.
     */
    override fun isConnectionException(error: Throwable): Boolean =
        generateSequence(error) { it.cause.takeIf { cause -> cause !== it } }
            .any { it is NoInternet || it is IOException }

    /**
     * Reading the data network type can require the phone-state permission; any exception becomes
     * unknown, which falls through to "mobile".
     */
    @SuppressLint("MissingPermission")
    private fun mobileGeneration(): String = when (
        runCatching { telephonyManager.dataNetworkType }.getOrDefault(TelephonyManager.NETWORK_TYPE_UNKNOWN)
    ) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2g"
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3g"
        // IWLAN, cellular data carried over Wi-Fi, is counted as 4g.
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4g"
        TelephonyManager.NETWORK_TYPE_NR -> "5g"
        else -> "mobile"
    }
}
