/*
 * Shows a toast whose first pair value is the text resource id and whose second is the duration.
 */
package net.wellavik.launcher.presentation.homescreen

import android.widget.Toast

internal class ToastHandler(
    private val fragment: HomeScreenFragment
) : (Pair<Int, Int>) -> Unit {

    override fun invoke(toastContent: Pair<Int, Int>) {
        Toast.makeText(fragment.context, toastContent.first, toastContent.second).show()
    }
}
