package net.wellavik.libraries.lib_realtime.client

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RealtimeClientImpl : RealtimeClient {

    /**
     * Created on first use, by listen or by the first posted emission.
     */
    private val dataSubject: PublishSubject<String> by lazy {
        PublishSubject.create()
    }

    override fun listen(): Observable<String> = dataSubject.hide()

    override fun publish(json: String) {
        // Emit on the main thread
        val handler = Handler(Looper.getMainLooper())
        // Posted rather than run inline, so the emission happens later even when publish is called
        // from the main thread.
        handler.post { dataSubject.onNext(json) }
    }
}
