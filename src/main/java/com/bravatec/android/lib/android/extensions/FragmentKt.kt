package com.bravatec.android.lib.android.extensions

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.WindowInsets
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.bravatec.android.lib.android.classes.SnackbarAction
import java.io.Serializable

/**
 * Used to customize a [Snackbar]
 *
 * @param title - the title of the Snackbar
 * @param iconRes -  icon at the Start of the Snackbar
 * @param backgroundColor - color to apply as background of the Snackbar
 * @param action - the action inside of the Snackbar
 * @param actionColor - action text color
 * @see SnackbarAction
 * @see Snackbar
 */
fun Fragment.customSnackbar(
    title: String,
    iconRes: Int? = null,
    backgroundColor: Int? = null,
    action: SnackbarAction? = null,
    actionColor: Int? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = -1
): Snackbar? {
    // Without a view, before onCreateView or after onDestroyView, no Snackbar is built and null is
    // returned. The default duration of -1 equals Snackbar.LENGTH_SHORT.
    return view?.let {
        it.customSnackbar(
            title,
            backgroundColorRes = backgroundColor,
            action = action,
            iconRes = iconRes,
            callback = callback,
            duration = duration
        )
    }
}

/**
 * Get fragment's primary navigation fragment recursively
 */
val Fragment.absolutPrimaryNavigationFragment
    get(): Fragment {
        // Descends through primary navigation fragments until one has none of its own, and returns
        // that deepest fragment, or this if there is no primary navigation fragment at all.
        val fragment = childFragmentManager.primaryNavigationFragment
        return if (fragment != null) {
            fragment.absolutPrimaryNavigationFragment ?: this
        } else {
            this
        }
    }

/**
 * Retrieves an Argument from a Fragment with a default value if not found
 *
 * @param key - the argument key
 * @param defaultValue - the default value (type must match the returned type)
 */
inline fun <reified T> Fragment.getArgument(
    key: String,
    defaultValue: T
): T {
    val arguments = arguments
    return if (arguments != null) {
        when (T::class) {
            // With a non-null Bundle, a missing primitive key yields defaultValue through the
            // Bundle fallback; other types reach defaultValue when the Bundle is null or a branch
            // produces null.
            Boolean::class -> arguments.getBoolean(key, defaultValue as? Boolean ?: false)
            Byte::class -> arguments.getByte(key, defaultValue as? Byte ?: 0)
            Char::class -> arguments.getChar(key, defaultValue as? Char ?: 0.toChar())
            Double::class -> arguments.getDouble(key, defaultValue as? Double ?: 0.toDouble())
            Float::class -> arguments.getFloat(key, defaultValue as? Float ?: 0.toFloat())
            Int::class -> arguments.getInt(key, defaultValue as? Int ?: 0)
            Long::class -> arguments.getLong(key, defaultValue as? Long ?: 0.toLong())
            Short::class -> arguments.getShort(key, defaultValue as? Short ?: 0.toShort())
            String::class -> arguments.getString(key) ?: null
            Bundle::class -> arguments.getBundle(key) ?: null
            BooleanArray::class -> arguments.getBooleanArray(key) ?: null
            ByteArray::class -> arguments.getByteArray(key) ?: null
            CharArray::class -> arguments.getCharArray(key) ?: null
            DoubleArray::class -> arguments.getDoubleArray(key) ?: null
            FloatArray::class -> arguments.getFloatArray(key) ?: null
            IntArray::class -> arguments.getIntArray(key) ?: null
            LongArray::class -> arguments.getLongArray(key) ?: null
            ShortArray::class -> arguments.getShortArray(key) ?: null
            // List, MutableList, ArrayList and Array are all read as Serializable; the typed
            // getter is used from Tiramisu on and the untyped one before, and the later cast to T
            // decides the result.
            List::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: null
            MutableList::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: null
            ArrayList::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: null
            Array<Any>::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: null
            Size::class -> arguments.getSize(key) ?: null
            SizeF::class -> arguments.getSizeF(key) ?: null
            else -> {
                // Parcelable subtypes land here because their KClass matches none of the branches
                // above; the value is read as plain Parcelable and narrowed by the cast below.
                if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                    if (isTiramisuOrGreater()) {
                        arguments.getParcelable(key, Parcelable::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>(key)
                    } ?: null
                } else {
                    // An unsupported type is logged and yields null, so the caller gets
                    // defaultValue.
                    Log.e(
                        "lazyArgument",
                        "Argument of type ${T::class.qualifiedName} not accepted."
                    )
                    null
                }
            }
        } as? T ?: defaultValue
    } else defaultValue
}

/**
 * Retrieves an Argument from a Fragment with an optional default or nullable value if not found
 *
 * @param key - the argument key
 * @param defaultValue - the default value (type must match the returned type (optional)
 */
inline fun <reified T> Fragment.getArgumentOrNull(
    key: String,
    defaultValue: T? = null
): T? {
    val arguments = arguments
    return if (arguments != null) {
        when (T::class) {
            // For primitives, defaultValue is used as the Bundle fallback only when it already has
            // the matching boxed type; otherwise the fallback is false or zero, so primitives
            // never come back null while arguments exist.
            Boolean::class -> arguments.getBoolean(
                key,
                defaultValue as? Boolean ?: false
            )
            Byte::class -> arguments.getByte(key, defaultValue as? Byte ?: 0)
            Char::class -> arguments.getChar(
                key,
                defaultValue as? Char ?: 0.toChar()
            )
            Double::class -> arguments.getDouble(
                key,
                defaultValue as? Double ?: 0.toDouble()
            )
            Float::class -> arguments.getFloat(
                key,
                defaultValue as? Float ?: 0.toFloat()
            )
            Int::class -> arguments.getInt(key, defaultValue as? Int ?: 0)
            Long::class -> arguments.getLong(
                key,
                defaultValue as? Long ?: 0.toLong()
            )
            Short::class -> arguments.getShort(
                key,
                defaultValue as? Short ?: 0.toShort()
            )
            String::class -> arguments.getString(key) ?: defaultValue
            Bundle::class -> arguments.getBundle(key) ?: defaultValue
            BooleanArray::class -> arguments.getBooleanArray(key)
                ?: defaultValue
            ByteArray::class -> arguments.getByteArray(key) ?: defaultValue
            CharArray::class -> arguments.getCharArray(key) ?: defaultValue
            DoubleArray::class -> arguments.getDoubleArray(key) ?: defaultValue
            FloatArray::class -> arguments.getFloatArray(key) ?: defaultValue
            IntArray::class -> arguments.getIntArray(key) ?: defaultValue
            LongArray::class -> arguments.getLongArray(key) ?: defaultValue
            ShortArray::class -> arguments.getShortArray(key) ?: defaultValue
            List::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: defaultValue
            MutableList::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: defaultValue
            ArrayList::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: defaultValue
            Array<Any>::class -> if (isTiramisuOrGreater()) {
                arguments.getSerializable(key, Serializable::class.java)
            } else {
                arguments.getSerializable(key)
            } ?: defaultValue
            Size::class -> arguments.getSize(key) ?: defaultValue
            SizeF::class -> arguments.getSizeF(key) ?: defaultValue
            else -> {
                if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                    if (isTiramisuOrGreater()) {
                        arguments.getParcelable(key, Parcelable::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>(key)
                    } ?: defaultValue
                } else {
                    Log.e(
                        "lazyArgument",
                        "Argument of type ${T::class.qualifiedName} not accepted."
                    )
                    null
                }
            }
        } as? T ?: defaultValue
    } else defaultValue
}

/**
 *
 * Retrieves a Parcelable argument from a Fragment with a compatible way for all Android versions
 *
 * @param key - the argument key
 * @param defaultValue - an optional default value
 */
inline fun <reified T : Parcelable> Fragment.getParcelableCompat(
    key: String,
    defaultValue: T? = null
): T? {
    return arguments?.let { bundle ->
        if (isTiramisuOrGreater()) {
            // On Tiramisu and later the typed getter is used; before that the deprecated untyped
            // one is used. Either a null Bundle or a missing key yields defaultValue.
            bundle.getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION") // for compatibility support
            bundle.getParcelable<T>(key)
        } ?: defaultValue
    } ?: defaultValue
}

/**
 *
 * Retrieves a Serializable argument from a Fragment with a compatible way for all Android versions
 *
 * @param key - the argument key
 * @param defaultValue - an optional default value
 */
inline fun <reified T : Serializable> Fragment.getSerializableCompat(
    key: String,
    defaultValue: T? = null
): T? {
    return arguments?.let { bundle ->
        if (isTiramisuOrGreater()) {
            // The typed getter receives the concrete reified class rather than Serializable.
            bundle.getSerializable(key, T::class.java)
        } else {
            // With reified T this cast is checked, so a stored value of another class throws
            // ClassCastException instead of returning defaultValue.
            @Suppress("DEPRECATION") // for compatibility support
            bundle.getSerializable(key) as T?
        } ?: defaultValue
    } ?: defaultValue
}

/**
 * Returns the usable width in pixels, without the left and right system bar insets. For example, a
 * 1080 px wide window with a 126 px navigation bar on the right gives 954. requireActivity throws
 * if the fragment is not attached.
 */
fun Fragment.getWindowWidth(): Int {
    val activity = requireActivity()
    return if (isRedVelvetOrGreater()) {
        // The window metrics bounds cover the whole window, so the system bar insets are
        // subtracted from them below.
        val metrics = activity.windowManager.currentWindowMetrics
        val systemInsets = metrics.windowInsets.getInsets(
            WindowInsets.Type.systemBars()
        )
        metrics.bounds.width() - systemInsets.left - systemInsets.right
    } else {
        val view = activity.window.decorView
        // rootWindowInsets is null while the decor view is not attached; the full display width is
        // then returned with no insets subtracted.
        val rootWindowInsets = view.rootWindowInsets ?: return resources.displayMetrics.widthPixels
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(
            rootWindowInsets,
            view
        )
        val insets = compatInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        resources.displayMetrics.widthPixels - insets.left - insets.right
    }
}

/**
 * Retrieves an Argument from a Fragment with a default value if not found
 * This is an alternative approach of [getArgument], which lazily initializes
 * the value from the Fragment when first accessed.
 *
 * @param key - the argument key
 * @param defaultValue - the default value (type must match the returned type)
 */
inline fun <reified T> Fragment.lazyArgument(
    key: String,
    defaultValue: T
): kotlin.Lazy<T> = lazy {
    // The lambda runs once, on first access; the Bundle is read at that moment and the result,
    // including a fallback to defaultValue, is cached for the life of the delegate.
    @Suppress("UNCHECKED_CAST")
    arguments?.let { bundle ->
        when (T::class) {
            Boolean::class -> bundle.getBoolean(key, defaultValue as? Boolean ?: false)
            Byte::class -> bundle.getByte(key, defaultValue as? Byte ?: 0)
            Char::class -> bundle.getChar(key, defaultValue as? Char ?: 0.toChar())
            Double::class -> bundle.getDouble(key, defaultValue as? Double ?: 0.toDouble())
            Float::class -> bundle.getFloat(key, defaultValue as? Float ?: 0.toFloat())
            Int::class -> bundle.getInt(key, defaultValue as? Int ?: 0)
            Long::class -> bundle.getLong(key, defaultValue as? Long ?: 0.toLong())
            Short::class -> bundle.getShort(key, defaultValue as? Short ?: 0.toShort())
            String::class -> bundle.getString(key) ?: null
            Bundle::class -> bundle.getBundle(key) ?: null
            BooleanArray::class -> bundle.getBooleanArray(key) ?: null
            ByteArray::class -> bundle.getByteArray(key) ?: null
            CharArray::class -> bundle.getCharArray(key) ?: null
            DoubleArray::class -> bundle.getDoubleArray(key) ?: null
            FloatArray::class -> bundle.getFloatArray(key) ?: null
            IntArray::class -> bundle.getIntArray(key) ?: null
            LongArray::class -> bundle.getLongArray(key) ?: null
            ShortArray::class -> bundle.getShortArray(key) ?: null
            List::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: null
            MutableList::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: null
            ArrayList::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: null
            Array<Any>::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: null
            // No null fallback is needed here, because a null result already falls back to
            // defaultValue through the cast below.
            Size::class -> bundle.getSize(key)
            SizeF::class -> bundle.getSizeF(key)
            else -> {
                if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                    if (isTiramisuOrGreater()) {
                        bundle.getParcelable(key, Parcelable::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>(key)
                    }
                } else {
                    Log.e(
                        "lazyArgument",
                        "Argument of type ${T::class.qualifiedName} not accepted."
                    )
                    null
                }
            }
        } as? T ?: defaultValue
    } ?: defaultValue
}

/**
 * Retrieves an Argument from a Fragment with an optional default or nullable value if not found
 * This is an alternative approach of [getArgument], which lazily initializes
 * the value from the Fragment when first accessed.
 *
 * @param key - the argument key
 */
inline fun <reified T> Fragment.lazyArgumentOrNull(
    key: String
): kotlin.Lazy<T?> = lazy {
    @Suppress("UNCHECKED_CAST")
    arguments?.let { bundle ->
        when (T::class) {
            // Primitives still resolve to false or zero for a missing key, so only non-primitive
            // types can produce null while arguments exist.
            Boolean::class -> bundle.getBoolean(key, false)
            Byte::class -> bundle.getByte(key, 0)
            Char::class -> bundle.getChar(key, 0.toChar())
            Double::class -> bundle.getDouble(key, 0.toDouble())
            Float::class -> bundle.getFloat(key, 0.toFloat())
            Int::class -> bundle.getInt(key, 0)
            Long::class -> bundle.getLong(key, 0.toLong())
            Short::class -> bundle.getShort(key, 0.toShort())
            // return@lazy null leaves the lazy block directly, so a missing non-primitive key
            // caches null instead of passing through the cast.
            String::class -> bundle.getString(key) ?: return@lazy null
            Bundle::class -> bundle.getBundle(key) ?: return@lazy null
            BooleanArray::class -> bundle.getBooleanArray(key) ?: return@lazy null
            ByteArray::class -> bundle.getByteArray(key) ?: return@lazy null
            CharArray::class -> bundle.getCharArray(key) ?: return@lazy null
            DoubleArray::class -> bundle.getDoubleArray(key) ?: return@lazy null
            FloatArray::class -> bundle.getFloatArray(key) ?: return@lazy null
            IntArray::class -> bundle.getIntArray(key) ?: return@lazy null
            LongArray::class -> bundle.getLongArray(key) ?: return@lazy null
            ShortArray::class -> bundle.getShortArray(key) ?: return@lazy null
            List::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: return@lazy null
            MutableList::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: return@lazy null
            ArrayList::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: return@lazy null
            Array<Any>::class -> if (isTiramisuOrGreater()) {
                bundle.getSerializable(key, Serializable::class.java)
            } else {
                bundle.getSerializable(key)
            } ?: return@lazy null
            Size::class -> bundle.getSize(key) ?: return@lazy null
            SizeF::class -> bundle.getSizeF(key) ?: return@lazy null
            else -> {
                if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                    if (isTiramisuOrGreater()) {
                        bundle.getParcelable(key, Parcelable::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>(key)
                    } ?: return@lazy null
                } else {
                    Log.e(
                        "lazyArgument",
                        "Argument of type ${T::class.qualifiedName} not accepted."
                    )
                    return@lazy null
                }
            }
        } as? T
    }
}

/**
 * Walks the whole child tree depth-first. Hiding notifies every child, while showing notifies only
 * each child's primary navigation fragment, yet both cases still recurse into every child.
 */
fun Fragment.manageChildrenLifecycle(shouldHide: Boolean) {
    // Any Throwable ends the remaining traversal and is only printed, so siblings after the
    // failing fragment get no callback.
    try {
        childFragmentManager.fragments.forEach { childFragment ->
            if (shouldHide) {
                childFragment.safetyChangeLifecycleState(CustomNavGraphState.HIDDEN)
            } else {
                childFragment
                    .childFragmentManager
                    .primaryNavigationFragment?.let {
                        // Only the primary navigation fragment of each child is shown, because its
                        // siblings are expected to stay hidden.
                        it.safetyChangeLifecycleState(CustomNavGraphState.SHOWN)
                    }
            }
            childFragment.manageChildrenLifecycle(shouldHide)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun Fragment.safetyChangeLifecycleState(
    state: CustomNavGraphState
) {
    // A fragment being removed gets neither onHide nor onShow.
    if (isRemoving) return
    if (state == CustomNavGraphState.HIDDEN) {
        (this as? CustomNavGraphItem)?.onHide()
    } else if (state == CustomNavGraphState.SHOWN) {
        (this as? CustomNavGraphItem)?.let {
            // onShow needs the fragment to be visible and added, while onHide has no such check
            // and is sent regardless of state.
            if (!isHidden && isAdded) {
                it.onShow()
            }
        }
    }
}

/**
 * Starts a new activity choose intent
 *
 * @param dialogTitle - the title of the Activity Chooser
 * @param type - type of content to share
 * @param text - text to share (optional)
 * @param subject - subject for the sharing (for emails and such)
 * @param uri - if sharing content inside the app to be shared (optional)
 */
fun Fragment.shareContent(
    dialogTitle: String,
    type: String,
    text: String? = null,
    subject: String? = null,
    uri: Uri? = null
) {
    // With no activity attached, nothing is shared and no error is raised.
    activity?.shareContent(dialogTitle, type, text, subject, uri)
}

/**
 * Starts a new activity choose intent
 *
 * @param dialogTitle - the title of the Activity Chooser
 * @param textToShare - text to share
 */
fun Fragment.shareText(dialogTitle: String, textToShare: String) {
    // With no activity attached, this call does nothing.
    activity?.shareText(dialogTitle, textToShare)
}

/**
 * Starts a new activity choose intent
 *
 * @param dialogTitle - the title of the Activity Chooser
 * @param uriToShare - uri (local to the app) of the Image
 */
fun Fragment.shareImage(dialogTitle: String, uriToShare: Uri) {
    // With no activity attached, this call does nothing.
    activity?.shareImage(dialogTitle, uriToShare)
}

/**
 * Makes a [Snackbar] with a given text message,
 * background color, action, duration and also a callback.
 * For the user to be able to press at the moment of the view constructed,
 * the [Snackbar] is shown by itself.
 *
 * @param titleResId - StringRes
 * @param backgroundColor - Sets the Snackbar's background color.
 * @param action - Tetx Action to do with the snackbar
 * @param callback - to manipulate the events generated by the Snackbar [Snackbar.Callback]
 * @param duration - Sets the Snackbar's duration in milliseconds.
 * @see Snackbar
 * @see SnackbarAction
 */
fun Fragment.showSnackbar(
    @StringRes titleResId: Int,
    backgroundColor: Int? = null,
    action: SnackbarAction? = null,
    callback: Snackbar.Callback? = null,
    duration: Int = BaseTransientBottomBar.LENGTH_SHORT
): Unit? {
    // getString needs the fragment to be attached to a context. iconRes and actionColor are left
    // null here.
    val snackbar = customSnackbar(
        getString(titleResId),
        backgroundColor = backgroundColor,
        action = action,
        callback = callback,
        duration = duration
    )
    // Null means no view existed and nothing was shown; Unit means show was called.
    return snackbar?.show()
}
