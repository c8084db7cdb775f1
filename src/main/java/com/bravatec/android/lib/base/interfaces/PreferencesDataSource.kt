/*
 * Declares storage of typed values and string sets, each addressed by a preferences name plus a
 * key, with get, save and delete.
 */
package com.bravatec.android.lib.base.interfaces

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.PreferenceNotRecognizedException
import com.bravatec.android.lib.base.classes.Result
import kotlin.reflect.KClass

interface PreferencesDataSource {

    /**
     * Typed reads report absence or errors through the Result, and the declaration lets them throw
     * PreferenceNotRecognizedException for a type they don't handle.
     */
    @Throws(PreferenceNotRecognizedException::class)
    fun <T : Any> get(name: String, key: String, type: KClass<T>): Result<T, CustomError>

    fun get(name: String, key: String): Result<Set<String>, CustomError>

    @Throws(PreferenceNotRecognizedException::class)
    fun <T : Any> save(name: String, key: String, value: T, type: KClass<T>)

    fun save(name: String, key: String, values: Set<String>)

    fun delete(name: String, key: String)
}
