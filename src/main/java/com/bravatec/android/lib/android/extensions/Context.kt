/*
 * Extension helpers on Context for opening store pages and the in-app review flow, dispatching
 * VIEW intents, looking up resources and assets, controlling the soft keyboard, switching locale,
 * loading images with Glide, querying device and app state, and building alert dialogs. Several
 * helpers chain: openPlayStore goes through sendIntentUrl, which parses the string and hands it to
 * sendIntentUri, and rateApp falls back to openPlayStore. Most helpers catch exceptions and return
 * a neutral value such as false, null, 0 or an empty string instead of throwing. The dialog and
 * Glide helpers first check isValid, so they do nothing for a destroyed or finishing Activity.
 */
package com.bravatec.android.lib.android.extensions

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.PopupMenu
import androidx.annotation.DimenRes
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import com.bravatec.android.lib.base.extensions.capitalize
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.bravatec.android.lib.android.R
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.classes.AlertDialogButtonBase
import com.bravatec.android.lib.android.classes.AlertDialogButtonWithString
import com.bravatec.android.lib.android.classes.AlertDialogItems
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

/**
 * The market-scheme URI is tried first. The web store page is opened only when sendIntentUrl
 * returns false, meaning no activity handled the first URI or parsing threw, and the result of
 * that second attempt is ignored.
 */
fun Context.openPlayStore(packageName: String = this.packageName) {
    if (!sendIntentUrl("market://details?id=$packageName")) {
        sendIntentUrl("https://play.google.com/store/apps/details?id=$packageName")
    }
}

fun Context.rateApp(
    @Suppress("BooleanMethodIsAlwaysInverted") withoutFallback: Boolean = false,
    onFinished: (() -> Unit)? = null,
    onError: ((Exception?) -> Unit)? = null,
    onFailure: ((Exception) -> Unit)? = null
) {
    val manager = ReviewManagerFactory.create(this)
    // requestReviewFlow is asynchronous, so rateApp returns before any of these listeners or
    // callbacks run.
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            // We got the ReviewInfo object
            val reviewInfo: ReviewInfo = request.result
            // The safe-call chain is null when this context is not an Activity, which makes the
            // condition true and opens the store. For an Activity the chain yields the launch task
            // with a failure listener attached, so the store opens only if that launch later
            // fails.
            if ((this as? Activity)
                    ?.let { manager.launchReviewFlow(it, reviewInfo) }
                    ?.addOnFailureListener {
                        Log.d("RATE", "$it")
                        if (!withoutFallback) openPlayStore()
                    } == null
            ) { // without an activity the review flow can't be launched, so redirect to the store
                if (!withoutFallback) openPlayStore()
            }
            // onFinished runs as soon as the flow is launched, not when the user finishes the
            // review, and it runs whether or not the store fallback was used.
            onFinished?.invoke()
        } else if (request.exception == null) {
            // There was some problem, continue regardless of the result.
            Log.d("RATE", "${request.exception}")
            if (!withoutFallback) openPlayStore()
            onError?.invoke(request.exception)
        }
    }.addOnFailureListener { e ->
        Log.d("RATE", "$e")
        // This listener belongs to the request task, not to the launch task. The store fallback is
        // skipped when withoutFallback is true, but onFailure is still called with the exception.
        if (!withoutFallback) openPlayStore()
        onFailure?.invoke(e)
    }
}

/**
 * The boolean from sendIntentUri is discarded, so callers cannot tell whether any app handled the
 * tel URI.
 */
fun Context.phoneCallTo(phone: String) {
    val number = "tel:$phone"
    val call = Uri.parse(number)
    sendIntentUri(call)
}

/**
 * Returns true only when an activity was started. Any Throwable from parsing or starting gives
 * false, which also covers exceptions that sendIntentUri lets through.
 */
fun Context.sendIntentUrl(url: String, type: String? = null) =
    try {
        val parsedUrl = Uri.parse(url)
        sendIntentUri(parsedUrl, type)
    } catch (e: Throwable) {
        false
    }

fun Context.sendIntentUri(uri: Uri, type: String? = null) =
    try {
        // The literal is the same action string as Intent.ACTION_VIEW. setDataAndType is used when
        // a MIME type is given because Intent.setData clears the type and setType clears the data.
        val dial = Intent("android.intent.action.VIEW")
        type?.let {
            dial.setDataAndType(uri, it)
        } ?: run { dial.data = uri }

        // Only ActivityNotFoundException is caught here, so other start failures reach the caller
        // unless they come through sendIntentUrl.
        startActivity(dial)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

fun Context.openApp(packageName: String) {
    try {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // entry. Any failure to resolve or start ends in the catch, which only prints the stack
        // trace.
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Integer.MAX_VALUE asks for no limit. A service is matched by comparing its fully qualified class
 * name with serviceClass.name. Since Android O this platform call reports only the caller's own
 * services.
 */
fun Context.isServiceRunning(serviceClass: Class<*>) = (
    getSystemService(
        Context.ACTIVITY_SERVICE
    ) as ActivityManager
    ).getRunningServices(
    Integer.MAX_VALUE
).any { it.service.className == serviceClass.name }

/**
 * Assigning flags replaces every other flag. With FLAG_ACTIVITY_CLEAR_TOP, if the destination is
 * already in the task, the activities above it are finished and it is brought to the front.
 */
fun Context.backToActivity(destinationActivity: Class<out Activity>, uri: Uri? = null, bundle: Bundle? = null) {
    this.startActivity(Intent(this, destinationActivity).apply {
        uri?.let { data = uri }
        bundle?.let { putExtras(bundle) }
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    })
}

/**
 * The name is resolved through getResourceId, which gives 0 when nothing matches.
 * ContextCompat.getDrawable then throws NotFoundException for 0, and drawable turns that into
 * null.
 */
fun Context.getDrawable(string: String?) = drawable(getResourceIdFromDrawable(string))
fun Context.getDrawableFromMipmap(string: String?) = drawable(getResourceIdFromMipmap(string))

/**
 * The asset is forced to a square of scaledSize on each side with filtering, so aspect ratio is
 * not kept. For example, a 512×256 bitmap with scaledSize 64 becomes 64×64. A decoded drawable
 * that is not a BitmapDrawable yields null.
 */
fun Context.getDrawableFromAssetWithSize(asset: String, scaledSize: Int): Drawable? {
    val scaledBitmapDrawable = try {
        val scaledIs = assets.open(asset)
        val scaledDrawable = Drawable.createFromStream(scaledIs, null)
        scaledIs.close()
        (scaledDrawable as? BitmapDrawable)?.bitmap?.let { scaledBitmap ->
            BitmapDrawable(
                resources,
                Bitmap.createScaledBitmap(scaledBitmap, scaledSize, scaledSize, true)
            )
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        // Any failure while opening, decoding or scaling is printed and gives null.
        null
    }
    return scaledBitmapDrawable
}

/**
 * Only NotFoundException is caught, so a missing resource gives null while other errors propagate.
 */
fun Context.drawable(id: Int): Drawable? = try {
    ContextCompat.getDrawable(this, id)
} catch (e: Resources.NotFoundException) {
    null
}

/**
 * The fallback 0 is the same value as fully transparent black, so callers cannot tell a failed
 * lookup from a transparent color.
 */
fun Context.color(id: Int): Int = try {
    ContextCompat.getColor(this, id)
} catch (e: Throwable) {
    e.printStackTrace()
    0
}

fun Context.isAppInstalled(packageName: String) = try {
    // On API 33 and later the PackageInfoFlags overload is required; 1 is the same flag value as
    // GET_ACTIVITIES in the other branch. getPackageInfo throws NameNotFoundException for a
    // package that is absent or not visible to this app, and that becomes false.
    if (isTiramisuOrGreater()) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(1))
    } else {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    }
    true
} catch (throwable: Throwable) {
    false
}

/**
 * Returns null when the system service is not available.
 */
fun Context.getClipboardManager(): ClipboardManager? =
    ContextCompat.getSystemService(this, ClipboardManager::class.java)

/**
 * Two pieces of state change: the JVM default locale and this context's resources configuration.
 * Code that reads either one sees the new language afterwards.
 */
fun Context.setLocale(localeLanguage: String, localeCountry: String) {
    val locale = Locale(localeLanguage, localeCountry)
    Locale.setDefault(locale)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        updateResourcesLocale(locale)
    } else {
        updateResourcesLocaleLegacy(locale)
    }
}

@Suppress("DEPRECATION")
@TargetApi(Build.VERSION_CODES.N)
private fun Context.updateResourcesLocale(locale: Locale) {
    // Only the Configuration object held by resources is mutated in place. Unlike the legacy path,
    // updateConfiguration is not called afterwards.
    resources.configuration.setLocale(locale)
}

@Suppress("DEPRECATION")
private fun Context.updateResourcesLocaleLegacy(locale: Locale) {
    val configuration = resources.configuration
    configuration.setLocale(locale)
    // updateConfiguration applies the changed configuration together with the current display
    // metrics, so later resource lookups on this context use the new locale.
    resources.updateConfiguration(configuration, resources.displayMetrics)
}

/**
 * With an Activity that has a decor view, the keyboard is hidden for that window's token.
 * Otherwise, toggleSoftInput flips the keyboard state rather than only hiding it.
 */
fun Context.closeKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
        (this as? Activity)?.window?.decorView?.windowToken
            ?.let { imm.hideSoftInputFromWindow(it, 0) }
            ?: imm.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                0
            )
    }
}

@JvmOverloads
fun Context.hideKeyboard(myView: View? = null) {
    try {
        myView?.let { view ->
            view.post {
                // Order matters: Activity is itself a ContextThemeWrapper, so it has to be matched
                // first. Only other wrappers are unwrapped to their base context.
                val context: Any = when (this) {
                    is Activity -> this
                    is ContextThemeWrapper -> baseContext
                    else -> this
                }
                // The view's own window token is preferred. If the view is not attached, the
                // Activity's decor view token is used; if neither exists, nothing is hidden.
                val windowToken = view.windowToken
                (
                    windowToken
                        ?: when (context) {
                            is Fragment -> context.activity
                            is Activity -> context
                            else -> {
                                Log.e("Context.hideKeyboard", "This context is not from a activity or fragment and no view was specified")
                                null
                            }
                        }?.window?.decorView?.windowToken
                    )?.let { token ->
                    (
                        getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                        )
                        .hideSoftInputFromWindow(token, 0)
                }
                // Focus is cleared even when no token was found and the keyboard stayed up.
                view.clearFocus()
            }
        } ?: run {
            (this as? Activity)
                ?.findViewById<View>(android.R.id.content)
                ?.let { view ->
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                        view.windowToken,
                        0
                    )
                }
        }
    } catch (throwable: Throwable) {
        // ignore
    }
}

fun Context.showKeyboard(editText: EditText) {
    // The 100 ms delay on the main looper gives the EditText time to be attached and laid out. The
    // keyboard is requested only if requestFocus succeeds.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
        editText.let {
            if (it.requestFocus()) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }, 100)
}

/**
 * Recursion installs a touch listener on every view in the tree except EditTexts, and each one
 * replaces any touch listener already set. The listener returns false, so the touch is not
 * consumed and normal click handling still runs.
 */
fun Context.hideKeyboardWhenTapOutside(view: View) {
    if (view !is EditText)
        // The touched view's descendants are searched, not the whole screen, so only EditTexts
        // inside the touched view lose the keyboard and focus.
        view.setOnTouchListener { _, _ -> iterateChildrenForHideKeyboard(this, view); false }

    if (view is ViewGroup)
        for (i in 0 until view.childCount)
            hideKeyboardWhenTapOutside(view.getChildAt(i))
}

/**
 * The walk is depth-first, descending into a child before checking whether it is itself an
 * EditText. hideKeyboard runs once per EditText found, and each call posts its own runnable.
 */
private fun iterateChildrenForHideKeyboard(context: Context, innerView: View) {
    if (innerView is ViewGroup)
        for (i in 0 until innerView.childCount) {
            val innerViewChild = innerView.getChildAt(i)
            iterateChildrenForHideKeyboard(context, innerViewChild)
            if (innerViewChild is EditText)
                context.hideKeyboard(innerViewChild)
        }
}

/**
 * resolveRefs set to true follows resource references to the final value. typedValue.float
 * reinterprets the raw data bits, so the resource must be declared with float format for the
 * result to be meaningful.
 */
fun Context.getFloatFromDimens(@DimenRes dimenId: Int): Float {
    val typedValue = TypedValue()
    resources.getValue(dimenId, typedValue, true)
    return typedValue.float
}

fun Context.getResourceIdFromDrawable(string: String?) = getResourceId(string, "drawable")
fun Context.getResourceIdFromMipmap(string: String?) = getResourceId(string, "mipmap")

private fun Context.getResourceId(string: String?, drawableOrMipmap: String): Int {
    var id = 0
    try {
        val resourceName = string.getResourceName()
        // getIdentifier returns 0 when no resource of that name and type exists in this package.
        // Callers treat 0 as not found.
        id = resources.getIdentifier(resourceName, drawableOrMipmap, packageName)
    } catch (e: Resources.NotFoundException) {
    }
    return id
}

/**
 * submit().get() blocks until Glide finishes, and Glide rejects this call on the main thread. The
 * requested size is used only when both width and height are given. An invalid context gives null,
 * while load errors from get propagate.
 */
fun Context.getBitmapFromUri(uri: Uri, width: Int? = null, height: Int? = null): Bitmap? =
    this
        .takeIf { it.isValid() }
        ?.let {
            Glide
                .with(it)
                .asBitmap()
                .load(uri)
                .let { builder ->
                    if (width != null && height != null) builder.submit(width, height).get()
                    else builder.submit().get()
                }
        }

fun Context.loadUriInBitmap(
    uri: Uri,
    onResourceReady: ((Bitmap) -> Unit)? = null,
    onLoadCleared: (() -> Unit)? = null,
    onLoadFailed: (() -> Unit)? = null,
    requestOptions: RequestOptions? = null
) {
    // When the context is not valid nothing loads and none of the callbacks ever fires. Results
    // are delivered asynchronously through the CustomTarget.
    if (this.isValid()) {
        Glide
            .with(this)
            .asBitmap()
            .load(uri)
            .apply(requestOptions ?: RequestOptions())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    onResourceReady?.invoke(resource)
                }

                // Glide calls this when it clears the target, for example on a lifecycle stop.
                // After that the bitmap passed to onResourceReady must no longer be used.
                override fun onLoadCleared(placeholder: Drawable?) {
                    onLoadCleared?.invoke()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadFailed?.invoke()
                }
            })
    }
}

// Package name and version of the installed WebView provider
fun Context.getWebViewPackageAndVersion(): String? {
    return this.packageManager
        ?.let { pm ->
            val pi = try {
                // The first package name is tried before the second, and the first one found wins.
                // The result is formatted as package=versionName, so a missing versionName prints
                // as null.
                pm.getPackageInfo("com.google.android.webview", 0)
            } catch (e: Throwable) {
                try {
                    pm.getPackageInfo("com.android.webview", 0)
                } catch (e: Throwable) {
                    null
                }
            }
            pi?.let { "${it.packageName}=${it.versionName}" }
        }
}

fun Context.isWebViewAvailable(): Boolean =
    try {
        // From Android O the current provider package is checked directly; older versions only
        // report whether the WebView feature is declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebView.getCurrentWebViewPackage() != null
        } else {
            @Suppress("DEPRECATION")
            this.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        false
    }

val Context.isPortraitMode: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

val Context.isSmallScreen: Boolean
    get() = resources.displayMetrics.densityDpi < DisplayMetrics.DENSITY_XHIGH

// An activity is valid while it is neither destroyed nor finishing; any other context while not null
fun Context?.isValid(): Boolean =
    (this as? Activity)?.let { !it.isDestroyed && !it.isFinishing } ?: (this != null)

val Context.appVersion: String get() = try {
    // An empty string covers both a missing versionName and a package that cannot be found.
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
    ""
}

/**
 * Lines are rejoined with a newline, which normalises CRLF line endings and drops a trailing
 * newline. For example, the bytes for a, CRLF, b, LF become a, newline, b. An empty asset gives an
 * empty string, and any failure gives null.
 */
fun Context.readAsset(path: String): String? {
    return try {
        this.assets.open(path).use { input ->
            BufferedReader(InputStreamReader(input)).use { reader ->
                val builder = StringBuilder(reader.readLine().orEmpty())
                while (true) {
                    val nextLine = reader.readLine() ?: break
                    builder.append("\n").append(nextLine)
                }
                // This return leaves readAsset directly from inside the inline use blocks, and
                // both readers are still closed.
                return builder.toString()
            }
        }
    } catch (exception: Exception) {
        null
    }
}

val deviceName: String
    get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // startsWith is case-sensitive. A model "Maker Phone 5" from manufacturer "Maker" is
        // returned alone through capitalize; otherwise the manufacturer is prefixed to the model.
        return if (model.startsWith(manufacturer))
            model.capitalize
        else
            "${manufacturer.capitalize} $model"
    }

@SuppressLint("HardwareIds")
fun Context.getCustomerUserId(): String =
    Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
    ).orEmpty()

val Context.statusBarHeight: Int
    get() {
        var result = 0
        try {
            // The internal dimen resource ID is read by reflection. Any failure, including a
            // resource ID of 0 that getDimensionPixelSize cannot resolve, leaves the result at 0.
            val dimenClass = Class.forName("com.android.internal.R\$dimen")
            val dimens = dimenClass.newInstance()
            val field = dimenClass.getField("status_bar_height")
            val resourceId = field[dimens]?.toString()?.toInt() ?: 0
            result = resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

fun Context.isAppDebuggable(): Boolean =
    (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

/**
 * The menu is only created. The caller still has to fill it and call show.
 */
fun Context.popupMenu(anchor: View) = PopupMenu(this, anchor)

fun Context.showAlertDialog(
    title: String? = null,
    message: String? = null,
    items: AlertDialogItems? = null,
    cancelable: Boolean = true,
    positiveButton: AlertDialogButtonBase? = null,
    negativeButton: AlertDialogButtonBase? = null,
    neutralButton: AlertDialogButtonBase? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null,
    customTitle: Boolean = true,
    paddingTopAndBottom: Float? = 6f
) {
    // Nothing is built or shown when this context is an invalid Activity or null.
    if (isValid()) {
        val alertDialog = buildAlertDialog(
            title,
            message,
            items,
            cancelable,
            positiveButton,
            negativeButton,
            neutralButton,
            onCancelListener
        )

        if (customTitle) {
            // The custom title layout is applied with title, or an empty string when title is
            // null. The builder also receives the plain title through buildAlertDialog.
            alertDialog.customTitle(
                layoutInflater = LayoutInflater.from(this),
                layoutRes = R.layout.view_alert_title,
                textViewId = R.id.title,
                text = title ?: ""
            )
        }

        // The value is passed as lineSpacing to customMessage on the dialog returned by show,
        // after its views exist. A null value just shows the dialog.
        paddingTopAndBottom?.let { dp ->
            alertDialog.show().apply { customMessage(lineSpacing = dp) }
        } ?: alertDialog.show()
    }
}

fun Context.buildAlertDialog(
    title: String? = null,
    message: String? = null,
    items: AlertDialogItems? = null,
    cancelable: Boolean = true,
    positiveButton: AlertDialogButtonBase? = null,
    negativeButton: AlertDialogButtonBase? = null,
    neutralButton: AlertDialogButtonBase? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null
): AlertDialog.Builder {
    return AlertDialog.Builder(this).also { builder ->
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        items?.let { builder.setItems(it.items.toTypedArray(), it.listener) }
        builder.setCancelable(cancelable)
        positiveButton?.let {
            // Each button is dispatched on its concrete type. The when is not exhaustive, so any
            // other AlertDialogButtonBase subclass adds no button.
            when (it) {
                is AlertDialogButton -> builder.setPositiveButton(it.title, it.listener)
                is AlertDialogButtonWithString -> builder.setPositiveButton(it.title, it.listener)
            }
        }
        negativeButton?.let {
            when (it) {
                is AlertDialogButton -> builder.setNegativeButton(it.title, it.listener)
                is AlertDialogButtonWithString -> builder.setNegativeButton(it.title, it.listener)
            }
        }
        neutralButton?.let {
            when (it) {
                is AlertDialogButton -> builder.setNeutralButton(it.title, it.listener)
                is AlertDialogButtonWithString -> builder.setNeutralButton(it.title, it.listener)
            }
        }
        // A null listener is set as well, which leaves no cancel listener on the builder.
        builder.setOnCancelListener(onCancelListener)
    }
}

/**
 * The resource IDs are resolved to strings first. The named title and message arguments then
 * select the String overload, since this overload's parameters are titleRes and messageRes.
 */
fun Context.buildAlertDialog(
    titleRes: Int? = null,
    messageRes: Int? = null,
    items: AlertDialogItems? = null,
    cancelable: Boolean = true,
    positiveButton: AlertDialogButtonBase? = null,
    negativeButton: AlertDialogButtonBase? = null,
    neutralButton: AlertDialogButtonBase? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null
): AlertDialog.Builder = buildAlertDialog(
    title = titleRes?.let { getString(it) },
    message = messageRes?.let { getString(it) },
    items = items,
    cancelable = cancelable,
    positiveButton = positiveButton,
    negativeButton = negativeButton,
    neutralButton = neutralButton,
    onCancelListener = onCancelListener
)

/**
 * This reports the app-level notification switch only, not the state of individual channels.
 */
fun Context.areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

fun Context.startActivity(
    destinationActivity: Class<out Activity>,
    uri: Uri? = null,
    bundle: Bundle? = null,
    clearTop: Boolean = false
) {
    // With clearTop, NEW_TASK combined with CLEAR_TASK finishes every activity in the target task
    // and starts the destination as its new root. Without it, no flags are set.
    this.startActivity(Intent(this, destinationActivity).apply {
        uri?.let { data = uri }
        bundle?.let { putExtras(bundle) }
        if (clearTop) flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    })
}

fun Context.startActivityForResult(destinationActivity: Class<out Activity>, uri: Uri? = null, bundle: Bundle? = null, callback: ActivityResultLauncher<Intent>) {
    val intent = Intent(this, destinationActivity).apply {
        uri?.let { data = uri }
        bundle?.let { putExtras(it) }
    }
    // The launcher must already be registered through registerForActivityResult. The result
    // arrives in that registration's callback, not here; this context only builds the explicit
    // intent.
    callback.launch(intent)
}

fun <I> Context.startActivityForResult(input: I, callback: ActivityResultLauncher<I>) {
    // The receiver context is not used; the input is forwarded to the launcher unchanged.
    callback.launch(input)
}
