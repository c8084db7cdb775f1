package com.bravatec.android.lib.preferences.providers

/**
 * Object that provides an in between layer with the SharedPreferences that offers some common functionalities like clearing several keys at the same time.
 * There are a special name key for the DefaultPreferences. If this key is never given then the default shared preferences is used. If the name for the Preferences is given but the Preferences do not exists then a new file is created.
 */
interface PreferencesProvider {
    /**
     * Gets if a preference is existing.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @return True if the preference exists, false otherwise or if the key is empty.
     */
    fun contains(name: String? = null, key: String): Boolean

    /**
     * Gets the boolean from a preference.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param defaultValue The default value returned if no valid value is found based on parameters.
     * @return The boolean value of the preference or defaultValue if the preference does not exists or if the key is empty.
     */
    fun getBoolean(
        name: String? = null,
        key: String,
        defaultValue: Boolean = false,
    ): Boolean

    /**
     * Gets the Float from a preference.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param defaultValue The default value returned if no valid value is found based on parameters.
     * @return The Float value of the preference or defaultValue if the preference does not exists or if the key is empty.
     */
    fun getFloat(
        name: String? = null,
        key: String,
        defaultValue: Float = 0F,
    ): Float

    /**
     * Gets the Int from a preference.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param defaultValue The default value returned if no valid value is found based on parameters.
     * @return The Int value of the preference or defaultValue if the preference does not exists or if the key is empty.
     */
    fun getInt(
        name: String? = null,
        key: String,
        defaultValue: Int = 0,
    ): Int

    /**
     * Gets the Long from a preference.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param defaultValue The default value returned if no valid value is found based on parameters.
     * @return The Long value of the preference or defaultValue if the preference does not exists or if the key is empty.
     */
    fun getLong(
        name: String? = null,
        key: String,
        defaultValue: Long = 0L,
    ): Long

    /**
     * Gets the String from a preference.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param defaultValue The default value returned if no valid value is found based on parameters.
     * @return The String value of the preference or defaultValue if the preference does not exists or if the key is empty.
     */
    fun getString(
        name: String? = null,
        key: String,
        defaultValue: String? = null,
    ): String?

    /**
     * Gets all the preferences keys and values that have a specific prefix.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param keyPrefix The prefix that the keys needs to have to be captured.
     * @return The map with all the preferences whose keys start with keyPrefix.
     */
    fun getStringsWithPrefix(
        name: String? = null,
        keyPrefix: String,
    ): Map<String, Any?>

    /**
     * Prints all the saved Preferences of a determined file.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     */
    fun print(name: String? = null)

    /**
     * Saves a boolean in the preferences. If preference does not exists it is created.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param value The boolean value of the preference.
     */
    fun putBoolean(
        name: String? = null,
        key: String,
        value: Boolean,
    )

    /**
     * Saves a Float in the preferences. If preference does not exists it is created.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param value The Float value of the preference.
     */
    fun putFloat(
        name: String? = null,
        key: String,
        value: Float,
    )

    /**
     * Saves a Int in the preferences. If preference does not exists it is created.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param value The Int value of the preference.
     */
    fun putInt(
        name: String? = null,
        key: String,
        value: Int,
    )

    /**
     * Saves a Long in the preferences. If preference does not exists it is created.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param value The Long value of the preference.
     */
    fun putLong(
        name: String? = null,
        key: String,
        value: Long,
    )

    /**
     * Saves a String in the preferences. If preference does not exists it is created.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the referenced preference.
     * @param value The String value of the preference.
     */
    fun putString(
        name: String? = null,
        key: String,
        value: String?,
    )

    /**
     * Clears a single value pair from the SharedPreferences file.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param key The key of the value to clear.
     */
    fun remove(
        name: String? = null,
        key: String,
    )

    /**
     * Clears a set of key/values from a Shared Preferences file.
     *
     * @param name The name of the Preferences. If null is given then the default one is taken.
     * @param keys The keys of all the values to clear.
     */
    fun remove(
        name: String? = null,
        vararg keys: String,
    )
}
