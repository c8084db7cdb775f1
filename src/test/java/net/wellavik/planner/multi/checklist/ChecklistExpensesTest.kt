package net.wellavik.planner.multi.checklist

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.http_client.httpClientModule
import net.wellavik.libs.core_domain_task.di.taskModule
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.Budget
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseError
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import stubs.server.Store

/** The task detail's new-expense form, through its view model against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChecklistExpensesTest {
    private val user = Store.signUp("expenses-${System.nanoTime()}@example.com", "secret1")

    // the new-expense definition of checklistModule, over the app's task and HTTP modules
    private val koin = koinApplication {
        modules(
            httpClientModule(),
            taskModule("https://bpapi.portal.example/core/v8/", "https://www.portal.example/tools/v1/", { true }),
            module {
                viewModel { AddExpenseViewModel(get(), get()) }
            },
        )
    }.koin.apply {
        val uc = Store.cookies(user)["UC"]
        get<HttpClient>().dynamicHeaders = listOf { HttpHeader("x-app-session-cookie", "UC=$uc;USER_ID=${user.id}") }
    }

    @After
    fun tearDown() = koin.close()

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
        val categories = (form.viewState.await { it is ViewState.Content<*> } as ViewState.Content<*>).value as List<*>
        val music = categories.filterIsInstance<ExpenseCategory>().first { it.title == "Music" }

        form.onCategorySelected(music)
        form.saveExpense("Wedding band", 1500f)
        val saved = form.viewState.await { (it as? ViewState.Content<*>)?.value is Budget } as ViewState.Content<*>
        val expense = user.expenses.values.single()
        assertEquals(Budget(expense.id), saved.value)
        assertEquals("Wedding band", expense.title)
        assertEquals(music.budgetId, expense.categoryId)
        assertEquals(1500.0, expense.estimated, 0.0)
    }

    @Test
    fun anEmptyNameOrAmountIsRejectedBeforeAnythingIsSent() {
        val form = koin.get<AddExpenseViewModel>()
        form.saveExpense("", 0f)
        val errors = (form.viewState.await { it is ViewState.MultipleErrors<*> } as ViewState.MultipleErrors<*>).errors
        assertEquals(
            listOf(ExpenseError.InvalidDescription::class, ExpenseError.InvalidEstimatedCost::class, ExpenseError.CategoryNotSelected::class),
            errors.map { it::class },
        )

        form.onCategorySelected(ExpenseCategory(1, "Banquet"))
        form.saveExpense("Dinner", 0f)
        val second = (form.viewState.await { (it as? ViewState.MultipleErrors<*>)?.errors?.size == 1 } as ViewState.MultipleErrors<*>).errors
        assertTrue(second.single() is ExpenseError.InvalidEstimatedCost)
        assertTrue(user.expenses.isEmpty())
    }

    companion object {
        @BeforeClass @JvmStatic fun start() = BackendServer.start()
    }
}
