/*
 * Runs the password-reset screen: the email is sent to the view model from the submit button or
 * the keyboard's done action, and the UI follows the view model's LiveData state. An error clears
 * loading and shows an inline field error or a generic dialog. A ResetPasswordResult.Success sets
 * the RESULT_OK data and swaps the form for a confirmation, and any other state marks the button
 * as loading. Back is ignored while loading, and the screen is reported to analytics on creation.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libraries.constants.RecoverPasswordTracking
import net.wellavik.planner.multi.auth.R
import net.wellavik.planner.multi.auth.activities.resetpassword.model.ResetPasswordError
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordActions
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordViewModel
import net.wellavik.planner.multi.auth.databinding.AuthFormBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordActivity : AppCompatActivity() {

    private val environmentProvider: EnvironmentUrls by inject()
    val analyticsUtils: AnalyticsUtils by inject()
    private lateinit var viewBinding: AuthFormBinding
    /**
     * Koin builds a ResetPasswordViewModel, but the activity only uses it through the
     * ResetPasswordActions interface.
     */
    private val viewModel: ResetPasswordActions by viewModel<ResetPasswordViewModel>()

    /**
     * Language and country come from this module's string resources and are applied to the base
     * context before it is attached.
     */
    override fun attachBaseContext(base: Context) {
        val language = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)
        base.setLocale(language, country)
        super.attachBaseContext(base)
    }

    /**
     * Returns an unstarted 300 ms animator that takes the view's alpha to the given value after
     * the given delay; animateSuccess staggers its steps with these delays.
     */
    private fun animateAlpha(
        view: View,
        alpha: Float,
        delay: Long
    ): ValueAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, alpha).apply {
            duration = 300
            startDelay = delay
        }

    private fun setupViews(binding: AuthFormBinding) {
        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            submit.setSafeOnClickListener {
                // A null text becomes an empty string, so the view model always receives a value
                // and judges it.
                viewModel.resetPassword(resetEmail.text ?: "")
            }

            back.setSafeOnClickListener {
                finish()
            }
            // The keyboard's done action goes through the same click handler as the button.
            resetEmail.onDoneActionClick = { submit.performClick() }
            showKeyboard(resetEmail.viewBinding.input)
        }
    }

    /**
     * Back presses do nothing while a request is in flight, and the toolbar's home button goes
     * through here as well.
     */
    override fun onBackPressed() {
        if (!viewBinding.submit.isLoading) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AuthFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews(binding)

        // This must be set before observeViewModel, whose callbacks read the lateinit binding.
        viewBinding = binding
        observeViewModel()
        trackScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Loading is cleared first so the user can retry. A WrappedError marks the email field, and
     * any other throwable gets a generic dialog.
     */
    private fun handleError(it: Throwable) {
        setLoading(false)
        if (it is ResetPasswordError.WrappedError) {
            viewBinding.resetEmail.error = getString(R.string.reset_password_email_error)
        } else {
            buildAlertDialog(
                messageRes = R.string.generic_error,
                positiveButton = AlertDialogButton(R.string.accept)
            )
        }
    }

    private fun setLoading(isLoading: Boolean) {
        viewBinding.submit.isLoading = isLoading
    }

    /**
     * The email goes back to the caller under the "email" extra. The activity stays open on the
     * confirmation until its back button calls finish.
     */
    private fun finishWithResult(it: ResetPasswordResult) {
        setLoading(false)
        when(it) {
            is ResetPasswordResult.Success -> {
                val resultIntent = Intent()
                resultIntent.putExtra("email", it.email)
                setResult(Activity.RESULT_OK, resultIntent)
                animateSuccess()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this) { viewState ->
            if (viewState is ViewState.Error<*>) {
                handleError(viewState.error)
            } else if (viewState is ViewState.Content<*>) {
                (viewState.value as? ResetPasswordResult)?.let { finishWithResult(it) }
            } else {
                setLoading(true)
            }
        }
    }

    /**
     * All six 300 ms animators start together and differ only by delay. The button fades from 75
     * ms, the email from 150 ms and the subtitle from 225 ms. When the subtitle ends at 525 ms,
     * step one is hidden and the back button shown while the success image starts fading in, then
     * the title follows at 600 ms and the back button at 675 ms.
     */
    @Suppress("MagicNumber")
    private fun animateSuccess() {
        hideKeyboard(viewBinding.resetEmail)

        val doHideButton = animateAlpha(viewBinding.submit, 0f, 75L)
        val doHideEmail = animateAlpha(viewBinding.resetEmail, 0f, 150L)
        val doHideSubtitle = animateAlpha(
            viewBinding.subtitle,
            0f,
            225L
        ).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewBinding.contentStep1.invisible()
                    viewBinding.back.visible()
                }
            })
        }
        val doShowImage = animateAlpha(viewBinding.success, 1f, 525L).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    viewBinding.contentStep2.visible()
                }
            })
        }

        val doShowTitle = animateAlpha(viewBinding.confirmation, 1f, 600L)
        val doShowButton = animateAlpha(viewBinding.back, 1f, 675L)

        AnimatorSet().apply {
            play(doHideButton)
                .with(doHideEmail)
                .with(doHideSubtitle)
                .with(doShowImage)
                .with(doShowTitle)
                .with(doShowButton)
            start()
        }
    }

    /**
     * Builds tracking JavaScript for the recover-password path and hands it to analytics. Custom
     * dimensions come from the "authCustomDimensions" extra and are null when it is absent or not
     * a map.
     */
    private fun trackScreen() {
        val resetUrl = environmentProvider.webBaseUrl + "/users-recover-password.php"
        val contentGroups = RecoverPasswordTracking.contentGroups
        val customConstants =
            intent.extras?.getSerializable("authCustomDimensions") as? Map<String, String>
        val javascript = NativeDataTracking(
            title = "Reset password",
            url = resetUrl,
            path = "/users-recover-password.php",
            reduced = "/mobile_app/users-recover-password.php",
            customDimensions = customConstants,
            contentGroups = contentGroups
        ).javascript

        analyticsUtils.trackInWebView(javascript)
    }
}
