/*
 * Hosts the login and register screens by swapping one fragment at a time into the content
 * container and retitling the toolbar. setupView reads the "authData" extra into
 * authJsGatewayData, which later supplies referrer fields to both fragment factories, then picks a
 * screen from "isRegister". The login callback opens register with the returned user info and auth
 * type, and register's success opens login again. Back and Up presses go to BackPressHandler
 * fragments first, and activity results go to the OAuth callback registry.
 */
package net.wellavik.planner.multi.auth.activities.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bravatec.android.lib.android.extensions.hideKeyboardWhenTapOutside
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultRegistry
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.multi.auth.R
import net.wellavik.planner.multi.auth.activities.auth.login.LoginFragment
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.RegisterFragment
import net.wellavik.planner.multi.auth.databinding.AuthAppBarBinding
import org.koin.android.ext.android.get

class AuthActivity : AppCompatActivity() {

    /**
     * These dependencies are resolved from Koin on first use, not at construction.
     */
    private val environmentProvider: EnvironmentUrls by lazy { get() }
    private val analyticsUtils: AnalyticsUtils by lazy { get() }
    private val oAuthCallbackManager: ActivityResultRegistry by lazy { get() }
    /**
     * This stays null until setupView reads the extras. Every read uses safe calls, so a missing
     * or wrongly typed extra just passes nulls to the fragments.
     */
    private var authJsGatewayData: AuthJsGatewayData? = null

    /**
     * The locale is set before super so the activity's resources use the language and country from
     * the string resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageCode = newBase.getString(R.string.locale_language)
        val countryCode = newBase.getString(R.string.locale_country)
        newBase.setLocale(languageCode, countryCode)

        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AuthAppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs after setContentView because setupView installs the inflated toolbar as the
        // action bar.
        setupView(binding)
    }

    private fun showLogin(binding: AuthAppBarBinding) {
        val fragment = LoginFragment.newInstance(
            email = authJsGatewayData?.response?.referrer?.section,
            trackingParams = authJsGatewayData?.response?.referrer?.customDimensions,
            loginCallback = { info, authType ->
                showRegister(
                    binding = binding,
                    userInfo = info,
                    authType = authType
                )
            }
        )
        supportFragmentManager.beginTransaction()
            .replace(binding.content.id, fragment)
            .commit()
        binding.collapsingToolbar.setTitle(
            this.getString(R.string.login_title)
        )
    }

    private fun showRegister(
        binding: AuthAppBarBinding,
        userInfo: UserInfo? = null,
        authType: AuthType? = AuthType.EMAIL,
        showWebRegisterPage: Boolean = false
    ) {
        // This uses the referrer URL from the gateway data when the web page is requested.
        // Otherwise it uses users-login.php under the environment's web base URL.
        val registerDestiny = if (showWebRegisterPage) {
            authJsGatewayData?.response?.referrer?.url
        } else {
            "${environmentProvider.webBaseUrl}/users-login.php"
        }
        val fragment = RegisterFragment.create(
            trackingSource = authJsGatewayData?.response?.referrer?.section,
            extraParams = authJsGatewayData?.response?.referrer?.customDimensions,
            referralCode = registerDestiny,
            promoCode = authJsGatewayData?.response?.referrer?.reduced,
            sourceId = authJsGatewayData?.response?.referrer?.originZone,
            sourceUrl = authJsGatewayData?.response?.guid,
            onSuccess = { showLogin(binding) },
            userInfo = userInfo,
            loggedInAuthType = authType ?: AuthType.EMAIL
        )
        supportFragmentManager.beginTransaction()
            .replace(binding.content.id, fragment)
            .commit()
        binding.collapsingToolbar.setTitle(
            this.getString(R.string.register_title)
        )
    }

    private fun setupView(binding: AuthAppBarBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With no extras at all, the login screen is shown.
        intent.extras?.let { bundle ->
            authJsGatewayData = bundle.getSerializable("authData") as? AuthJsGatewayData
            if (bundle.getBoolean("isRegister")) {
                showRegister(binding)
            } else {
                showLogin(binding)
            }
        } ?: kotlin.run {
            showLogin(binding)
        }

        this.hideKeyboardWhenTapOutside(binding.root)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so OAuth flows started from these screens receive their responses.
        oAuthCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Closing the register form is reported to the web-view analytics before the back press is
        // handled.
        if (supportFragmentManager.fragments.last() is RegisterFragment) {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-form+i-close+native', 0, 1);"
            )
        }
        // any stops at the first fragment that returns true. The default back behaviour runs only
        // if no fragment consumes the press.
        if (supportFragmentManager.fragments.any { (it as? BackPressHandler)?.handleBackPress() == true }.not()) {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up is routed through onBackPressed, so it gets the same fragment handling and
                // register-close tracking.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
