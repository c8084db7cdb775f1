/*
 * Wraps Android SharedPreferences so that each call picks a file by name and falls back to the
 * default preferences when the name is null or empty. Reads go through getPreferencesIfContains
 * and return the caller's default unless the key is non-empty and stored. Writes go through
 * getPreferencesEditor and are committed synchronously, so an empty key makes every put do
 * nothing.
 */
package com.bravatec.android.lib.preferences.providers

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import timber.log.Timber

class PreferencesProviderImpl(
    private val context: Context,
) : PreferencesProvider {
    // The default preferences are used when no name is given
    private fun getPreferences(name: String?): SharedPreferences? =
        PreferenceManager.getDefaultSharedPreferences(this.context)?.takeIf {
            // Example: a null or empty name keeps the default preferences, while "session"
            // discards them and opens the private file named session.
            name.isNullOrEmpty()
        } ?: context.getSharedPreferences(
            name,
            Context.MODE_PRIVATE,
        )

    /**
     * Returns null for an empty key, which is how every put method skips such keys without error;
     * each call opens a fresh editor that the caller must commit.
     */
    private fun getPreferencesEditor(
        name: String?,
        key: String,
    ): SharedPreferences.Editor? =
        getPreferences(name)
            ?.takeUnless { key.isEmpty() }
            ?.edit()

    /**
     * Null unless the key is non-empty and already stored, so getters return their default without
     * asking SharedPreferences to read a missing key.
     */
    private fun getPreferencesIfContains(
        name: String?,
        key: String,
    ): SharedPreferences? =
        getPreferences(name)
            ?.takeUnless { key.isEmpty() }
            ?.takeIf { preferences ->
                preferences.contains(key)
            }

    /**
     * An empty key short-circuits to false before SharedPreferences is queried.
     */
    override fun contains(
        name: String?,
        key: String,
    ): Boolean = getPreferences(name)?.takeUnless { key.isEmpty() }?.contains(key) ?: false

    /**
     * Every typed getter follows this shape; a key stored under another type still reaches
     * SharedPreferences, which throws ClassCastException instead of returning the default.
     */
    override fun getBoolean(
        name: String?,
        key: String,
        defaultValue: Boolean,
    ): Boolean =
        getPreferencesIfContains(
            name,
            key,
        )?.getBoolean(
            key,
            defaultValue,
        ) ?: defaultValue

    //region Properties Getters

    /**
     * Gets the context used to access the preferences.
     *
     * @return The context.
     */
    fun getContext(): Context = this.context

    //endregion
    override fun getFloat(
        name: String?,
        key: String,
        defaultValue: Float,
    ): Float =
        getPreferencesIfContains(
            name,
            key,
        )?.getFloat(
            key,
            defaultValue,
        ) ?: defaultValue

    override fun getInt(
        name: String?,
        key: String,
        defaultValue: Int,
    ): Int =
        getPreferencesIfContains(
            name,
            key,
        )?.getInt(
            key,
            defaultValue,
        ) ?: defaultValue

    override fun getLong(
        name: String?,
        key: String,
        defaultValue: Long,
    ): Long =
        getPreferencesIfContains(
            name,
            key,
        )?.getLong(
            key,
            defaultValue,
        ) ?: defaultValue

    override fun getString(
        name: String?,
        key: String,
        defaultValue: String?,
    ): String? =
        getPreferencesIfContains(
            name,
            key,
        )
            ?.getString(
                key,
                defaultValue,
            )
            ?: defaultValue

    override fun getStringsWithPrefix(
        name: String?,
        keyPrefix: String,
    ): Map<String, Any?> =
        mutableMapOf<String, Any?>().apply {
            // Copies matching entries into a new map; an empty prefix matches every key, and
            // values keep the type they were stored with, not only String.
            getPreferences(name)?.all?.let { allEntries ->
                allEntries.entries.forEach { entry ->
                    if (entry.key.startsWith(keyPrefix)) {
                        this[entry.key] = entry.value
                    }
                }
            }
        }.toMap()

    @SuppressLint("ApplySharedPref")
    override fun print(name: String?) {
        // Logs each entry at Timber's wtf level; a null name is labelled Default, while an empty
        // name reads the default file but prints an empty label.
        getPreferences(name)?.all?.let { allEntries ->
            allEntries.entries.forEach { entry ->
                Timber.wtf("Preferences ${name ?: "Default"}: ${entry.key} : ${entry.value}")
            }
        }
    }

    /**
     * commit is used instead of apply, so the write reaches storage before the call returns; its
     * Boolean result is dropped.
     */
    @SuppressLint("ApplySharedPref")
    override fun putBoolean(
        name: String?,
        key: String,
        value: Boolean,
    ) {
        getPreferencesEditor(
            name,
            key,
        )?.apply {
            putBoolean(
                key,
                value,
            )
        }?.commit()
    }

    @SuppressLint("ApplySharedPref")
    override fun putFloat(
        name: String?,
        key: String,
        value: Float,
    ) {
        getPreferencesEditor(
            name,
            key,
        )?.apply {
            putFloat(
                key,
                value,
            )
        }?.commit()
    }

    @SuppressLint("ApplySharedPref")
    override fun putInt(
        name: String?,
        key: String,
        value: Int,
    ) {
        getPreferencesEditor(
            name,
            key,
        )?.apply {
            putInt(
                key,
                value,
            )
        }?.commit()
    }

    @SuppressLint("ApplySharedPref")
    override fun putLong(
        name: String?,
        key: String,
        value: Long,
    ) {
        getPreferencesEditor(
            name,
            key,
        )?.apply {
            putLong(
                key,
                value,
            )
        }?.commit()
    }

    @SuppressLint("ApplySharedPref")
    override fun putString(
        name: String?,
        key: String,
        value: String?,
    ) {
        getPreferencesEditor(
            name,
            key,
        )?.apply {
            // A null value is handed straight to the editor, and SharedPreferences treats
            // putString with null as removing the key.
            putString(
                key,
                value,
            )
        }?.commit()
    }

    @SuppressLint("ApplySharedPref")
    override fun remove(
        name: String?,
        key: String,
    ) {
        // Goes through getPreferencesIfContains, so a missing or empty key opens no editor and
        // triggers no write.
        getPreferencesIfContains(
            name,
            key,
        )?.edit()
            ?.apply {
                remove(key)
            }
            ?.commit()
    }

    @SuppressLint("ApplySharedPref")
    override fun remove(
        name: String?,
        vararg keys: String,
    ) {
        // Each call resolves to the single-key overload because Kotlin prefers the non-vararg
        // match, so every key gets its own commit, and no keys means no work.
        keys.forEach { key ->
            this.remove(
                name,
                key,
            )
        }
    }
}
