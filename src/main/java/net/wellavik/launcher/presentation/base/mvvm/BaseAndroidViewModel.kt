/*
 * Gives subclasses one CompositeDisposable for their Rx subscriptions; onCleared disposes it,
 * which ends all of them when the ViewModel is cleared.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {

    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {

        disposables.dispose()

    }
}
