/*
 * Keeps callbacks in a map keyed by request code. On each activity result it first passes the
 * result to the Facebook CallbackManager, then to the matching callback if one is registered.
 */
package net.wellavik.libs.lib_oauth.managers.callback

import android.content.Intent
import com.facebook.CallbackManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CallbackRegistry : ActivityResultRegistry, KoinComponent {
    /**
     * Holds one callback per request code, so registering the same code again replaces the earlier
     * callback.
     */
    private val callbacks: MutableMap<Int, (Int, Intent?) -> Unit> = HashMap()
    private val callbackManager by inject<CallbackManager>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // Unknown request codes are skipped here, and a callback stays registered after it is
        // called until removeCallback runs.
        callbacks[requestCode]?.invoke(resultCode, data)
    }

    override fun removeCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    override fun registerCallback(
        requestCode: Int,
        callback: (Int, Intent?) -> Unit,
    ) {
        callbacks[requestCode] = callback
    }
}
