/*
 * Lets an implementer subscribe to observables on chosen schedulers while collecting every
 * subscription in one shared CompositeDisposable, so that a single clearDisposables() call cancels
 * them all.
 */
package net.wellavik.planner.android.managers.rxdisposable

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

interface RxDisposable {
    val disposables: CompositeDisposable

    fun getMainScheduler(): Scheduler =
        AndroidSchedulers.mainThread()

    fun getIoScheduler(): Scheduler =
        Schedulers.io()

    fun <T> subscribe(
        observable: Observable<T>,
        observeScheduler: Scheduler = getMainScheduler(),
        subscribeScheduler: Scheduler? = null,
        action: (T) -> Unit
    ) {
        var scheduledObservable = observable.observeOn(observeScheduler) // mainThread by default
        // subscribeOn is applied only when a scheduler is passed; otherwise subscription and
        // upstream work start on the calling thread.
        subscribeScheduler?.let { scheduledObservable = scheduledObservable.subscribeOn(it) } // It can be ioScheduler if used
        scheduledObservable.subscribe { action(it) }.addTo(disposables)
    }

    fun clearDisposables() {
        // clear() disposes the current subscriptions but leaves the container usable, so subscribe
        // can still be called afterwards.
        disposables.clear()
    }
}
