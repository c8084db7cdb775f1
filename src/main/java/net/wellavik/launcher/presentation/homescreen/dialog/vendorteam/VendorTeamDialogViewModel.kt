/*
 * Holds a dialog's text and visibility as LiveData that a view can observe, and turns calls into
 * ConsumableEvent values. Both showDialog and openUrl set a new ConsumableEvent(true) on
 * dialogVisible, and openUrl first sets the URL on openUrlEvent. Nothing here sets headline, body
 * or footer.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorteam

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class VendorTeamDialogViewModel(
    private val application: Application
) : AndroidViewModel(application) {

    // ==== Dialog Content =========================================================

    val headline = MutableLiveData<String>()
    val body = MutableLiveData<String>()
    val footer = MutableLiveData<String>()
    val dialogVisible = MutableLiveData<ConsumableEvent<Boolean>>()
    val openUrlEvent = MutableLiveData<ConsumableEvent<String>>()

    // ==== Methods ================================================================

    fun showDialog() {
        // Assigning value directly must happen on the main thread, because LiveData rejects it on
        // other threads.
        dialogVisible.value = ConsumableEvent(true)
    }

    fun openUrl(url: String) {
        // Set before dialogVisible, so with synchronous LiveData dispatch active observers of
        // openUrlEvent get the URL before the visibility event.
        openUrlEvent.value = ConsumableEvent(url)
        dialogVisible.value = ConsumableEvent(true)
    }

}
