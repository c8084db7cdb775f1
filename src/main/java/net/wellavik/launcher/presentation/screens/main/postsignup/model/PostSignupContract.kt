/*
 * Starts the post signup screen with the launch input and turns its reply into the chosen item's
 * url, or null.
 */
package net.wellavik.launcher.presentation.screens.main.postsignup.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.wellavik.launcher.presentation.screens.main.postsignup.PostSignupActivity

internal class PostSignupContract : ActivityResultContract<LaunchInput, PostSignupResult?>() {
    override fun createIntent(
        context: Context,
        input: LaunchInput,
    ): Intent {
        return Intent(context, PostSignupActivity::class.java).apply {
            putExtra("isRetina", input.retina)
            // The config travels as a Serializable extra, which PostSignupConfig implements.
            putExtra("postSignupConfig", input.postSignupConfig)
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): PostSignupResult? {
        // A cancelled result, a missing reply Intent or an absent itemUrl extra each yields null
        // rather than a result.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return null
        } else {
            return intent.getStringExtra("itemUrl")?.let(::PostSignupResult)
        }
    }

    companion object
}
