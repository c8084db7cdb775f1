/*
 * Activity extensions for snackbars on the content view, status bar styling, navigator and extra
 * lookup, display size, system settings screens, restarting and share choosers. Most build an
 * Intent and pass it straight to startActivity; the functions share no state.
 */
package com.bravatec.android.lib.android.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.snackbar.Snackbar
import com.bravatec.android.lib.android.classes.SnackbarAction
import java.io.File

/**
 * Resolves android.R.id.content and delegates to a View extension, returning null when the window
 * or that view is missing.
 */
fun Activity.customSnackbar(
    title: String,
    @DrawableRes iconRes: Int? = null,
    @ColorRes backgroundRes: Int? = null,
    action: SnackbarAction? = null,
    @ColorRes actionColorRes: Int? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = -1
) = window?.decorView?.findViewById<View>(android.R.id.content)?.customSnackbar(
    title,
    backgroundColorRes = backgroundRes,
    action = action,
    iconRes = iconRes,
    callback = callback,
    duration = duration
)

fun Activity.darkStatusBar() {
    val window = window
    window.statusBarColor = color(android.R.color.black)
    // A false flag asks for light status bar icons, which stay readable on the black bar.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
}

inline fun <T : FragmentNavigator> Activity.getNavigator(
    @IdRes navHostFragmentId: Int,
    type: Class<T>
) = try {
    Navigation.findNavController(this, navHostFragmentId).navigatorProvider.getNavigator(type)
} catch (t: Throwable) {
    t.printStackTrace()
    null
}

fun <T : Parcelable> Activity.getParcelableExtra(key: String, type: Class<T>) =
    intent?.extras?.let {
        // When isTiramisuOrGreater() holds, the typed overload is used, otherwise the deprecated
        // untyped one; a missing intent or extras gives null.
        if (isTiramisuOrGreater()) it.getParcelable(key, type)
        else it.getParcelable(key)
    }

@Suppress("DEPRECATION")
fun Activity.getScreenHeight(): Int {
    DisplayMetrics().run {
        windowManager.defaultDisplay.getMetrics(this)
        return heightPixels
    }
}

@Suppress("DEPRECATION")
fun Activity.getScreenWidth(): Int {
    DisplayMetrics().run {
        windowManager.defaultDisplay.getMetrics(this)
        return widthPixels
    }
}

fun Activity.hideStatusBar() {
    // On API 30+ the bar is hidden through the insets controller, which does nothing if that
    // controller is null; older releases set FLAG_FULLSCREEN on the window.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.hide(WindowInsets.Type.statusBars())
    else window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

fun Activity.lightStatusBar() {
    val window = window
    window.statusBarColor = color(android.R.color.white)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}

fun Activity.openApplicationDetailsSettings() {
    // A package:<packageName> URI makes the settings screen open on this app's details.
    val uri = Uri.fromParts("package", packageName, null)
    Intent().run {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = uri
        startActivity(this)
    }
}

fun Activity.openNotificationsSettings() = Intent().run {
    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    // From Android Q the package goes in EXTRA_APP_PACKAGE; otherwise the app_package and app_uid
    // extras carry package and uid.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    else {
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)
    }
    startActivity(this)
}

fun Activity.restart(newTask: Boolean = true) {
    // makeRestartActivityTask relaunches this component as the root of a cleared task; newTask
    // only decides whether the no-animation flag is added.
    val restartIntent = Intent.makeRestartActivityTask(intent?.component)
    if (newTask) restartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(restartIntent)
}

fun Activity.shareContent(
    dialogTitle: String,
    type: String,
    text: String? = null,
    subject: String? = null,
    uri: Uri? = null
) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    // Text wins over uri: when both are given, only EXTRA_TEXT is attached. The subject is put
    // even when null.
    if (!text.isNullOrEmpty()) shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    else if (uri != null) shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    shareIntent.type = type
    startActivity(Intent.createChooser(shareIntent, dialogTitle))
}

fun Activity.shareFile(authorities: String, filePath: String, type: String? = null) {
    val uri = FileProvider.getUriForFile(this, authorities, File(filePath))
    val intent = ShareCompat.IntentBuilder(this)
        .setStream(uri)
        .setType(type)
        .createChooserIntent()
        .setData(uri)
    // Setting the URI as data together with this flag grants the receiving app read access to the
    // content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    // When nothing can handle the chooser, nothing starts and no error is reported.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

fun Activity.shareImage(dialogTitle: String, uriToShare: Uri) =
    shareContent(dialogTitle, type = "image/jpg", uri = uriToShare)

fun Activity.shareText(dialogTitle: String, textToShare: String) =
    shareContent(dialogTitle, type = "text/plain", text = textToShare)

fun Activity.showSnackbar(
    @StringRes titleResId: Int,
    @ColorRes backgroundRes: Int? = null,
    action: SnackbarAction? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = -1
) = customSnackbar(
    getString(titleResId),
    backgroundRes = backgroundRes,
    action = action,
    callback = callback,
    duration = duration
)?.show()
