/*
 * Checks NetworkManagerImpl against Robolectric shadows of the connectivity and telephony
 * services. connect gives the active network a capability set with one transport and, when asked,
 * the internet capability. The first test steps through wifi with internet, cellular without it,
 * and no capabilities at all, checking the type and availability after each. The second test
 * checks which throwables count as connection failures.
 */
package com.bravatec.android.lib.android

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.android.network.NetworkManagerImpl
import com.bravatec.android.lib.base.classes.NoInternet
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkManagerImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    private val telephonyManager = context.getSystemService(TelephonyManager::class.java)!!
    private val networkManager: NetworkManager = NetworkManagerImpl(connectivityManager, telephonyManager)

    private fun connect(transport: Int, internet: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Test
    fun `connection type and availability follow the active network`() {
        connect(NetworkCapabilities.TRANSPORT_WIFI, internet = true)
        assertEquals("wifi", networkManager.connectionType)
        assertTrue(networkManager.isInternetAvailable)

        // The data network type is set before the switch to cellular, and LTE is expected to be
        // reported as 4g.
        shadowOf(telephonyManager).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        connect(NetworkCapabilities.TRANSPORT_CELLULAR, internet = false)
        assertEquals("4g", networkManager.getConnectionType())
        assertFalse(networkManager.isInternetAvailable())

        // Null capabilities on the active network mean no connection: type none and no internet.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, null)
        assertEquals("none", networkManager.connectionType)
        assertFalse(networkManager.isInternetAvailable)
    }

    @Test
    fun `connection errors are told apart from server errors`() {
        // The UnknownHostException only appears as the cause of a RuntimeException, so the check
        // has to look past the outer type.
        assertTrue(networkManager.isConnectionException(RuntimeException(UnknownHostException("api.portal.example"))))
        assertTrue(networkManager.isConnectionException(NoInternet()))
        // An IllegalStateException is itself a RuntimeException yet is not counted, so the outer
        // type alone does not decide the result.
        assertFalse(networkManager.isConnectionException(IllegalStateException("HTTP 500")))
    }
}
