/*
 * Drives the edit-profile, share-countdown and budget-card view models over real HTTP against the
 * stub backend, and each test starts with a freshly signed-up Store user. The Koin application is
 * private to the test instance. It is built from the user domain module plus hand-written view
 * model bindings, and its apply block then gives the HTTP client a session cookie header and gives
 * UserSession that user's id, so requests act as that user. Each test calls a view model's load or
 * save method, polls its LiveData with await while idling the main looper, and then checks both
 * what the view model shows and what Store now holds. The failure paths are reached by swapping
 * the header for an expired cookie or by pointing the session id elsewhere.
 */
package net.wellavik.planner.multi.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.http_client.httpClientModule
import com.bravatec.android.lib.tracking.di.libTrackingModule
import net.wellavik.core.core_domain_user.di.createUserDomainModule
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.usecases.saveuserprofile.SaveUserProfileFieldsInput
import net.wellavik.domain.homescreen.budget.usecase.BudgetUseCase
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.di.BudgetUseCaseFactory
import net.wellavik.libraries.lib_events.di.eventsModule
import net.wellavik.planner.multi.home.presentation.adapters.cards.budget.viewmodel.BudgetViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.model.ProfileError
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.model.ProfileResult
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.EditProfileViewModelImpl
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.model.ShareCountdownAction
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModel
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.viewmodel.ShareCountdownViewModelImpl
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import stubs.server.Expense
import stubs.server.Store

/**
 * The home module's view models over the app's user domain module, against stubs/server. homeModule
 * is not in the build yet (its adapter needs the launcher's HomeScreenViewModel and DiscussionTypeSheet),
 * so the view models are wired here from the same Koin definitions they ask for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own address, made unique by
     * the nano time, and its own user. This property must be declared before koin, whose apply
     * block reads it.
     */
    private val user = Store.signUp("profile-${System.nanoTime()}@example.com", "secret1")

    /**
     * A standalone Koin application rather than the global context, so tearDown can close it after
     * each test without affecting any other graph.
     */
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            httpClientModule(),
            eventsModule,
            libTrackingModule(),
            createUserDomainModule(ROOT, lazy { CORE }, USER_API, false) { true },
            module {
                viewModel { EditProfileViewModelImpl(get(), get(), get(), get(), get(), true) } bind EditProfileViewModel::class
                viewModel { ShareCountdownViewModelImpl(shareCountdownUseCase = get(), analyticsUtils = get()) } bind ShareCountdownViewModel::class
                // As a single, every BudgetViewModel resolved from this graph shares one use case;
                // it is built by invoking the factory with this scope and the parameters of the
                // request.
                single<BudgetUseCase> { BudgetUseCaseFactory(get(), lazy { CORE })(this, it) }
                viewModel { BudgetViewModel(budgetUseCase = get(), analyticsUtils = get()) }
            },
        )
    }.koin.apply {
        // The UC value is the cookie Store holds for the user, and the header built from it pairs
        // that cookie with the user's id. dynamicHeaders is a list of lambdas, so the failure
        // tests can replace the header by assigning a new list.
        val uc = Store.cookies(user)["UC"]
        get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
        // The refused-save test changes only this id to make the server refuse a save, so the save
        // request depends on it and not only on the cookie.
        get<UserSession>().user.userId = user.id.toString()
    }

    @After
    fun tearDown() = koin.close()

    /**
     * Polls for at most 15 seconds of wall time. Each round drains the main looper so posted
     * LiveData updates land, checks [until] against the current value, then sleeps 20 ms so HTTP
     * work on other threads can progress. On timeout it returns whatever value is there, so the
     * caller's assertEquals reports the mismatch instead of a bare timeout.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return value
    }

    /** Waits for the view state to carry [expected] (a result or an error) and returns what it carries then. */
    private fun EditProfileViewModel.result(expected: Any): Any? =
        getViewState().await { (it as? ViewState.Content<*>)?.value == expected || (it as? ViewState.Error<*>)?.error == expected }.let {
            (it as? ViewState.Content<*>)?.value ?: (it as? ViewState.Error<*>)?.error
        }

    @Test
    fun theProfileIsLoadedEditedAndSavedOnTheServer() {
        val form = koin.get<EditProfileViewModel>()
        form.loadUserProfile()
        assertEquals(ProfileResult.LoadSuccess, form.result(ProfileResult.LoadSuccess))
        // The loaded full name must equal the name Store gave the user at sign-up, which shows the
        // profile came from the server.
        assertEquals(user.name, form.getUserProfile()?.fullName)

        form.saveUserProfile(SaveUserProfileFieldsInput(username = "Ana", partnerName = "Luis", guestCount = "120"))
        assertEquals(ProfileResult.SaveSuccess, form.result(ProfileResult.SaveSuccess))
        // Checks Store's record directly, not the view model, so the save is known to have reached
        // the server.
        assertEquals("Ana", user.name)
        assertEquals("Luis", user.partnerName)

        // Reloading after the save reads the partner back from the server, so the stored value is
        // shown to round-trip.
        form.loadUserProfile()
        assertEquals(ProfileResult.LoadSuccess, form.result(ProfileResult.LoadSuccess))
        assertEquals("Luis", form.getUserProfile()?.partner?.name)
    }

    @Test
    fun aSaveTheServerRefusesIsASaveFailureAndRetryRepeatsIt() {
        // The session now carries an id other than the signed-up user's while the cookie stays
        // that user's, and the server refuses the save; the view state then carries
        // ProfileError.SaveFailure.
        koin.get<UserSession>().user.userId = "999999"
        val form = koin.get<EditProfileViewModel>()
        form.saveUserProfile(SaveUserProfileFieldsInput(username = "Nobody"))
        assertEquals(ProfileError.SaveFailure, form.result(ProfileError.SaveFailure))

        // Restoring the id before onRetry lets the repeated request succeed. The retried save
        // carries the same input, as the name "Nobody" reaching Store shows.
        koin.get<UserSession>().user.userId = user.id.toString()
        form.onRetry()
        assertEquals(ProfileResult.SaveSuccess, form.result(ProfileResult.SaveSuccess))
        assertEquals("Nobody", user.name)
    }

    @Test
    fun theCountdownToShareComesFromTheServerAndAFailedLoadIsRetried() {
        // Ten days plus one hour past Store.now(), counting 86400 per day, so Store.now() is in
        // seconds. The extra hour keeps the gap above ten full days while the request runs, and
        // the title is expected to read "10 days to go".
        user.weddingDate = Store.now() + 10 * 86400 + 3600
        val share = koin.get<ShareCountdownViewModel>()
        // The user's id, which the server puts in the countdown image's file name.
        val other = user.id
        share.loadCountdown()
        val loaded = share.viewState.await { it is ViewState.Content<*> || it is ViewState.Error<*> }
        val countdown = ((loaded as ViewState.Content<*>).value as ShareCountdownAction.Update).shareCountdown
        assertEquals("10 days to go", countdown.title)
        assertEquals("Share", countdown.button?.title)
        assertTrue(countdown.countdownImageUrl!!.endsWith("countdown-$other.png"))

        // An expired UC value with the same user id makes the retried load fail, so the view state
        // must turn to Error.
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=expired;USER_ID=$other") }
        share.onRetry()
        assertTrue(share.viewState.await { it is ViewState.Error<*> } is ViewState.Error<*>)
    }

    @Test
    fun theBudgetCardShowsTheWeddingsCostsFromTheServerAndAFailedLoadShowsTheMessageState() {
        // Two expenses: the estimated cost is 1500 + 500 = 2000.00 and the amount paid is 300 + 0
        // = 300.00, and these are the figures the card must show.
        user.expenses[1] = Expense(1, "Venue", 1, 1500.0).apply { paid = 300.0 }
        user.expenses[2] = Expense(2, "Flowers", 2, 500.0)
        val budget = koin.get<BudgetViewModel>()
        budget.get()
        // The state reaching ViewAction.Dismissed is taken as the end of loading, and the card is
        // read only after it.
        budget.state.await { it?.getContent() == ViewAction.Dismissed }
        val card = budget.card.value!!.getContent()
        assertEquals("Budget", card.title)
        assertEquals("2000.00", card.estimatedCost?.value)
        assertEquals("300.00", card.finalCost?.value)
        assertTrue(card.buttonUrl!!.endsWith("tools/Budget"))

        // The same expired-cookie swap as in the countdown test; a failed budget load surfaces as
        // a ViewAction.Message on state, not through the card.
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=expired;USER_ID=${user.id}") }
        budget.get()
        assertTrue(budget.state.await { it?.getContent() is ViewAction.Message }?.getContent() is ViewAction.Message)
    }

    companion object {
        private const val ROOT = "https://www.portal.example/"
        private const val CORE = "https://bpapi.portal.example/core/v8/"
        private const val USER_API = "https://bpapi.portal.example/user/v1/"

        /**
         * The stub server runs once for the whole class, while the Koin graph and the user are
         * created for each test.
         */
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
        @AfterClass @JvmStatic fun stop() = BackendServer.stop()
    }
}
