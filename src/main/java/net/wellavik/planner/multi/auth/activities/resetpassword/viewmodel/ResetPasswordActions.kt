/*
 * Screen-facing contract: observe viewState for progress and results, and call resetPassword with
 * an email.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

interface ResetPasswordActions {
    val viewState: LiveData<ViewState>
    fun resetPassword(email: String)
}
