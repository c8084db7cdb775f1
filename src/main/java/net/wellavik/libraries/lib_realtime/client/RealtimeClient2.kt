package net.wellavik.libraries.lib_realtime.client

import android.os.Handler
import android.os.Looper
import io.reactivex.n
import io.reactivex.subjects.b

class RealtimeClient2 : RealtimeClient {

    /**
     * Created on first use, by dataStream or by the first posted emission.
     */
    private val dataSubject: b<String> by lazy {
        b.d0()
    }

    override fun dataStream(): n<String> = dataSubject.y()

    override fun publish(json: String) {
        // Emit on the main thread
        val handler = Handler(Looper.getMainLooper())
        // Posted rather than run inline, so the emission happens later even when publish is called
        // from the main thread.
        handler.post { dataSubject.e(json) }
    }
}
