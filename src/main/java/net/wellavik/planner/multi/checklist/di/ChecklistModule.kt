/*
 * Koin module of the checklist screens. A viewModel definition hands each requesting owner one
 * instance kept in that owner's ViewModelStore, while a factory builds a new object on every
 * request. Each get() resolves a constructor argument by its parameter type from the loaded
 * modules; a type with no definition fails only when that view model is first requested, not when
 * the module loads.
 */
package net.wellavik.planner.multi.checklist.di

import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.AddPostponementTasksViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseListViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskViewModelImpl
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.SearchTasksAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.ArticleAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.DealAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.RecommendedVendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.VendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The checklist screens' view models and adapters. The use cases come from taskModule, the vendor
 * and deal modules; events, analytics and preferences from the app's modules.
 */
val checklistModule = module {
    viewModel { ChecklistViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // params.get() takes the first value the caller passes with parametersOf; requesting
    // SearchTasksViewModel without that parameter fails at creation.
    viewModel { params -> SearchTasksViewModel(params.get(), get(), get(), get()) }
    viewModel { AddExpenseViewModel(get(), get()) }
    viewModel { ExpenseListViewModel(get()) }
    viewModel { AddPostponementTasksViewModel(get(), get()) }
    viewModel { ManageTaskViewModelImpl(get(), get(), get()) }
    // The bind adds TaskDetailViewModel as a second type for this definition, so requests for the
    // interface and for TaskDetailViewModelImpl both resolve here.
    viewModel {
        TaskDetailViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind TaskDetailViewModel::class
    // Being factories, the adapters are never shared: every injection site gets its own instance
    // and its own item state.
    factory { SearchTasksAdapter() }
    factory { AddRelatedExpenseAdapter() }
    factory { VendorAdapter() }
    factory { ArticleAdapter() }
    factory { RecommendedVendorAdapter() }
    factory { DealAdapter() }
}
