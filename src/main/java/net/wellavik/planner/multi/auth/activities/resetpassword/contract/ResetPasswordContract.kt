package net.wellavik.planner.multi.auth.activities.resetpassword.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordActivity

class ResetPasswordContract : ActivityResultContract<Map<String, String>?, String?>() {
    override fun createIntent(context: Context, input: Map<String, String>?): Intent {
        return Intent(context, ResetPasswordActivity::class.java).apply {
                // Only a HashMap input survives this safe cast. Any other Map type, or no input
                // (no web gateway data), makes it null, so the extra is stored as null.
                putExtra(EXTRA_CUSTOM_DIMENSIONS, input as? HashMap<String, String>)
            }
    }

    /**
     * The email comes back only when the result is RESULT_OK and the returned intent carries it. A
     * cancel or a missing extra gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return intent
            ?.takeIf { resultCode == Activity.RESULT_OK }
            ?.getStringExtra(EXTRA_EMAIL)
    }

    companion object {
        private const val EXTRA_CUSTOM_DIMENSIONS = "authCustomDimensions"
        private const val EXTRA_EMAIL = "email"
    }
}
