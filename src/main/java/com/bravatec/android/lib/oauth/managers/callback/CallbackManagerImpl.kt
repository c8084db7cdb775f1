/*
 * Forwards every activity result to a lazily looked-up m_2 instance first, then to the callback
 * registered for its request code. Callbacks live in a map keyed by request code.
 */
package com.bravatec.android.lib.oauth.managers.callback

import Hw.a_2
import Vw.b_2
import android.content.Intent

internal class CallbackManagerImpl : CallbackManager, a_2 {

    /**
     * Holds at most one callback per request code; the HashMap is unsynchronized.
     */
    private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    // Lazily resolved from the Koin scope of this component (or the root scope).
    private val callbackManager: m4.m_2 by lazy(b_2.b()) {
        val component: a_2 = this
        (if (component is Hw.b_2) component.h0() else component.getKoin().d().b())
            .b<m4.m_2>(m4.m_2::class, null, null)
    }

    override fun addCallback(requestCode: Int, callback: (Int, Intent?) -> Unit) {
        // Registering again with the same request code replaces the earlier callback.
        callbacks[requestCode] = callback
    }

    override fun removeCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The injected manager sees each result even when no callback is registered for that code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // The callback stays registered after it fires, so callers drop it with removeCallback.
        callbacks[requestCode]?.invoke(resultCode, data)
    }
}
