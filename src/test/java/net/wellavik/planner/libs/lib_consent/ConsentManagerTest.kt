/*
 * Checks that ConsentManager reads the consent choices saved in shared preferences, answers per
 * category, and reports the whole category map through its consents flow. The stored choices are
 * written before Koin builds the manager. The flow is collected in a main-thread scope, and the
 * main looper is idled so emissions reach the list. A later change to the same preferences must
 * produce a second report without any new initialize call.
 */
package net.wellavik.planner.libs.lib_consent

import android.app.Application
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.wellavik.planner.libs.lib_consent.di.createConsentModule
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_consent.model.ConsentCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The consent rule the app start rests on: each category's stored choice is kept and reported, a change re-reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Main.immediate runs the collector on the main looper that the test idles. tearDown cancels
     * this scope so the endless collect does not outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun consentsAreReportedPerCategoryAndFollowNewChoices() {
        // Choices given in an earlier session: performance granted, targeting refused.
        val choices = context.getSharedPreferences("ot_consent_choices", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the choices are on disk before the manager is created.
        choices.edit().putInt("C0002", 1).putInt("C0004", 0).commit()
        val manager = startKoin {
            androidContext(context)
            modules(createConsentModule("cdn.example", "domain-id", "es"))
        }.koin.get<ConsentManager>()
        val reported = mutableListOf<Map<ConsentCategory, Boolean>>()
        // Each emission of the flow is appended, so the list's size counts how many times consents
        // were reported.
        scope.launch { manager.consents.collect { reported += it } }

        manager.initialize()
        // Idling runs the work initialize posted to the main looper, including the first emission.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.shouldShowConsent())
        assertTrue(manager.hasConsent(ConsentCategory.PERFORMANCE))
        assertFalse(manager.hasConsent(ConsentCategory.TARGETING))
        // There is exactly one report after start-up. Categories with no stored choice, including
        // strictly necessary, come out false.
        assertEquals(
            mapOf(
                ConsentCategory.STRICTLY_NECESSARY to false,
                ConsentCategory.PERFORMANCE to true,
                ConsentCategory.FUNCTIONAL to false,
                ConsentCategory.TARGETING to false,
                ConsentCategory.SOCIAL_MEDIA to false,
            ),
            reported.single()
        )

        // A new choice is reported again to the collectors.
        choices.edit().putInt("C0004", 1).commit()
        // No call is made on the manager here; the stored change alone has to cause a new report
        // once the looper runs.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, reported.size)
        assertTrue(reported.last().getValue(ConsentCategory.TARGETING))
        // The re-report carries the full map, so performance stays granted while targeting turns
        // true.
        assertTrue(reported.last().getValue(ConsentCategory.PERFORMANCE))
    }
}
