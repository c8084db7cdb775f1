/*
 * Connects the ActivityResult API to AuthActivity. createIntent puts the register flag and gateway
 * data into extras and remembers the gateway callback and the origin. parseResult then builds an
 * AuthResult from the returned extras plus those remembered values. Both calls must go through the
 * same contract instance, or the result carries a null callback and the default Web origin.
 */
package net.wellavik.planner.multi.auth.activities.auth.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.planner.multi.auth.activities.auth.AuthActivity
import net.wellavik.planner.multi.auth.activities.auth.model.AuthInput
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResult

internal class AuthActivityContract : ActivityResultContract<AuthInput, AuthResult?>() {

    private var callback: String? = null
    private var origin: AuthOrigin = AuthOrigin.Web()

    override fun createIntent(context: Context, input: AuthInput): Intent {
        callback = input.authData?.response?.callback
        origin = input.origin

        return Intent(context, AuthActivity::class.java).apply {
            putExtra(IS_REGISTER, input.isRegister)
            putExtra(AUTH_DATA, input.authData)
        }
    }

    /**
     * Returns null for any result code other than RESULT_OK, or when the Cookies extra is absent
     * or of another type. The register flag defaults to false when missing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): AuthResult? {
        val cookies = intent?.takeIf { resultCode == Activity.RESULT_OK }
            ?.getSerializableExtra(RESULT_AUTH_COOKIES) as? Cookies
        return cookies?.let {
            // intent!! cannot fail here, since cookies were read from that same intent.
            AuthResult(
                isRegister = intent!!.getBooleanExtra(RESULT_IS_REGISTER, false),
                cookies = cookies,
                callback = callback,
                origin = origin,
                userName = intent.getStringExtra(RESULT_USER_NAME)
            )
        }
    }

    companion object {
        const val AUTH_DATA = "authData"
        const val IS_REGISTER = "isRegister"
        const val RESULT_USER_NAME = "resultUserName"
        const val RESULT_AUTH_COOKIES = "resultAuthCookies"
        const val RESULT_IS_REGISTER = "resultIsRegister"
    }
}
