/*
 * Drives checklist view models against the stub server through a private Koin application. It is
 * built from the app's HTTP, events, tracking, deals and task modules plus local view model
 * definitions, and it is not registered as the global context. Each test instance signs up a fresh
 * user and sets that user's session header on the HttpClient. Each test calls a view model method,
 * waits on its LiveData view state with await, then checks the user's data in Store. The server is
 * started once per class and the Koin application is closed after each test.
 */
package net.wellavik.planner.multi.checklist

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.http_client.httpClientModule
import com.bravatec.android.lib.tracking.di.libTrackingModule
import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_deal.di.createDealsModule
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.GetVendorCategoriesUseCase
import net.wellavik.libraries.lib_events.di.eventsModule
import net.wellavik.libs.core_domain_task.di.taskModule
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.Budget
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseError
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementState
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.AddPostponementTasksViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskEvent
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskViewModelImpl
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.model.SearchTasksState
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailViewState
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModelImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import stubs.server.Expense
import stubs.server.Store

/** Checklist jobs through their view models, wired as checklistModule wires them, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChecklistJobsTest {
    /**
     * Signing up with a nanoTime-based email gives each test its own user, with its own tasks and
     * expenses in Store.
     */
    private val user = Store.signUp("expenses-${System.nanoTime()}@example.com", "secret1")

    // the definitions of checklistModule whose screens are in the build, over the app's task and HTTP modules
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            httpClientModule(),
            eventsModule,
            libTrackingModule(),
            createDealsModule("https://bpapi.portal.example/core/v8/", { true }),
            taskModule("https://bpapi.portal.example/core/v8/", "https://www.portal.example/tools/v1/", { true }),
            module {
                viewModel { AddExpenseViewModel(get(), get()) }
                viewModel { AddPostponementTasksViewModel(get(), get()) }
                viewModel { ManageTaskViewModelImpl(get(), get(), get()) }
                // params.get() takes the first value passed through parametersOf, the task list
                // given to the search at resolution time; the rest come from the graph by type.
                viewModel { params -> SearchTasksViewModel(params.get(), get(), get(), get()) }
                viewModel {
                    // The detail view model is also bound to its TaskDetailViewModel interface, so
                    // tests can resolve it by that type.
                    TaskDetailViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
                } bind TaskDetailViewModel::class
                // core_domain_vendor's module is not in the build yet; the detail's category picker is not used here
                single<GetVendorCategoriesUseCase> {
                    // Single.never never emits or fails, so any vendor-category load stays pending
                    // instead of calling the server.
                    object : GetVendorCategoriesUseCase {
                        override fun <T : Any> getVendorCategories(type: KClass<T>) = Single.never<Result<List<T>, ErrorResponse>>()
                    }
                }
            },
        )
    }.koin.apply {
        val uc = Store.cookies(user)["UC"]
        // Every request from this container carries the user's UC cookie and id, so the stub
        // server ties calls to this user.
        get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
    }

    @After
    fun tearDown() = koin.close()

    /**
     * Runs the main looper's queued work, then checks the current value, returning as soon as the
     * predicate holds. After 15 seconds it returns whatever value is current, leaving the failure
     * to the caller's cast or assertion.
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

    @Test
    fun aNewExpenseIsSavedUnderItsCategory() {
        val form = koin.get<AddExpenseViewModel>()
        form.loadCategories()
        // Categories arrive as Content holding a list, and Music is picked from it by title.
        val categories = (form.viewState.await { it is ViewState.Content<*> } as ViewState.Content<*>).value as List<*>
        val music = categories.filterIsInstance<ExpenseCategory>().first { it.title == "Music" }

        form.onCategorySelected(music)
        form.saveExpense("Wedding band", 1500f)
        // Saving is done when the state becomes Content holding a Budget; the Budget holds the new
        // expense's server id.
        val saved = form.viewState.await { (it as? ViewState.Content<*>)?.value is Budget } as ViewState.Content<*>
        val expense = user.expenses.values.single()
        assertEquals(Budget(expense.id), saved.value)
        assertEquals("Wedding band", expense.title)
        assertEquals(music.budgetId, expense.categoryId)
        // The amount sent as a Float, 1500f, is stored by the server as the Double 1500.0.
        assertEquals(1500.0, expense.estimated, 0.0)
    }

    @Test
    fun anEmptyNameOrAmountIsRejectedBeforeAnythingIsSent() {
        val form = koin.get<AddExpenseViewModel>()
        // An empty name, a zero amount and no category give all three errors, in that order, in a
        // single MultipleErrors state.
        form.saveExpense("", 0f)
        val errors = (form.viewState.await { it is ViewState.MultipleErrors<*> } as ViewState.MultipleErrors<*>).errors
        assertEquals(
            listOf(ExpenseError.InvalidDescription::class, ExpenseError.InvalidEstimatedCost::class, ExpenseError.CategoryNotSelected::class),
            errors.map { it::class },
        )

        form.onCategorySelected(ExpenseCategory(1, "Banquet"))
        form.saveExpense("Dinner", 0f)
        // With a category chosen and a name given, only the cost error is left. The server still
        // has no expense, since validation fails before any request.
        val second = (form.viewState.await { (it as? ViewState.MultipleErrors<*>)?.errors?.size == 1 } as ViewState.MultipleErrors<*>).errors
        assertTrue(second.single() is ExpenseError.InvalidEstimatedCost)
        assertTrue(user.expenses.isEmpty())
    }

    @Test
    fun aTaskIsCreatedFromTheFormOnlyWhenItsTitleIsLongEnough() {
        val form = koin.get<ManageTaskViewModelImpl>()
        form.getFormData()
        val data = ((form.viewState.await { it is ViewState.Content<*> } as ViewState.Content<*>).value as ManageTaskEvent.SubmitForm).form
        val before = user.tasks.size
        // The first period and category offered by the loaded form are used.
        form.period = data.periods.first()
        form.category = data.categories.first()

        // A three-letter title is refused: after the looper runs, the state is not Loading and the
        // user's task count is unchanged.
        form.title = "Ham"
        form.saveTask()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.viewState.value !is ViewState.Loading)
        assertEquals(before, user.tasks.size)

        // A 13-character title is accepted. The created task's id comes from the EditTask event
        // and is used to read the task back from Store.
        form.title = "Book the band"
        form.saveTask()
        val created = ((form.viewState.await { (it as? ViewState.Content<*>)?.value is ManageTaskEvent.EditTask } as ViewState.Content<*>).value as ManageTaskEvent.EditTask).item
        val task = user.tasks.getValue(created.taskId)
        assertEquals("Book the band", task.title)
        assertEquals(data.categories.first().id, task.categoryId)
        assertEquals(data.periods.first().id, task.periodId)
    }

    @Test
    fun postponedTasksAreShownAndAddedBackToTheChecklist() {
        // The user's first stored task is marked postponed directly in Store, so it is the only
        // one the catch-up screen lists.
        val postponed = user.tasks.values.first().apply { postponed = true }
        val catchUp = koin.get<AddPostponementTasksViewModel>()
        catchUp.getContent()
        val loaded = (catchUp.viewState.await { it is ViewState.Content<*> } as ViewState.Content<*>).value as PostponementState.Loaded
        assertEquals(listOf(postponed.title), loaded.value.taskList)

        // Adding the tasks back ends in the Added state and clears the postponed flag on the
        // server.
        catchUp.createPostponementTasks()
        catchUp.viewState.await { (it as? ViewState.Content<*>)?.value == PostponementState.Added }
        assertTrue(user.tasks.values.none { it.postponed })
    }

    @Test
    fun searchFindsTasksByNameAndMarksOneDoneAndBackOnTheServer() {
        // The full task list is fetched synchronously through the use case, and the groups are
        // flattened into a single list.
        val tasks = (koin.get<GetAllTasksUseCase>().execute(TaskResponse::class).blockingGet() as Success).value.taskGroups.flatMap { it.items }
        val target = tasks.first()
        // Three letters from inside the title, uppercased. For a title Flowers the query would be
        // LOW, so matching has to ignore case; a title shorter than four characters would make
        // substring throw.
        val query = target.title.substring(1, 4).uppercase()
        val search = koin.get<SearchTasksViewModel> { parametersOf(tasks) }

        search.searchTasks(query)
        val found = ((search.getViewState().await { it is ViewState.Content<*> } as ViewState.Content<*>).value as SearchTasksState.TasksLoaded).tasks
        assertTrue(found.contains(target))
        assertTrue(found.all { it.title.contains(query, ignoreCase = true) })

        // The first toggle marks the task completed on the server. The state reports selected
        // true, and the view model records that a task changed.
        search.changeTaskStatus(target.taskId)
        search.getViewState().await { ((it as? ViewState.Content<*>)?.value as? SearchTasksState.CategorySelected)?.selected == true }
        assertTrue(user.tasks.getValue(target.taskId).completed)
        assertTrue(search.hasTaskChanged())

        // A second toggle on the same task sets it back to not completed.
        search.changeTaskStatus(target.taskId)
        search.getViewState().await { ((it as? ViewState.Content<*>)?.value as? SearchTasksState.CategorySelected)?.selected == false }
        assertEquals(false, user.tasks.getValue(target.taskId).completed)
    }

    @Test
    fun aNoteIsAddedToATaskFromItsDetail() {
        val task = user.tasks.values.first()
        val detail = koin.get<TaskDetailViewModel>()
        // The task id must be set before onRefresh, which loads that task's detail.
        detail.setTaskId(task.id)
        detail.onRefresh()
        val shown = detail.getViewState().await { (it as? ViewState.Content<*>)?.value is TaskDetailViewState.Detail }
        assertEquals(task.title, ((shown as ViewState.Content<*>).value as TaskDetailViewState.Detail).detail.taskDetail.title)
        assertEquals(task.title, detail.taskName)

        // The note is saved through the server and shows up in a refreshed Detail state as well as
        // on the stored task.
        detail.saveTextInput("Call the florist")
        val updated = detail.getViewState().await {
            ((it as? ViewState.Content<*>)?.value as? TaskDetailViewState.Detail)?.detail?.taskDetail?.note == "Call the florist"
        }
        assertTrue(updated is ViewState.Content<*>)
        assertEquals("Call the florist", task.note)
    }

    @Test
    fun anExistingExpenseIsRelatedAndTheTaskDeletedFromItsDetail() {
        val task = user.tasks.values.first()
        // The expense is put straight into Store, so the detail links to something that already
        // exists on the server.
        val flowers = Expense(Store.nextId(), "Flowers", 1, 300.0).also { user.expenses[it.id] = it }
        val detail = koin.get<TaskDetailViewModel>()
        detail.setTaskId(task.id)

        // linkBudget ends in a Detail state, and the task's budgetId on the server is then the
        // expense id.
        detail.linkBudget(flowers.id)
        detail.getViewState().await { (it as? ViewState.Content<*>)?.value is TaskDetailViewState.Detail }
        assertEquals(flowers.id, task.budgetId)

        // Deleting ends in the Dismissed state and removes the task from the user's tasks.
        detail.onDelete()
        detail.getViewState().await { (it as? ViewState.Content<*>)?.value == TaskDetailViewState.Dismissed }
        assertTrue(task.id !in user.tasks)
    }

    companion object {
        /**
         * Starts the stub server before the first test of the class.
         */
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
    }
}
