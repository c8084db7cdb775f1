/*
 * Shows a screen that asks for fine location access, with an animated image, an enable button that
 * starts the system request and a dismiss button that closes the screen. Request code 2 links the
 * request to both result callbacks: the permission callback may show an error toast, while the
 * activity-result callback sets RESULT_OK and finishes.
 */
package net.wellavik.launcher.views.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.setLocale
import net.wellavik.launcher.databinding.ActivityPermissionBinding
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.utils.PermissionResultHandler
import org.koin.android.ext.android.inject
import pl.droidsonroids.gif.GifDrawable
import timber.log.Timber

class PermissionActivity : AppCompatActivity() {

  private lateinit var binding: ActivityPermissionBinding
  private val webViewModel: LocationPermissionHelper by inject()
  private val permissionChecker : PermissionResultHandler by inject()

  /**
   * Sets the locale from the locale_language and locale_country strings on the base context before
   * passing it to the superclass.
   */
  override fun attachBaseContext(base: Context) {
    base.setLocale(base.getString(R.string.locale_language), base.getString(R.string.locale_country))
    super.attachBaseContext(base)
  }

  /**
   * Asks only when the permission is not granted yet; if it already is, tapping enable does
   * nothing and the screen stays open.
   */
  private fun requestLocationPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2)
    }
  }

  /**
   * A failure to build the GIF is logged at debug level, and the image view keeps whatever it
   * showed before.
   */
  private fun loadGifImage() {
    try {
      binding.gifImageView.setImageDrawable(GifDrawable(resources, R.drawable.location))
    } catch (ex: Exception) {
      Timber.d(ex)
    }
  }

  private fun setupClickListeners() {
    binding.enable.setOnClickListener {
      requestLocationPermission()
    }

    binding.dismiss.setOnClickListener {
      finish()
    }
  }

  /**
   * Any result with request code 2 reports RESULT_OK and closes the screen, whatever resultCode
   * holds.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 2) {
      setResult(Activity.RESULT_OK)

      // Cierra la activity
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPermissionBinding.inflate(layoutInflater).apply {
      setContentView(root)
    }
    setupClickListeners()
    supportActionBar?.hide()
    // Runs on every creation, including recreation after a configuration change.
    webViewModel.savePermissionPromptDate()
    loadGifImage()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
     // The toast shows only for request code 2 when the handler returns true for these grant
     // results; the screen is not closed here.
     if (requestCode == 2 && permissionChecker.handlePermissionResult(this, grantResults))
       Toast.makeText(
        this,
        getString(R.string.toast_error_permissions),
        Toast.LENGTH_SHORT
      ).show()
  }
}
