/*
 * Wires the review use cases with a Koin module that supplies the Robolectric application as
 * Context. That module also binds a string for every preference key name under the qualifier
 * Reviews.<key>. The review module keeps its session count, dates and flags through
 * libPreferencesModule. Each test calls use cases in sequence and asks HasToOpenReviewLayerUseCase
 * after each step, so the order of calls is the scenario being checked.
 */
package net.wellavik.core

import android.app.Application
import android.content.Context
import com.bravatec.android.lib.http_client.httpClientModule
import com.bravatec.android.lib.preferences.di.libPreferencesModule
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_review.di.reviewDomainModule
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersionUseCase
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayerUseCase
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessionsUseCase
import net.wellavik.core.core_domain_review.usecases.preventshowinginthissession.PreventShowingInThisSessionUseCase
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDate
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSentUseCase
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDateUseCase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * When the in-app review layer opens, through the review module as Koin wires it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewDomainTest {
    private lateinit var koin: Koin
    /**
     * Each name is bound as its own value, so the stored preference key equals the name.
     */
    private val keys = listOf(
        "numSessionsKey", "lastAppVersionKey", "installOrUpdateDateKey", "dontReviewKey", "internalReviewSentKey",
        "remindMeLaterKey", "reviewDoneKey", "avoidShowOnCurrentVersionKey", "userHasInteractedWithReviewsOnCurrentVersionKey",
    )

    @Before
    fun start() {
        koin = startKoin {
            modules(
                module {
                    single<Context> { RuntimeEnvironment.getApplication() }
                    keys.forEach { key -> single(named("Reviews.$key")) { key } }
                },
                libPreferencesModule,
                httpClientModule(),
                reviewDomainModule("http://127.0.0.1/", "reviews", true) { true },
            )
        }.koin
    }

    @After
    fun stop() = stopKoin()

    /**
     * The use case is invoked as a function and answers whether the layer should open now.
     */
    private fun opens() = koin.get<HasToOpenReviewLayerUseCase>()()

    @Test
    fun layerOpensAfterThreeSessionsOnceASession() {
        val newSession = koin.get<IncreaseNumAppSessionsUseCase>()
        // An install date five days back keeps the date from holding the layer back.
        koin.get<SetAppInstalledOrUpdatedDate>().setInstalledOrUpdatedDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5))
        repeat(2) { newSession() }
        // Two sessions are not enough; the third one opens the layer.
        assertFalse(opens())
        newSession()
        assertTrue(opens())

        koin.get<PreventShowingInThisSessionUseCase>()()
        // The layer is blocked for this session only; the next session lifts the block.
        assertFalse(opens())
        newSession()
        assertTrue(opens())

        koin.get<AvoidShowOnCurrentVersionUseCase>()()
        // Once the layer is avoided for the current version, it stays closed despite enough
        // sessions.
        assertFalse(opens())
    }

    @Test
    fun remindMeLaterWaitsFifteenDaysAndASentReviewStopsIt() {
        val newSession = koin.get<IncreaseNumAppSessionsUseCase>()
        repeat(3) { newSession() }
        koin.get<SetAppInstalledOrUpdatedDate>().setInstalledOrUpdatedDate(System.currentTimeMillis())
        // Three sessions are counted, but an install date of now still keeps the layer closed.
        assertFalse(opens())

        val remind = koin.get<SetRemindMeLaterDateUseCase>()
        // A reminder set 14 days ago still blocks the layer and one set 16 days ago no longer
        // does, so the wait ends between those two.
        remind(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14))
        assertFalse(opens())
        remind(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(16))
        assertTrue(opens())

        // A sent internal review closes the layer even though the other conditions allow it.
        koin.get<SetInternalReviewSentUseCase>()()
        assertFalse(opens())
    }
}
