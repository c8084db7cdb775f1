/*
 * Wires the home card use cases and view models from the app's own definition functions into a
 * private Koin container, signs up a fresh user in Store, and loads each card against the
 * BackendServer, which is started once for the whole class. The HTTP client's dynamicHeaders carry
 * that user's session cookie, so every request is made as the user. Each card is awaited by
 * polling its LiveData while idling the main looper, then bound to a real inflated layout through
 * its view holder's bind function to check its text and tap callbacks. Tests set the user's tasks,
 * guests and conversations in Store before loading, and the expected values come from the same
 * Store.
 */
package net.wellavik.launcher.presentation.homescreen

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.allViews
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.http_client.httpClientModule
import com.bravatec.android.lib.tracking.di.libTrackingModule
import net.wellavik.data.network.service.homescreen.DealsApi
import net.wellavik.data.network.service.homescreen.TaskApi
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCaseImpl
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetChecklistUseCase
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateTaskUseCaseImpl
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateTaskUseCase
import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCase
import net.wellavik.domain.homescreen.deals.usecase.LogDealImpressionUseCaseImpl
import net.wellavik.domain.homescreen.deals.usecase.DealsUseCase
import net.wellavik.domain.homescreen.deals.usecase.DealsUseCaseImpl
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCase
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCase
import net.wellavik.domain.homescreen.inbox.usecase.InboxUseCase
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCase
import net.wellavik.domain.homescreen.main.usecases.MainUseCase
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCase
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.HomeCardStateBinding
import net.wellavik.launcher.presentation.databinding.HomeLayoutBinding
import net.wellavik.launcher.presentation.databinding.TabbedListBinding
import net.wellavik.launcher.presentation.databinding.HomeScreenLayoutBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.bindCard as bindKeepSearchingCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.bindCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.bindCheckListCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.bind as bindDressesCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModelImpl
import net.wellavik.launcher.presentation.di.*
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox.InboxCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.launcher.presentation.homescreen.model.main.getMap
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
import stubs.server.Conversation
import stubs.server.Guest
import stubs.server.Seat
import stubs.server.Store
import stubs.server.Task

/**
 * The old home's cards through their view models, wired from the definitions KoinModules registers
 * (KoinModules itself waits for the home screen's UI), against stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardsTest {
    /**
     * The nanoTime suffix gives each test instance its own email, so sign-ups in the shared Store
     * don't clash.
     */
    private val user = Store.signUp("home-${System.nanoTime()}@example.com", "secret1")
    /**
     * The same lazy base URL goes to every definition that talks to the network.
     */
    private val url = lazy { "https://bpapi.portal.example/core/v8/" }

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(httpClientModule(), libTrackingModule(), module {
            // Definitions taking get() and the URL return a definition lambda, which is then
            // called with the scope and parameters, as the app's module would call it.
            single<TaskApi> { ChecklistServiceDefinition(get(), url)(this, it) }
            single<DealsApi> { DealsServiceFactory(get(), url)(this, it) }
            single<MainUseCase> { MainUseCaseDefinition(get(), url)(this, it) }
            // bind registers the implementation under its interface as well, so lookups by either
            // type resolve to this one single.
            single<GetCheckListUseCaseImpl> { GetChecklistUseCaseDefinition(this, it) } bind GetChecklistUseCase::class
            single<UpdateTaskUseCaseImpl> { UpdateTaskUseCaseDefinition(this, it) } bind UpdateTaskUseCase::class
            single<DealsUseCaseImpl> { DealsListUseCaseFactory(this, it) } bind DealsUseCase::class
            single<LogDealImpressionUseCaseImpl> { LogDealImpressionUseCaseFactory(this, it) } bind LogDealImpressionUseCase::class
            single<GuestListUseCase> { GuestListUseCaseFactory(get(), url)(this, it) }
            single<InboxUseCase> { InboxUseCaseFactory(get(), url)(this, it) }
            single<RecommendedVendorsUseCase> { RecommendedVendorsUseCaseDefinition(get(), url)(this, it) }
            single<KeepSearchingVendorsUseCase> { KeepSearchingVendorsUseCaseFactory(get(), url)(this, it) }
            single<DressesUseCase> { DressesUseCaseDefinition(get(), url)(this, it) }
            // Tests resolve view models by their implementation classes, so each definition must
            // return that class for the lookup to match.
            viewModel { ChecklistViewModelDefinition(this, it) }
            viewModel { GuestListViewModelDefinition(this, it) }
            viewModel { RecommendedVendorsViewModelDefinition(this, it) }
            viewModel { KeepSearchingVendorsViewModelDefinition(this, it) }
            viewModel { dealsViewModelDefinition(this, it) }
            viewModel { InboxCardViewModelDefinition(this, it) }
            viewModel { DressesViewModelDefinition(this, it) }
        })
    }.koin.apply {
        // The UC cookie issued to the signed-up user goes into the session header together with
        // the user's id; the assignment replaces the client's whole dynamic header list.
        val uc = Store.cookies(user)["UC"]
        get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
    }

    @After
    fun tearDown() = koin.close()

    /**
     * Polls for up to 15 seconds: each round drains the main looper so posted values arrive,
     * checks the condition and sleeps 20 ms. On timeout it returns the last value instead of
     * failing, leaving the caller's assertion to fail.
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

    /** Loads the card and waits for it: the card is posted and its state ends Dismissed (the loader hides). */
    private fun <T> ResettableCard<T>.loaded(load: () -> Unit): T {
        load()
        // The card is awaited only after the state reaches Dismissed, and the !! makes a card that
        // never arrives fail with a NullPointerException.
        state.await { it?.getContent() == ViewAction.Dismissed }
        return card.await { it != null }!!.getContent()
    }

    @Test
    fun theCardsListTheWeddingFromTheServer() {
        // The extra hour keeps the remaining time above 30 whole days while the test runs, so the
        // label reads 30 days.
        user.weddingDate = Store.now() + 30 * 86400 + 3600
        user.tasks.clear()
        // Inside apply, it is still the repeat index: tasks 1 to 3 are named Task 0 to Task 2 and
        // only Task 0 is completed. That gives 1 of 3 done, with the pending Task 1 and Task 2 as
        // the listed items.
        repeat(3) { user.tasks[it + 1] = Task(it + 1, "Task $it", 1).apply { completed = it == 0 } }
        // Ann has status 1 for event 1, so the attending counter on the guests card is 1.
        user.guests[1] = Guest(1, "Ann").apply { events[1] = Seat(status = 1) }
        user.conversations[1] = Conversation(1, 1, "Villa Rosa", "Hello", Store.now())

        val main = koin.get<MainUseCase>().execute(emptyMap()).blockingGet().getMap()
        assertEquals("30 days", main.daysToWedding(RuntimeEnvironment.getApplication()))

        val checklist = koin.get<CheckListCardViewModelImpl>().run { loaded { loadCard() } }
        assertEquals(1 to 3, checklist.numCompletedTasks to checklist.numTotalTasks)
        assertEquals(listOf("Task 1", "Task 2"), checklist.items.map { it.name })
        // the card as the home shows it: its progress line, and its action runs on a tap
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = HomeCardStateBinding.bind(LayoutInflater.from(themed).inflate(R.layout.home_card_state, null))
        var opened = false
        // The lambdas are the card's callbacks; only the trailing one, the action, is checked
        // here.
        CheckListViewHolder(binding, "", "").bindCheckListCard(checklist, {}, {}, {}) { opened = true }
        assertEquals("1 of 3 tasks completed", binding.titleText.text.toString())
        binding.actionText.performClick()
        assertTrue(opened)

        // The guests, recommended, keep-searching and inbox cards all load through get, while the
        // checklist loads through loadCard.
        val guests = koin.get<GuestListCardViewModelImpl>().run { loaded { get() } }
        assertEquals(1, guests.items.first { it.type == "attending" }.counter)

        val recommended = koin.get<RecommendedVendorsCardViewModelImpl>().run { loaded { get() } }
        // The expected titles are Store's vendors in Store's order.
        assertEquals(Store.vendors.map { it.name }, recommended.items.map { it.title })
        val searched = koin.get<KeepSearchingVendorsCardViewModelImpl>().run { loaded { get() } }
        assertEquals(Store.vendorCategories.map { it.name }, searched.categories.map { it.title })

        val inbox = koin.get<InboxCardViewModelImpl>().run { loaded { get() } }
        assertEquals("Villa Rosa", inbox.conversations!!.single().contact?.name)
    }

    @Test
    fun aCategoryNarrowsTheVendorsAndAnOptedInDealLeavesTheCard() {
        val recommended = koin.get<RecommendedVendorsCardViewModelImpl>().apply { state } // observed first, as the card does
        val venues = Store.vendorCategories.first().id
        // The category id serves as both the thumb id and the category id, and the result must
        // hold only that category's vendors.
        recommended.get(venues.toString(), venues.toString())
        val items = recommended.vendors.await { it != null }!!.getContent()
        assertEquals(Store.vendors.filter { it.categoryId == venues }.map { it.name }, items.map { it.title })

        val deals = koin.get<DealsCardViewModelImpl>()
        val offered = deals.loaded { deals.get() }.items
        deals.select(offered.first().id)
        assertEquals(offered.first().id, deals.selection.await { it != null }!!.getContent())
        // After reset and a reload, the deal opted into is expected to be gone and the others to
        // keep their order.
        assertEquals(offered.drop(1).map { it.id }, deals.loaded { deals.reset(); deals.get() }.items.map { it.id })
    }

    @Test
    fun theRecommendedCardTabsItsCategoriesAndATabFetchesItsVendors() {
        val viewModel = koin.get<RecommendedVendorsCardViewModelImpl>()
        val card = viewModel.run { loaded { get() } }
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = TabbedListBinding.bind(LayoutInflater.from(themed).inflate(R.layout.tabbed_list, null))
        val picked = mutableListOf<String>()
        var opened = false
        // The fourth callback stands in for the tab listener: it records the category id and
        // reloads vendors through the view model.
        RecommendedVendorsViewHolder(binding, "").bindCard(card, { opened = true }, {}, { thumbId, categoryId ->
            picked += categoryId
            viewModel.get(thumbId, categoryId)
        }, null)
        val tabs = binding.tabLayout
        assertEquals(card.categories.map { it.title }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(card.items.size, binding.recyclerView.adapter!!.itemCount)
        assertTrue(picked.isEmpty()) // the first category is the one shown: no second fetch

        val second = card.categories[1]
        // Selecting tab 1 must call the listener exactly once, with the second category's id.
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(second.categoryId), picked)
        val vendors = viewModel.vendors.await { it != null }!!.getContent()
        assertEquals(Store.vendors.filter { it.categoryId.toString() == second.categoryId }.map { it.name }, vendors.map { it.title })
        // A tap on the subtitle should run the first callback.
        binding.subtitleText.performClick()
        assertTrue(opened)
    }

    @Test
    fun theKeepSearchingCardBoundAgainKeepsItsChosenTabAndNextOpensIt() {
        val card = koin.get<KeepSearchingVendorsCardViewModelImpl>().run { loaded { get() } }
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = HomeScreenLayoutBinding.bind(LayoutInflater.from(themed).inflate(R.layout.home_screen_layout, null))
        val holder = KeepSearchingVendorsViewHolder(binding, "", null)
        val opened = mutableListOf<String>()
        holder.bindKeepSearchingCard(card, {}, {}, { opened += it }, { _, _, _ -> }, null)
        binding.tabLayout.getTabAt(1)!!.select()
        // the card comes again, as a reload gives it
        val reloaded = card.copy(categories = card.categories.map { it.copy() })
        holder.bindKeepSearchingCard(reloaded, {}, {}, { opened += it }, { _, _, _ -> }, null)
        assertEquals(1, binding.tabLayout.selectedTabPosition)
        // The action button is expected to open the category URL of the selected tab, index 1.
        binding.actionButton.performClick()
        assertEquals(listOf(reloaded.categories[1].categoryURL), opened)
    }

    @Test
    fun theDressesCardsLinkOpensAllTheDressesAndItsButtonTheBrowser() {
        user.dresses += 1
        val card = koin.get<DressesCardViewModelImpl>().run { loaded { get() } }
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = HomeLayoutBinding.bind(LayoutInflater.from(themed).inflate(R.layout.hsc_home_layout, null))
        val opened = mutableListOf<String>()
        DressesCardViewHolder(binding, "", "").bindDressesCard(card, { opened += "all" }, { opened += "browser" }, {})
        // single fails if a label is missing or appears twice, so each tapped text must be unique
        // in the inflated layout.
        fun tap(text: String) = binding.root.allViews.filterIsInstance<TextView>().single { it.text.toString() == text }.performClick()
        tap("Dresses")
        tap("See my dresses")
        assertEquals(listOf("all", "browser"), opened)
    }

    @Test
    fun aFailedLoadIsAMessage() {
        // The backend is expected to reject this session cookie, so the card should report a
        // Message action.
        koin.get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=expired;USER_ID=${user.id}") }
        val checklist = koin.get<CheckListCardViewModelImpl>()
        checklist.loadCard()
        // The value is checked again because await returns the last value on timeout instead of
        // failing.
        assertTrue(checklist.state.await { it?.getContent() is ViewAction.Message }!!.getContent() is ViewAction.Message)
    }

    @Test
    fun theHomeScreenInflatesThroughItsDataBinding() {
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // Inflating by layout id through DataBindingUtil checks that the generated
        // HomeActivityBinding is the binding produced for this layout, with the included profile
        // card bound as HomeCardBindingImpl.
        val binding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            LayoutInflater.from(themed), net.wellavik.launcher.presentation.LayoutIds.fragment_home_screen, null, false)
        val home = binding as net.wellavik.launcher.presentation.databinding.HomeActivityBinding
        assertTrue(home.includedViewProfile is net.wellavik.launcher.presentation.databinding.HomeCardBindingImpl)
    }

    companion object {
        /**
         * One BackendServer serves every test in the class, and Store's data outlives each test,
         * which is why each instance signs up its own user.
         */
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
        @AfterClass @JvmStatic fun stop() = BackendServer.stop()
    }
}
