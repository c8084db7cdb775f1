/*
 * Shows one checklist task in a single ChecklistScreenBinding layout and turns the view model's
 * states into view changes. onCreateView inflates the binding, and onViewCreated wires adapters
 * and click handlers, starts observing the view model's LiveData and asks it to load the task
 * whose id newInstance stored. Each emitted ViewState goes either to handleError or to
 * renderContent, whose Detail branch fans out to the bind methods for task data, vendor category,
 * budget, vendors, articles, banners and the search promotion. User actions go back to the view
 * model (complete, delete, link, note), while link taps are posted to the shared EventsStore as
 * subtitleText rather than opened here. The binding is nulled in onDestroyView, so every view
 * access goes through a null check.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.animateStrike
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.getDrawableFromMipmap
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showProgress
import com.bravatec.android.lib.android.extensions.showSnackbar
import com.bravatec.android.lib.android.extensions.strikeText
import com.bravatec.android.lib.android.extensions.toPx
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toDate
import com.bravatec.android.lib.base.extensions.toString
import com.bravatec.android.lib.design_system.classes.ComponentTheme
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistScreenBinding
import net.wellavik.planner.multi.checklist.extensions.showVendorSearch
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.Budget
import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.AddNewExpenseDialog
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.AddRelatedExpenseFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.ArticleAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.DealAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.RecommendedVendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.VendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.RecommendedVendorViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailViewState
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModel
import net.wellavik.planner.multi.checklist.presentation.views.BannerAccommodationView
import net.wellavik.planner.multi.checklist.presentation.views.BannerWebsiteView
import net.wellavik.planner.ui.fragments.selectors.custom.SelectorCustomDialog
import net.wellavik.planner.ui.fragments.selectors.custom.SelectorCustomItem
import net.wellavik.planner.ui.views.banners.BannerGenericView
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * Screen shown through the deep navigation controller; callers receive results through the public
 * listener fields, so those must be assigned before the events they report can happen.
 */
class TaskDetailFragment : Fragment(), DeepScreen, DeepNavigationController.Callback, TaskDetailAccessibility {

    private val viewModel: TaskDetailViewModel by inject()
    /**
     * The adapters are injected rather than built here; setupViews assigns their click lambdas
     * before it attaches each one to its RecyclerView.
     */
    private val savedVendorsAdapter: VendorAdapter by inject()

    private val events: EventsStore by inject()
    private val navigator: PlannerDeepNavigationController by inject()
    /**
     * Read only in setupViews and setupToolbar, so the layout variant it selects is fixed for the
     * life of one view.
     */
    val flagSystemManager: FeatureFlags by inject()
    /**
     * Called only on a DetailNotFound error, not on ordinary back navigation, which goes through
     * goBack.
     */
    var onBackListener: (() -> Unit)? = null
    private var onTitleChangedListener: ((String) -> Unit)? = null
    /**
     * Receives taskPosition after the view model reports Dismissed, right after goBack.
     */
    var onDismissListener: ((Int) -> Unit)? = null
    /**
     * Rebuilt by each bindTaskDetail so edit taps open the editor with the latest TaskDetail; it
     * stays null until the first Detail state, so earlier taps do nothing.
     */
    private var onEditClick: (() -> Unit)? = null

    /**
     * Called with (taskPosition, null) when the completion status changes, and with (taskPosition,
     * the view model's taskPosition) after an edit is saved.
     */
    var onTaskUpdatedListener: ((Int, Int?) -> Unit)? = null

    private val articlesAdapter: ArticleAdapter by inject()
    private val recommendedVendorsAdapter: RecommendedVendorAdapter by inject()
    private val dealsAdapter: DealAdapter by inject()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ChecklistScreenBinding? = null
    /**
     * Position of this task in the caller's list, set by the caller; -1 when unset. It is only
     * handed back through the listeners, never used to look data up here.
     */
    var taskPosition: Int = -1
    /**
     * Set only by newInstance, so it stays 0 when the fragment is built another way. Passed to the
     * view model before the first refresh and also used in the CTA tracking label.
     */
    private var taskId: Int = 0

    override fun onReturnFromScreen(isFirstTime: Boolean, isRestore: Boolean) {
        super.onReturnFromScreen(isFirstTime, isRestore)
        // Each return to this screen posts a fresh locationEnabled event carrying true.
        events.locationEnabled.postValue(ConsumableEvent(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is assigned in onCreateView, which runs before this callback, so setupViews runs
        // whenever a view exists.
        binding?.let {
            setupViews(it)
        }

        // Observation starts before the task id is set and a refresh requested, so the states that
        // refresh produces reach renderContent.
        observeViewState()

        viewModel.setTaskId(taskId)
        viewModel.onRefresh()
    }

    private fun setupViews(binding: ChecklistScreenBinding) {
        // Draws the strike from the view model's current status before any content arrives;
        // setCompleted redraws it for each status.
        bindTitleStrike(binding.titleText)

        val verticalSpacing = resources.getDimension(R.dimen.spacingMedium).toInt()

        setupToolbar(binding.toolbar)
        savedVendorsAdapter.onItemClick = {
            openUrl(it.url)
        }
        binding.footerSection.checklistRecyclerView.apply {
            adapter = savedVendorsAdapter
            addSpaceBetweenItems(verticalSpacing)
        }
        // Accepting a deal marks it checked and redraws the whole list at once, then tracks the
        // tap and asks the view model to accept it by dealId.
        dealsAdapter.onActionClick = {
            it.isChecked = true
            dealsAdapter.notifyDataSetChanged()
            viewModel.trackClick(
                "Checklist",
                getString(R.string.tracking_checklist_detail_accept_deal)
            )
            viewModel.acceptDeal(it.dealId)
        }
        binding.exportSection.recyclerView.apply {
            adapter = dealsAdapter
            addSpaceBetweenItems(verticalSpacing)
        }
        articlesAdapter.onItemClick = {
            openUrl(it.link)
        }
        binding.shareSection.recyclerView.apply {
            adapter = articlesAdapter
            addSpaceBetweenItems(verticalSpacing)
        }
        recommendedVendorsAdapter.onItemClick = {
            openUrl(it.url)
        }
        binding.reminderSection.recyclerView.apply {
            adapter = recommendedVendorsAdapter
            addSpaceBetweenItems(verticalSpacing)
        }

        // With the new checklist flag on, contentLayout is shown and the footer text and notes
        // content are hidden; with it off, the reverse. The same flag decides whether the toolbar
        // menu is inflated.
        binding.contentLayout.visibleOrGone(flagSystemManager.isNewChecklistEnabled)
        binding.tasksSection.footerText.visibleOrGone(!flagSystemManager.isNewChecklistEnabled)
        binding.notesSection.content.visibleOrGone(!flagSystemManager.isNewChecklistEnabled)

        // This tap only requests the categories; the picker opens later, when the view model emits
        // VendorCategories.
        binding.secondImageText.setSafeOnClickListener {
            viewModel.trackClick("PlanningToolsAuthed", getString(R.string.tracking_checklist_detail_add_vendor_category))
            viewModel.requestVendorCategories()
        }

        binding.firstImageText.setSafeOnClickListener {
            showAddRelatedExpense()
        }

        // backButton is nullable in the binding, so no listener is set in layouts that lack it.
        binding.notesSection.backButton?.setSafeOnClickListener {
            onEditClick?.invoke()
        }

        binding.notesSection.closeButton.setSafeOnClickListener {
            showDeleteConfirmDialog()
        }
    }

    private fun observeViewState() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // a new view.
        viewModel.getViewState().observe(viewLifecycleOwner) {
            binding?.run {
                // These three views are updated on every state, Loading and Error included, before
                // the state-specific handling below. checkView stays in the layout as invisible
                // for an open task, while bottomLayout is removed as gone.
                loadingView.visibleOrGone(it is ViewState.Loading)
                checkView.visibleOrInvisible(viewModel.isCompleted())
                bottomLayout.visibleOrGone(viewModel.isCompleted())
            }

            // An error of any other type is ignored; a Loading state reaches only the visibility
            // updates above.
            if (it is ViewState.Error<*>) {
                (it.error as? TaskDetailError)?.let(::handleError)
            } else if (it is ViewState.Content<*>) {
                renderContent(it)
            }
        }
    }

    private fun renderContent(it: ViewState.Content<*>) {
        // Detail redraws the whole screen; every other state is a single action or a partial
        // update.
        when (val viewState = it.value) {
            is TaskDetailViewState.Detail -> {

                // bindTaskDetail runs first because it sets onEditClick and decides which vendor
                // and budget sections are visible for the binders that follow.
                bindTaskDetail(viewState.detail.taskDetail)
                bindRelatedVendorCategory(viewState.detail.relatedVendorCategory)
                bindBudget(viewState.detail.relatedBudget)
                bindSavedVendors(viewState.detail.savedVendors)
                bindRecommendedVendors(viewState.detail.recommendedVendors)
                bindArticles(viewState.detail.relatedArticles)
                bindSearchMultilead(viewState.detail.searchMultileadVendors)
                // The title passed to the caller comes from the view model, not from this state.
                onTitleChangedListener?.invoke(viewModel.taskName)
            }
            is TaskDetailViewState.Idle, TaskDetailViewState.Refreshing -> {
                // Idle and Refreshing each trigger another refresh, so the screen keeps requesting
                // data until the view model emits some other state.
                viewModel.onRefresh()
            }
            is TaskDetailViewState.WaitingTaskStatus -> {
                // While the status change is pending, a progress indicator replaces the toggle
                // text and both toggles lose their click listeners, so a second tap cannot start
                // another change. setCompleted, reached from Item or a StatusNotChanged error,
                // puts the listeners back.
                binding?.let { screen ->
                    screen.notesSection.titleView.let {
                        it.showProgress(
                            tintColor = screen.notesSection.titleView.currentTextColor
                        )
                        it.setOnClickListener(null)
                    }

                    screen.checkView.let {
                        // Animates only when the box does not already show the target: toCompleted
                        // true with the box unchecked animates both the box and the title strike,
                        // while a box that already matches is left alone.
                        if (viewState.toCompleted != it.isChecked()) {
                            it.setCheckedAnimated(viewState.toCompleted)
                            screen.titleText.animateStrike(viewState.toCompleted)
                        }
                        it.setOnClickListener(null)
                    }
                }
            }
            is TaskDetailViewState.Item -> {
                // Reports the status change with a null second argument, unlike an edit, which
                // passes the view model's new position.
                onTaskUpdatedListener?.invoke(taskPosition, null)

                setCompleted(viewState.completed)

                // Completing a task that has a vendor category opens vendor search for it;
                // uncompleting, or a null category, opens nothing.
                viewState.vendorCategory?.let {
                    if (viewState.completed) {
                        showVendorSearch(
                            VendorSearchCategory(
                                categoryId = it.categoryId,
                                name = it.title,
                                icon = it.iconName
                            )
                        )
                    }
                }
            }
            is TaskDetailViewState.VendorCategories -> {
                // A null category list opens no picker.
                viewState.categories?.let { showCategoryPicker(it) }
            }
            is TaskDetailViewState.UpdateDeals -> {
                updateDeals(viewState.deals)
                // filterSection is shown only when the list is empty, the opposite of
                // exportSection, which updateDeals shows only when it is not empty.
                binding?.filterSection?.root?.visibleOrGone(viewState.deals.isEmpty())
            }
            is TaskDetailViewState.Dismissed -> {
                // Navigates back first, then reports the dismissal with this task's position.
                goBack()
                onDismissListener?.invoke(taskPosition)
            }
        }
    }

    /**
     * Every error except DetailNotFound keeps the screen open and shows a snackbar.
     */
    private fun handleError(error: TaskDetailError) {
        when (error) {
            is TaskDetailError.DetailNotFound -> {
                onBackListener?.invoke()
            }
            is TaskDetailError.StatusNotChanged -> {
                // Restores the toggles to the status carried by the error, which also reinstalls
                // the click listeners removed during WaitingTaskStatus.
                setCompleted(error.completed)
                showSnackbar(R.string.changing_status_error)
            }
            is TaskDetailError.TaskNotDeleted -> showSnackbar(R.string.deleting_task_error)
            is TaskDetailError.NoteNotDeleted -> showSnackbar(R.string.deleting_note_error)
            is TaskDetailError.NoteNotAdded -> showSnackbar(R.string.adding_note_error)
            is TaskDetailError.BudgetNotLinked -> showSnackbar(R.string.link_budget_error)
            is TaskDetailError.BudgetNotUnlinked -> showSnackbar(R.string.unlink_budget_error)
            is TaskDetailError.CategoryNotLinked -> showSnackbar(R.string.link_category_error)
            is TaskDetailError.CategoryNotUnlinked -> showSnackbar(R.string.unlink_category_error)
            is TaskDetailError.DealNotSubscribed -> showSnackbar(R.string.deal_subscribe_error)
        }
    }

    private fun showCategoryPicker(categories: List<VendorCategory>) {
        // Items are added in category order, so a position chosen in the picker is also an index
        // into categories.
        val items = ArrayList<SelectorCustomItem.Item>()
        categories.forEach {
            items.add(
                SelectorCustomItem.Item(
                    it.title,
                    context?.getDrawableFromMipmap(it.iconName)
                )
            )
        }
        val title = getString(R.string.checklist_add_vendor_category_title)
        val dialog = SelectorCustomDialog.newInstance(title, items)
        dialog.also {
            it.setOnSelected { position ->
                if (position < categories.size) {
                    viewModel.selectOption(categories[position].categoryId)
                }
            }
            it.show(
                childFragmentManager.beginTransaction(),
                SelectorCustomDialog::class.java.simpleName
            )
        }
    }

    /**
     * Query and filter changes post the new text or url as subtitleText; a submitted search makes
     * the view model close the screen.
     */
    private fun showVendorSearch(category: VendorSearchCategory) {
        category.showVendorSearch(
            childFragmentManager,
            onQueryChanged = {
                events.subtitleText.value = ConsumableEvent(it)
            },
            onTextSubmitted = {
                viewModel.onClose()
            },
            onFilterChanged = { _, url ->
                events.subtitleText.value = ConsumableEvent(url)
            }
        )
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationContentDescription(R.string.content_description_back)
        toolbar.setNavigationOnClickListener {
            // Back navigation is ignored while the task status is being updated
            val isWaitingStatus = (viewModel.getViewState().value as? ViewState.Content<*>)?.value is
                TaskDetailViewState.WaitingTaskStatus
            if (!isWaitingStatus) goBack()
        }

        // The edit and delete items exist only when the menu is inflated below, so with the flag
        // off this listener never sees them.
        toolbar.setSafeOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit -> {
                    onEditClick?.invoke()
                    true
                }
                R.id.delete -> {
                    showDeleteConfirmDialog()
                    true
                }
                else ->
                    false
            }
        }
        if (flagSystemManager.isNewChecklistEnabled)
            toolbar.inflateMenu(R.menu.menu_checklist)

        // Tapping the toolbar itself scrolls the content back to the top.
        toolbar.setSafeOnClickListener {
            binding?.scrollView?.scrollTo(0, 0)
        }
    }

    private fun updateDeals(deals: List<Deal>) {
        // exportSection is hidden when the list is empty; the adapter still gets the empty list.
        dealsAdapter.replaceItems(deals)
        binding?.exportSection?.layoutContainer?.visibleOrGone(deals.isNotEmpty())
    }

    /**
     * Fills summarySection, which bindTaskDetail shows only for BudgetState.CATEGORY; the values
     * are written either way.
     */
    private fun bindBudget(budget: Budget) {
        binding?.summarySection?.let {
            it.imageTextView.text = budget.category
            val actionView = it.imageTextView.actionView
            actionView.contentDescription = getString(R.string.content_description_more)
            actionView.setSafeOnClickListener {
                showRemoveBudgetDialog()
            }

            it.firstPriceView.title = budget.estimatedCost.title
            it.firstPriceView.value = budget.estimatedCost.price
            it.secondPriceView.title = budget.paid.title
            it.secondPriceView.value = budget.paid.price
        }
    }

    private fun bindTaskDetail(taskDetail: TaskDetail) {
        // The closure captures this taskDetail, so later edit taps open the editor with the most
        // recently bound data.
        onEditClick = { onEditClickFor(taskDetail) }
        binding?.run {
            titleText.text = taskDetail.title
            tasksSection.footerText.text = taskDetail.title
            // Link taps inside the description are posted as subtitleText, like the other URLs on
            // this screen.
            tasksSection.optionOne.setHtml(taskDetail.description) {
                events.subtitleText.postValue(ConsumableEvent(it))
            }
            tasksSection.optionOne.visibleOrGone(taskDetail.description.isNotEmpty())
            // A positive date is read as epoch seconds and formatted; zero or a negative value
            // falls back to the period's text, so a date of 0 shows period.text.
            val period = if (taskDetail.date > 0) {
                taskDetail.date.toDate(TimeUnit.SECONDS).toString(1)
            } else {
                taskDetail.period.text
            }
            tasksSection.optionTwo.text = period
            tasksSection.optionTwo.setSafeOnClickListener {
                onEditClick?.invoke()
            }

            tasksSection.optionThree.text = taskDetail.category.text
            tasksSection.optionThree.setSafeOnClickListener {
                onEditClick?.invoke()
            }

            // An empty note shows the add-a-note prompt instead, or null when the context is gone.
            tasksSection.optionFour.text =
                taskDetail.note.takeIf { it.isNotEmpty() } ?: context?.getString(R.string.add_a_note)

            // A saved note gets a filled background, while the prompt gets a transparent one.
            context?.let {
                binding?.tasksSection?.optionFour?.textBackgroundColor =
                    it.color(if (taskDetail.note.isNotEmpty()) R.color.ghostWhite else android.R.color.transparent)
            }

            tasksSection.optionFour?.setSafeOnClickListener {
                showNoteDialog()
            }

            // Each state value shows at most one of these three views: BUTTON the add button,
            // CATEGORY the category cards, VENDOR the hired vendor card.
            secondImageText.visibleOrGone(taskDetail.relatedVendorCategoryState == TaskDetail.VendorCategoryState.BUTTON)
            guestsSection.content.visibleOrGone(taskDetail.relatedVendorCategoryState == TaskDetail.VendorCategoryState.CATEGORY)
            budgetSection.content.visibleOrGone(taskDetail.relatedVendorCategoryState == TaskDetail.VendorCategoryState.VENDOR)

            // The budget follows the same scheme: BUTTON shows the add button, CATEGORY the budget
            // summary.
            firstImageText.visibleOrGone(taskDetail.relatedBudgetState == TaskDetail.BudgetState.BUTTON)
            summarySection.layoutContainer.visibleOrGone(taskDetail.relatedBudgetState == TaskDetail.BudgetState.CATEGORY)

            bindBanner(taskDetail.banner)
            // Runs last, so the toggles reflect the loaded status and receive their click
            // listeners.
            setCompleted(taskDetail.isCompleted)
        }
    }

    private fun bindRecommendedVendors(recommendedVendors: TaskDetailResponse.RecommendedVendors) {
        binding?.reminderSection?.let {
            // With no items, the whole section is hidden.
            it.contentLayout.visibleOrGone(recommendedVendors.items.isNotEmpty())
            it.titleText.text = recommendedVendors.title
            it.secondText.visibleOrGone(recommendedVendors.subtitle.isNotEmpty())
            it.secondText.text = recommendedVendors.subtitle
            it.firstText.setSafeOnClickListener {
                openUrl(recommendedVendors.button.url)
            }
            // Exactly one item gets the standalone vendor card, while zero or two or more use the
            // list. Three items fill the adapter and scroll it to the start; a single item is
            // bound straight into recommendedVendor, and the adapter keeps its previous items.
            it.recyclerView.visibleOrGone(recommendedVendors.items.size != 1)
            it.recommendedVendor.visibleOrGone(recommendedVendors.items.size == 1)
            if (recommendedVendors.items.size == 1) {
                RecommendedVendorViewHolder(it.recommendedVendor).bindVendor(
                    recommendedVendors.items.first()
                )
                it.recommendedVendor.addAnimationWhenTapWithAction { openUrl(recommendedVendors.items.first().url) }
            } else {
                recommendedVendorsAdapter.replaceItems(recommendedVendors.items)
                // Returns to the first item after the list is replaced.
                it.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun bindArticles(relatedArticles: TaskDetailResponse.RelatedArticles) {
        binding?.shareSection?.let {
            it.layoutContainer.visibleOrGone(relatedArticles.articles.isNotEmpty())
            it.titleText.text = relatedArticles.title
            it.descriptionText.setSafeOnClickListener {
                openUrl(relatedArticles.viewAll.url)
            }
        }
        // The adapter is filled even when the section is hidden or the binding is gone.
        articlesAdapter.replaceItems(relatedArticles.articles)
    }

    private fun bindRelatedVendorCategory(relatedVendorCategory: TaskDetailResponse.RelatedVendorCategory) {
        binding?.let {
            it.budgetSection.vendorInfo.imageUrl = relatedVendorCategory.vendor.imageUrl
            it.budgetSection.vendorInfo.name = relatedVendorCategory.vendor.name
            it.budgetSection.vendorInfo.location = relatedVendorCategory.vendor.location
            it.budgetSection.vendorInfo.numOfReviews = relatedVendorCategory.vendor.numOfReviews
            // Negative rates become null and the rest are divided by 100, so 450 gives 4.5 and 0
            // gives 0.
            it.budgetSection.vendorInfo.rating =
                relatedVendorCategory.vendor.rate.takeIf { rate -> rate.toFloat() >= 0f }?.let { rate -> rate.toFloat() / 100 }

            // The category card gets the button link action here, and the vendor URL action below
            // when that URL is non-empty. When both are set, only the button link action is registered.
            relatedVendorCategory.buttonLink.url.takeIf { url -> url.isNotEmpty() }?.let { url ->
                it.guestsSection.firstCard.addAnimationWhenTapWithAction {
                    viewModel.trackClick(
                        "PlanningToolsAuthed",
                        getString(R.string.tracking_label_no_search_vendor_category, relatedVendorCategory.nameForTracking)
                    )
                    openUrl(url)
                }
            }
            relatedVendorCategory.vendor.url.takeIf { url -> url.isNotEmpty() }?.let { url ->
                if (relatedVendorCategory.buttonLink.url.isEmpty()) {
                    it.guestsSection.firstCard.addAnimationWhenTapWithAction {
                        openUrl(relatedVendorCategory.vendor.url)
                    }
                }
                // The hired vendor card gets a tap action only when the vendor URL is non-empty.
                it.budgetSection.card.addAnimationWhenTapWithAction {
                    viewModel.trackClick(
                        "Checklist",
                        getString(R.string.tracking_label_search_vendor_category, relatedVendorCategory.nameForTracking)
                    )
                    openUrl(url)
                }
            }
            // The hired vendor box and the category box get the same title and the same remove
            // action.
            it.budgetSection.imageText.text = relatedVendorCategory.boxTitle
            it.budgetSection.imageText.actionView.contentDescription = getString(R.string.content_description_more)
            it.budgetSection.imageText.actionView.setSafeOnClickListener {
                showRemoveVendorDialog()
            }

            it.guestsSection.imageText.apply {
                text = relatedVendorCategory.boxTitle
                actionView.contentDescription = getString(R.string.content_description_more)
                actionView.setSafeOnClickListener {
                    showRemoveVendorDialog()
                }
            }

            it.guestsSection.subtitleText.text = relatedVendorCategory.boxSubtitle
            it.guestsSection.titleText.text = relatedVendorCategory.buttonLink.title
            // Opens vendor search for this category with the button link's url, tracked as adding
            // a hired vendor.
            it.guestsSection.secondCard.setSafeOnClickListener {
                viewModel.trackClick("PlanningToolsAuthed", getString(R.string.tracking_checklist_detail_add_hired_vendor))
                showVendorSearch(
                    VendorSearchCategory(
                        categoryId = relatedVendorCategory.id,
                        name = relatedVendorCategory.title,
                        icon = relatedVendorCategory.iconName,
                        url = relatedVendorCategory.buttonLink.url
                    )
                )
            }
        }
    }

    private fun bindSavedVendors(savedVendors: TaskDetailResponse.SavedVendors) {
        binding?.footerSection?.let {
            // The section is hidden when there are no saved vendors; the adapter still receives
            // the empty list.
            it.containerLayout.visibleOrGone(savedVendors.vendors.isNotEmpty())
            it.headerView.text = savedVendors.title
            it.footerView.text = savedVendors.link.title
            it.footerView.setSafeOnClickListener {
                openUrl(savedVendors.link.url)
            }
        }
        savedVendorsAdapter.replaceItems(savedVendors.vendors)
    }

    private fun bindSearchMultilead(searchMultileadVendors: TaskDetailResponse.SearchMultileadVendors) {
        // Clears frameTwo each time, so rebinding never stacks banners; an empty title leaves the
        // frame empty and hidden.
        binding?.frameTwo?.let { container ->
            container.removeAllViews()
            if (searchMultileadVendors.title.isNotEmpty()) {
                val banner = BannerGenericView(container.context)
                banner.setBackgroundColor(container.context.color(R.color.cardDark))
                banner.title = searchMultileadVendors.title
                banner.imageUrl = searchMultileadVendors.imageUrl
                banner.buttonText = searchMultileadVendors.link.title
                banner.buttonUrl = searchMultileadVendors.link.url
                banner.bannerClicked = {
                    openUrl(it)
                }
                container.addView(banner)
            }
            // Visibility follows whether a banner was added above.
            container.visibleOrGone(container.childCount > 0)
        }
    }

    /** Strikes the title through while the task is completed, as setCompleted does on each status. */
    private fun bindTitleStrike(title: TextView) = title.strikeText(if (viewModel.isCompleted()) title.text.length else 0)

    /**
     * Installs the same handler on both toggles, checkView and the notes-section title. The
     * handler captures the status shown now, so a tap asks for the opposite status.
     */
    private fun setCompleted(completed: Boolean) {
        val onSelection = View.OnClickListener {
            onCompleteClick(completed, it)
        }
        binding?.checkView?.let { taskCompletedCheckView ->
            taskCompletedCheckView.setOnClickListener(onSelection)
            taskCompletedCheckView.setCheckedAnimated(completed, false)

            // The strike covers the whole title when completed and nothing otherwise; a
            // 10-character title gets strikeText(10).
            binding?.titleText?.let { text ->
                text.strikeText(
                    if (completed) {
                        text.text.length
                    } else {
                        0
                    }
                )
            }
        }

        binding?.notesSection?.titleView?.apply {
            setOnClickListener(onSelection)
            isSelected = completed
            // Text and icons share one colour per status.
            val statusColor = context.color(if (completed) R.color.cardDark else R.color.textPrimary)
            setTextColor(statusColor)
            compoundDrawables.forEach {
                it?.setTint(statusColor)
            }

            text = if (completed) {
                context.getString(R.string.mark_task_as_incompleted)
            } else {
                context.getString(R.string.mark_task_as_completed)
            }
        }
    }

    /**
     * URLs from this screen are posted here, or directly to subtitleText, for whatever observes
     * that event; none are opened in this fragment.
     */
    private fun openUrl(url: String) {
        events.subtitleText.postValue(ConsumableEvent(url))
    }

    /**
     * The editor's result listener reports the old position and the view model's taskPosition,
     * then closes this screen through the view model.
     */
    private fun showEditTask(taskDetail: TaskDetail) {
        viewModel.trackClick("Checklist", getString(R.string.tracking_checklist_detail_item_edited))
        ManageTaskFragment.newInstance(taskDetail).also { fragment ->
            fragment.setResultListener {
                this.onTaskUpdatedListener?.invoke(taskPosition, viewModel.taskPosition)
                viewModel.onClose()
            }
        }.show(childFragmentManager, ManageTaskFragment::class.java.simpleName)
    }

    private fun showNoteDialog() {
        // Runs only while a context exists. The note is read from the current state only when it
        // is Detail; any other state gives null, so the dialog opens in add mode.
        context?.let { ctx ->
            val taskDetail: TaskDetail? = (viewModel.getViewState().value as? ViewState.Content<*>)?.let {
                (it.value as? TaskDetailViewState.Detail)?.detail?.taskDetail
            }
            val textContent = taskDetail?.note

            // The cursor goes to the end of any existing text, and the raw input type sets only
            // the multi-line, auto-correct and sentence-capitalisation flags.
            val input = EditText(getContext()).apply {
                this.minLines = 6
                this.gravity = android.view.Gravity.TOP
                this.setText(textContent)
                this.setSelection(this.length())
                this.setRawInputType(
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                )
            }
            // Wraps the field in a frame with 16dp side padding, converted to pixels.
            val container = FrameLayout(ctx).apply {
                this.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                this.setPadding(16.toPx(), 0, 16.toPx(), 0)
                this.addView(input)
            }

            // isEdit decides both the tracking label and whether a Delete button is added; an
            // empty note counts as adding one.
            val isEdit = !textContent.isNullOrEmpty()
            val trackingLabel = if (isEdit) {
                getString(R.string.tracking_label_edit_note)
            } else {
                getString(R.string.tracking_label_add_note)
            }

            viewModel.trackClick("Checklist", trackingLabel)

            // Confirm sits on the negative button and Cancel on the positive one; only confirm
            // saves, using the field's text at the moment of the tap.
            ctx.buildAlertDialog(
                titleRes = R.string.note_dialog_title,
                positiveButton = AlertDialogButton(R.string.action_cancel),
                negativeButton = AlertDialogButton(R.string.note_dialog_action_confirm) { _, _ ->
                    viewModel.saveTextInput(input.text.toString())
                }
            )
                .setView(container)
                .let {
                    if (isEdit) {
                        it.setNeutralButton(R.string.note_dialog_action_delete) { _, _ ->
                            viewModel.trackClick("Checklist", getString(R.string.tracking_checklist_detail_delete_note))
                            viewModel.deleteNote()
                        }
                    } else {
                        it
                    }
                }
                .show().also {
                    // Clearing these window flags and forcing the soft input state makes the
                    // keyboard appear with the dialog for the EditText.
                    it.window?.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    )
                    it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Stores the binding for later use; attachToParent is false because the fragment manager
        // adds the returned root.
        return ChecklistScreenBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Nulled before super so the destroyed views are not held; later callbacks find null and
        // skip their view work.
        binding = null
        super.onDestroyView()
    }

    /**
     * Exposes lifecycleScope, so coroutines launched through it are cancelled when the fragment is
     * destroyed.
     */
    override val scope: LifecycleCoroutineScope
        get() = lifecycleScope

    private fun goBack() = navigator.goToPreviousFragment()

    /**
     * Tracking happens when the dialog opens, not when deletion is confirmed. Delete dismisses the
     * dialog and calls onDelete; the result returns as a Dismissed state or a TaskNotDeleted
     * error.
     */
    private fun showDeleteConfirmDialog() {
        viewModel.trackClick("Checklist", getString(R.string.tracking_checklist_detail_item_deleted))
        context?.buildAlertDialog(
            titleRes = R.string.delete_task_dialog_title,
            messageRes = R.string.delete_task_dialog_message,
            positiveButton = AlertDialogButton(R.string.action_cancel, this::dismissDialog),
            negativeButton = AlertDialogButton(R.string.action_delete) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                viewModel.onDelete()
            }
        )
            ?.show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Accept dismisses the dialog and asks the view model to remove the budget; Cancel only
     * dismisses.
     */
    private fun showRemoveBudgetDialog() {
        context?.buildAlertDialog(
            titleRes = R.string.delete_task_dialog_title,
            messageRes = R.string.new_delete_task_dialog_message,
            positiveButton = AlertDialogButton(R.string.action_cancel, this::dismissDialogAndKeep),
            negativeButton = AlertDialogButton(R.string.action_accept, this::onRemoveBudgetAccepted)
        )
            ?.show()
    }

    private fun dismissDialogAndKeep(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onRemoveBudgetAccepted(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewModel.removeBudget()
    }

    /**
     * Same pattern for the vendor: Accept dismisses and calls removeVendor, and Cancel only
     * dismisses.
     */
    private fun showRemoveVendorDialog() {
        context?.buildAlertDialog(
            titleRes = R.string.delete_task_dialog_title,
            messageRes = R.string.new_remove_vendor_dialog_message,
            positiveButton = AlertDialogButton(R.string.action_cancel) { dialog, which ->
                dismissRemoveDialog(
                    dialog,
                    which
                )
            },
            negativeButton = AlertDialogButton(R.string.action_accept) { dialog, which ->
                onRemoveVendorAccepted(dialog, which)
            }
        )
            ?.show()
    }

    private fun dismissRemoveDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onRemoveVendorAccepted(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        viewModel.removeVendor()
    }

    private fun onEditClickFor(taskDetail: TaskDetail) {
        showEditTask(taskDetail)
    }

    private fun onCompleteClick(
        completed: Boolean,
        view: View
    ) {
        // completed is the status shown when the listener was installed. An open task is
        // completed, tracked and reported through onTaskCompleted, while a completed one is only
        // reopened, with no tracking.
        if (!completed) {
            viewModel.completeTask()

            viewModel.trackClick(
                "PlanningToolsAuthed",
                getString(R.string.tracking_checklist_detail_item_completed)
            )
            viewModel.onTaskCompleted()
        } else {
            viewModel.uncompleteTask()
        }
    }

    companion object Factory {
        /**
         * Sets only the task id and the title listener; callers set taskPosition and the other
         * listeners on the returned fragment.
         */
        fun newInstance(
            taskId: Int,
            onTitleChanged: (title: String) -> Unit
        ) = TaskDetailFragment().also {
            it.taskId = taskId
            it.onTitleChangedListener = onTitleChanged
        }

        // The option menu handlers reach the screen's private members through these.
        fun getViewModelOf(fragment: TaskDetailFragment): TaskDetailViewModel = fragment.viewModel
        fun openUrlOf(fragment: TaskDetailFragment, url: String) = fragment.openUrl(url)
        fun showRemoveBudgetOf(fragment: TaskDetailFragment) = fragment.showRemoveBudgetDialog()
        fun showRemoveVendorOf(fragment: TaskDetailFragment) = fragment.showRemoveVendorDialog()
    }

    /**
     * Links the new expense's id to this task through linkBudget, the same call used when an
     * existing expense is picked.
     */
    private fun showAddExpense() {
        val fragment = AddNewExpenseDialog()
        fragment.setBudgetListener { expenseId ->
            viewModel.linkBudget(expenseId)
        }
        fragment.setOnDismissListener {
            fragment.dismiss()
        }
        fragment.show(childFragmentManager.beginTransaction(), "ADD_NEW_EXPENSE_FRAGMENT")
    }

    /**
     * The sheet either links an existing expense directly or opens showAddExpense to create a new
     * one.
     */
    private fun showAddRelatedExpense() {
        viewModel.trackClick("Checklist", getString(R.string.tracking_checklist_detail_add_rel_expense))
        val fragment = AddRelatedExpenseFragment.create()
            .apply {
                setOnNewExpenseClickListener {
                    showAddExpense()
                }
                setOnItemSelectedListener {
                    viewModel.linkBudget(it)
                }
            }

        fragment.show(childFragmentManager.beginTransaction(), AddRelatedExpenseFragment::class.java.simpleName)
    }

    /**
     * checkIn and checkOut are converted with toDate before display, and the view is built only
     * while a context exists.
     */
    private fun bindAccommodationBanner(accommodation: Banner.Accommodation) {
        context?.let {
            val banner = BannerAccommodationView(it).apply {
                title = accommodation.title
                description = accommodation.subtitle
                zipCode = accommodation.zipCode
                checkIn = accommodation.checkIn.toDate()
                checkOut = accommodation.checkOut.toDate()
                buttonText = accommodation.button.title
                buttonUrl = accommodation.button.url
                buttonClicked = {
                    openUrl(it)
                }
            }
            setBannerView(banner)
        }
    }

    private fun bindButtonBanner(button: Banner.Button) {
        context?.let {
            val buttonView = GPButton(it).apply {
                text = button.title
                // The theme is passed as the enum's ordinal.
                componentTheme = ComponentTheme.PRIMARY.ordinal
                // The tracking label includes taskId.
                onClick = {
                    viewModel.trackClick("PlanningToolsAuthed", getString(R.string.tracking_checklist_detail_cta, taskId))
                    openUrl(button.url)
                }
            }
            setBannerView(buttonView)
        }
    }

    private fun bindDealsBanner(dealsBanner: Banner.Deals) {
        binding?.exportSection?.let {
            it.titleText.text = dealsBanner.title
            it.descriptionText.text = dealsBanner.link.title
            it.descriptionText.setSafeOnClickListener {
                viewModel.trackClick("Checklist", getString(R.string.tracking_checklist_detail_view_all_deals))
                openUrl(dealsBanner.link.url)
            }
        }
        // The deals banner fills exportSection rather than frameOne.
        updateDeals(dealsBanner.deals)
    }

    private fun bindGenericBanner(banner: Banner.Generic) {
        context?.let {
            val view = BannerGenericView(it).apply {
                title = banner.title
                description = banner.subtitle
                imageUrl = banner.image.url
                descriptionImageUrl = banner.subtitleImage
                buttonText = banner.button.title
                buttonUrl = banner.button.url
                bannerClicked = {
                    openUrl(it)
                }
            }
            setBannerView(view)
        }
    }

    private fun bindWebsiteBanner(banner: Banner.Website) {
        context?.let {
            val view = BannerWebsiteView(it).apply {
                title = banner.title
                imageUrl = banner.imageUrl
                buttonText = banner.button.title
                buttonUrl = banner.button.url
                bannerClicked = {
                    openUrl(it)
                }
            }
            setBannerView(view)
        }
    }

    private fun bindBanner(banner: Banner) {
        // Each when checks one subtype, so exactly one branch runs per banner. Deals leaves
        // the banner frame as it was. Only None clears it.
        val value = banner.value
        when (value) {
            is Banner.Generic -> bindGenericBanner(value)
        }
        when (value) {
            is Banner.Button -> bindButtonBanner(value)
        }
        when (value) {
            is Banner.Website -> bindWebsiteBanner(value)
        }

        when (value) {
            is Banner.Accommodation -> bindAccommodationBanner(value)
        }
        when (value) {
            is Banner.Deals -> bindDealsBanner(value)
        }
        when (value) {
            is Banner.None -> setBannerView(null)
        }
    }

    /**
     * Replaces whatever banner frameOne holds; null empties and hides the frame, and any view
     * shows it.
     */
    private fun setBannerView(view: View?) {
        binding?.frameOne?.let { container ->
            container.removeAllViews()
            container.visibleOrGone(view != null)
            view?.let {
                container.addView(it)
            }
        }
    }

    /**
     * Both the showing and the dismissal of the snackbar are posted to EventsStore so other
     * observers can react. It is shown on the activity with the success colour as its background.
     */
    private fun showSnackbar(
        @StringRes messageId: Int
    ) {
        val callback = object : Snackbar.Callback() {
            override fun onDismissed(
                transientBottomBar: Snackbar?,
                event: Int
            ) {
                super.onDismissed(transientBottomBar, event)
                events.isSnackbarDismissed.postValue(ConsumableEvent(true))
            }

            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                events.isSnackbarShown.postValue(ConsumableEvent(true))
            }
        }

        activity?.showSnackbar(
            titleResId = messageId,
            backgroundRes = R.color.colorSuccess,
            callback = callback,
            duration = 0
        )
    }
}
