package com.bravatec.android.lib.android.extensions

import android.os.Bundle
import java.io.Serializable

/**
 * Puts every entry in a Bundle under its key; a null map gives an empty Bundle.
 */
fun Map<String, Serializable>?.toBundle(): Bundle = Bundle().also { bundle ->
    this?.forEach { (key, value) ->
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putSerializable(key, value)
        }
    }
}
