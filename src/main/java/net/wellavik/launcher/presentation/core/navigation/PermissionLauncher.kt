/*
 * Opens PermissionActivity for a result, chosen by the kind of context the caller passes.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import net.wellavik.launcher.views.activities.PermissionActivity

class PermissionLauncher {
    /**
     * The result returns under requestCode to the starting activity; a context that is not an
     * Activity, such as the application context, throws RuntimeException.
     */
    fun openPermissionForResult(context: Context, requestCode: Int) {
        val intent = Intent(context, PermissionActivity::class.java)

        when (val target: Any = context) {
            is Fragment -> target.startActivityForResult(intent, requestCode)
            is Activity -> target.startActivityForResult(intent, requestCode)
            else -> throw RuntimeException(
                "Context should be a fragment or activity to open " +
                    "the permission view"
            )
        }
    }
}
