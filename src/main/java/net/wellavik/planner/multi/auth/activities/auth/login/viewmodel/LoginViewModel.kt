/*
 * Login operations for email, password and totp, or for Google and Facebook given an Activity,
 * with progress and outcome exposed through viewState.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

internal interface LoginViewModel {
    val viewState: LiveData<ViewState>

    fun loginWithEmail(email: String?, password: String?, totp: String?)

    fun loginWithGoogle(activity: Activity)

    fun loginWithFacebook(activity: Activity)
}
