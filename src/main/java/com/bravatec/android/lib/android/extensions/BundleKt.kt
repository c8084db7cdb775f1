package com.bravatec.android.lib.android.extensions

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * Utility extension on [Bundle] used to define a nullable argument [T].
 * If [key] is not present in the [Bundle], it returns the specified [default] argument.
 * If value mapped by [key] is not the type specified, it returns null.
 */
inline fun <reified T> Bundle.getArgumentOrNull(
    key: String,
    default: T? = null
): T? =
    when (T::class) {
        // Primitive getters need a non-null fallback, so a null default becomes the type's zero
        // value: a missing Int key yields 0, not null.
        Boolean::class -> getBoolean(key, default as? Boolean ?: false)
        Byte::class -> getByte(key, default as? Byte ?: 0)
        Char::class -> getChar(key, default as? Char ?: Char.MIN_VALUE)
        Double::class -> getDouble(key, default as? Double ?: 0.0)
        Float::class -> getFloat(key, default as? Float ?: 0F)
        Int::class -> getInt(key, default as? Int ?: 0)
        Long::class -> getLong(key, default as? Long ?: 0L)
        Short::class -> getShort(key, default as? Short ?: 0)
        String::class -> getString(key) ?: default
        Bundle::class -> getBundle(key) ?: default
        BooleanArray::class -> getBooleanArray(key) ?: default
        ByteArray::class -> getByteArray(key) ?: default
        CharArray::class -> getCharArray(key) ?: default
        DoubleArray::class -> getDoubleArray(key) ?: default
        FloatArray::class -> getFloatArray(key) ?: default
        IntArray::class -> getIntArray(key) ?: default
        LongArray::class -> getLongArray(key) ?: default
        ShortArray::class -> getShortArray(key) ?: default
        List::class -> getSerializableCompat(key) ?: default
        MutableList::class -> getSerializableCompat(key) ?: default
        Array<Any>::class -> getSerializableCompat(key) ?: default
        ArrayList::class -> getSerializableCompat(key) ?: default
        Size::class -> getSize(key) ?: default
        SizeF::class -> getSizeF(key) ?: default
        else -> {
            // T has no Parcelable bound, so the check has to happen at runtime.
            if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                getParcelableCompat(key) ?: default

            } else {
                // Unsupported types only log and yield null.
                Log.e("lazyArgument", "Argument of type ${T::class.simpleName} not accepted.")
                null
            }
        }
    } as? T

/**
 * A null lookup or an unsupported type falls back to default.
 */
inline fun <reified T> Bundle.getArgument(
    key: String,
    default: T
): T = getArgumentOrNull(key, default) ?: default

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(
    key: String,
    default: T? = null
): T? =
    (if (isTiramisuOrGreater()) getParcelable(key, T::class.java) else getParcelable<T>(key)) ?: default

inline fun <reified T : Serializable> Bundle.getSerializableCompat(
    key: String,
    default: T? = null
): T? =
    (if (isTiramisuOrGreater()) getSerializable(key, T::class.java) else getSerializable(key) as T?) ?: default


inline fun <reified T> Bundle.lazyArgument(
    key: String,
    default: T
): Lazy<T> =
    lazy {
        // The bundle is read on first access and the result is cached.
        getArgument(key, default)
    }

/**
 * Utility function for retrieving arguments from a [Bundle].
 * Utilize this method to streamline the process of argument retrieval,
 * ensuring safe casting of values to the expected types.
 */
inline fun <reified T> Bundle.lazyArgumentOrNull(key: String): Lazy<T?> =
    lazy {
        // A missing primitive key still yields its zero value, not null.
        getArgumentOrNull(key)
    }
