/*
 * Builds a Koin module that wires the task domain from three caller-supplied values. One remote
 * data source singleton is built from those values and an HttpClient resolved from the container.
 * Repository singletons are layered over it, and each use case is a factory resolved through its
 * interface binding. Each untyped get() resolves by the parameter type of the constructor it
 * feeds. If no definition exists for that type, Koin throws when the definition is first built,
 * not when the module is loaded. HttpClient is not declared in this module, so another loaded
 * module must provide it.
 */
package net.wellavik.libs.core_domain_task.di

import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSourceImpl
import net.wellavik.libs.core_domain_task.data.repositories.BudgetRepositoryImpl
import net.wellavik.libs.core_domain_task.data.repositories.BudgetTaskRepositoryImpl
import net.wellavik.libs.core_domain_task.data.repositories.CategoryTaskRepositoryImpl
import net.wellavik.libs.core_domain_task.data.repositories.TaskRepositoryImpl
import net.wellavik.libs.core_domain_task.domain.repositories.ExpenseRepository
import net.wellavik.libs.core_domain_task.domain.repositories.CategoryTaskRepository
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetTaskRepository
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCase
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTaskImpl
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTaskImpl
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNoteUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.ExpenseCategoryListUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.ExpenseCategoryListUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.ExpenseListUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.ExpenseListUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCase
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.PostponedTaskInfoUseCase
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.PostponedTaskInfoUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCase
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.linkbudget.LinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.linkbudget.LinkBudgetUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.linkcategory.LinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.linkcategory.LinkCategoryUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Singletons here are built lazily on first resolution, since createdAtStart is false.
 */
fun taskModule(
    coreApiUrl: String,
    toolsApiUrl: String,
    isInternetAvailable: () -> Boolean,
) = module(createdAtStart = false) {
    // The lambda captures coreApiUrl, toolsApiUrl and isInternetAvailable from taskModule. Because
    // this is a single, the values seen at first resolution stay for the life of the Koin
    // application. Using other URLs means building a new module with taskModule.
    // isInternetAvailable is passed as a function, not a Boolean, so its answer is not fixed when
    // the module is built.
    single {
        // Arguments are positional. coreApiUrl and toolsApiUrl are both Strings, so swapping them
        // would still compile and the compiler would not catch the mix-up.
        RemoteTaskDataSourceImpl(
            get<HttpClient>(),
            coreApiUrl,
            toolsApiUrl,
            isInternetAvailable,
        )
    } bind RemoteTaskDataSource::class

    // Repositories
    single { BudgetTaskRepositoryImpl(get()) } bind BudgetTaskRepository::class
    // The bound interface here does not share the implementation class name: a use case asking for
    // ExpenseRepository gets BudgetRepositoryImpl.
    single { BudgetRepositoryImpl(get()) } bind ExpenseRepository::class
    // Like the other repository singles, this gets one instance per Koin application, and that
    // instance is reused by every use case whose constructor asks for its bound type.
    single { CategoryTaskRepositoryImpl(get()) } bind CategoryTaskRepository::class
    // The explicit type argument makes this resolve through the RemoteTaskDataSource binding
    // above. It receives that same single instance rather than a new data source.
    single { TaskRepositoryImpl(get<RemoteTaskDataSource>()) } bind TaskRepository::class

    // Use Cases
    factory { AddExpenseUseCaseImpl(get()) } bind AddExpenseUseCase::class

    // Use cases are factories, so every get or inject builds a new instance and nothing is cached
    // between callers. Dependencies they resolve from the singles above are still shared.
    factory { AddNoteUseCaseImpl(get()) } bind AddNoteUseCase::class

    factory { DeleteNoteUseCaseImpl(get()) } bind DeleteNoteUseCase::class

    factory { ExpenseCategoryListUseCaseImpl(get()) } bind ExpenseCategoryListUseCase::class

    factory { ExpenseListUseCaseImpl(get()) } bind ExpenseListUseCase::class

    factory { UnlinkBudgetUseCaseImpl(get()) } bind UnlinkBudgetUseCase::class

    factory { LinkBudgetUseCaseImpl(get()) } bind LinkBudgetUseCase::class

    factory { UnlinkCategoryUseCaseImpl(get()) } bind UnlinkCategoryUseCase::class

    factory { LinkCategoryUseCaseImpl(get()) } bind LinkCategoryUseCase::class

    // The implementation names here lack the UseCase suffix, but the bindings still expose them as
    // CompleteTaskUseCase and IncompleteTaskUseCase. Callers can resolve them by that interface or
    // by the concrete class.
    factory { CompleteTaskImpl(get()) } bind CompleteTaskUseCase::class

    factory { IncompleteTaskImpl(get()) } bind IncompleteTaskUseCase::class

    factory { DeleteTaskUseCaseImpl(get()) } bind DeleteTaskUseCase::class

    factory { GetTaskDetailUseCaseImpl(get()) } bind GetTaskDetailUseCase::class

    factory { GetAllTasksUseCaseImpl(get()) } bind GetAllTasksUseCase::class

    factory { GetNewTaskFormDataUseCaseImpl(get()) } bind GetNewTaskFormDataUseCase::class

    // Form data and task creation are separate factories, so a caller that needs both resolves two
    // independent instances.
    factory { CreateNewTaskUseCaseImpl(get()) } bind CreateNewTaskUseCase::class

    factory { EditTaskUseCaseImpl(get()) } bind EditTaskUseCase::class

    factory { PostponedTaskInfoUseCaseImpl(get()) } bind PostponedTaskInfoUseCase::class

    // Any new use case added here must name its interface with bind. Without it, the definition is
    // resolvable only by its concrete class, and injecting the interface fails at resolution time.
    factory { AddPostponedTasksUseCaseImpl(get()) } bind AddPostponedTasksUseCase::class
}
