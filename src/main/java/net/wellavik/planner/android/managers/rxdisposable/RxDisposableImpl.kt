/*
 * Supplies RxDisposable's container, created on first access and reused for every later
 * subscription.
 */
package net.wellavik.planner.android.managers.rxdisposable

import io.reactivex.disposables.CompositeDisposable

internal class RxDisposableImpl : RxDisposable {
    override val disposables: CompositeDisposable by lazy { CompositeDisposable() }
}
