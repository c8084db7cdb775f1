/*
 * Resolves PreferencesProvider from libPreferencesModule in a standalone Koin application backed
 * by the Robolectric application. The tests check several rules: values land in a named store or
 * in the default one, and a key that is missing returns the given default. An empty key writes
 * nothing, and remove takes a store name followed by any number of keys.
 */
package com.bravatec.android.lib.preferences

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.bravatec.android.lib.preferences.di.libPreferencesModule
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesProviderImplTest {

    private val preferences: PreferencesProvider = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(libPreferencesModule)
    }.koin.get()

    @Test
    fun `values are kept per store and missing keys give the default`() {
        preferences.putBoolean(key = "TutorialActivity\$Show", value = true)
        preferences.putString(name = "geo", key = "id", value = "42")
        preferences.putInt(name = "geo", key = "count", value = 3)

        assertTrue(preferences.getBoolean(key = "TutorialActivity\$Show", defaultValue = false))
        assertEquals("42", preferences.getString(name = "geo", key = "id"))
        // id was written only to the geo store, so the default store has no value for it.
        assertNull(preferences.getString(key = "id"))
        // count exists only in geo, so the default store returns the given default of 7.
        assertEquals(7, preferences.getInt(key = "count", defaultValue = 7))
        // The prefix "i" matches id but not count, so only id comes back.
        assertEquals(mapOf("id" to "42"), preferences.getStringsWithPrefix(name = "geo", keyPrefix = "i"))
    }

    @Test
    fun `empty keys write nothing and remove drops every given key`() {
        preferences.putString(key = "", value = "lost")
        assertFalse(preferences.contains(key = ""))

        preferences.putString(key = "a", value = "1")
        preferences.putLong(key = "b", value = 2L)
        // A null name targets the same default store that the unnamed puts wrote to, and both keys
        // are removed in one call.
        preferences.remove(null, "a", "b")

        assertFalse(preferences.contains(key = "a"))
        assertEquals(9L, preferences.getLong(key = "b", defaultValue = 9L))
    }
}
