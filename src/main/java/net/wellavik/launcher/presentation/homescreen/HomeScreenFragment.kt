/*
 * Runs the home screen: a card list inside a bottom sheet, a countdown header, a user menu that
 * slides in from the right, and loading and connection-error states. onCreate builds the
 * BottomSheetController and subscribes to the card adapter's outputs for the fragment's whole
 * life. onViewCreated binds that controller to the views, sets listeners and subscribes to many
 * view model streams tied to the view lifecycle. Most streams carry ConsumableEvent payloads,
 * which are passed to small handler objects that call back into the fragment's public methods.
 * onDestroy releases the controller, so view work has to run between onCreate and onDestroy.
 */
package net.wellavik.launcher.presentation.homescreen

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import net.wellavik.core.core_domain_chat.managers.ChatAnalytics
import net.wellavik.core.core_domain_messages.managers.ToggleController
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationHost
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.CardResources
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.BaseViewModelFragment
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.cards.HomeCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardFactory
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileDialog
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.homescreen.widget.Countdown
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup
import net.wellavik.launcher.presentation.screens.main.reviews.ReviewsView
import net.wellavik.launcher.presentation.utils.AccessibilityHelper
import net.wellavik.launcher.presentation.utils.BottomSheetController
import net.wellavik.launcher.presentation.utils.PhotoPickerHost
import net.wellavik.launcher.presentation.utils.PhotoUtils
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.utils.KeyboardHelper
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView

/**
 * Serves as its own navigation host and photo picker host. Dialogs passed to trackDialog are kept
 * so that the dialog property returns the latest one.
 */
class HomeScreenFragment : BaseViewModelFragment<HomeScreenAndroidViewModel>(),
    KoinComponent, AccessibilityHelper, NavigationHost, PhotoPickerHost {

    override fun getLayoutResId() = LayoutIds.fragment_home_screen

    /**
     * Lazy, so the child fragment manager is only fetched on first use; getChildFragmentManager
     * throws if the fragment is not yet attached.
     */
    override val hostFragmentManager: FragmentManager by lazy { getChildFragmentManager() }

    val analyticsUtils: AnalyticsUtils by inject()
    val deepNavigation: PlannerDeepNavigationController by inject()

    /**
     * Scoped to this fragment, while parentViewModel is shared with the hosting activity and its
     * other screens.
     */
    override val viewModel: HomeScreenAndroidViewModel by viewModel()
    val parentViewModel: LauncherViewModel by sharedViewModel()
    /**
     * Resolved under the "hscFactoryV1" qualifier, with the fragment and the shared view model as
     * parameters; touching it therefore also resolves parentViewModel, which needs an attached
     * activity.
     */
    private val cardsFactory: CardFactory by inject(named("hscFactoryV1")) {
        parametersOf(this@HomeScreenFragment, parentViewModel)
    }
    /**
     * Built from cardsFactory, so its first access in onCreate creates the factory as well.
     */
    private val cardsAdapter: HomeCardAdapter by inject {
        parametersOf(cardsFactory)
    }
    private val eventsManager: EventsStore by inject()
    val userProvider: UserSession by inject()
    val messagesManager: ToggleController by inject()
    val preferencesProvider: PreferencesProvider by inject()
    private val plannerUtils: KeyboardHelper by inject()
    private val flagSystemManager: FeatureFlags by inject()
    /**
     * Created in onCreate and set back to null in onDestroy; every caller uses a safe call, so
     * calls outside that window do nothing.
     */
    var homeController: BottomSheetController? = null
    /**
     * Only assigned by newInstance; onCreate copies it into the view model when present.
     */
    private var chatManager: ChatAnalytics? = null

    private val consentManager: ConsentManager by inject()

    /**
     * Holds the last dialog given to trackDialog; a new one replaces it and nothing here clears
     * it.
     */
    private var trackedDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Shared by every user menu adapter that setupUserMenuList builds. Groups that are not
     * MenuGroup are ignored, so only MenuGroup items keep isExpanded in step and get an
     * accessibility announcement.
     */
    private val expandCollapseListener =
        object : GroupExpandCollapseListener {
            override fun onGroupCollapsed(group: ExpandableGroup<*>) {
                (group as? MenuGroup)?.run {
                    isExpanded = false
                    // requireView throws if the view has been destroyed; the callback comes from
                    // the menu list inside that view.
                    requireView().requireViewById<RecyclerView>(ViewIds.rvItems).announceMessage(
                        titleMenu,
                        getString(StringResources.menuGroupCollapsed)
                    )
                }
            }

            override fun onGroupExpanded(group: ExpandableGroup<*>) {
                (group as? MenuGroup)?.run {
                    isExpanded = true
                    // Tracking runs only on expand and only when the script is present and
                    // non-empty; a null trackingParams or an empty script tracks nothing.
                    trackingParams?.apply {
                        (javascript?.takeIf { it.isNotEmpty() })?.let { analyticsUtils.trackInWebView(it) }
                    }

                    requireView().requireViewById<RecyclerView>(ViewIds.rvItems).announceMessage(
                        titleMenu,
                        getString(StringResources.menuGroupExpanded)
                    )
                }
            }
        }

    /**
     * Logged-in user: when the sheet is hidden, edit profile opens, otherwise the sheet is hidden.
     * With a null controller, isHidden() == true is false, so this falls through to hideSheet,
     * which is also a no-op. A guest gets the not-logged dialog.
     */
    fun onCountdownClick(view: View) {
        when (userProvider.user.isLogged) {
            true -> {
                if (homeController?.isHidden() == true) showEditProfile()
                else homeController?.hideSheet()
            }
            else -> {
                viewModel.showNotLoggedDialog()
            }
        }
    }

    /**
     * Logged-in users only hide the sheet here; guests get the same not-logged dialog as the
     * countdown.
     */
    fun onProfileLayoutClick(view: View) {
        when (userProvider.user.isLogged) {
            true -> homeController?.hideSheet()
            else -> viewModel.showNotLoggedDialog()
        }
    }

    fun onCloseMenuClick(view: View) {
        homeController?.hideSheet()
    }

    fun onOpenMenuClick(view: View) {
        openProfileMenu()
    }

    /**
     * Called on each onViewCreated with the new RecyclerView. The decoration guard keeps dividers
     * from stacking if the same view is set up twice. Nested scrolling is switched off so the
     * sheet's NestedScrollView does the scrolling.
     */
    private fun setupCardsList(view: RecyclerView, adapter: HomeCardAdapter) {
        view.apply {
            layoutManager = LinearLayoutManager(activity)
            if (itemDecorationCount == 0) addItemDecoration(createDividerDecoration())
            this.adapter = adapter
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    /**
     * Title and subtitle are hidden by transparent text rather than by visibility, so they keep
     * their layout space. SRC_ATOP tints the message icon white while keeping its alpha shape.
     */
    fun applyToolbarColors() {
        requireView().requireViewById<Toolbar>(ViewIds.toolbar).setBackgroundColor(Color.TRANSPARENT)
        requireView().requireViewById<TextView>(ViewIds.toolbar_title).setTextColor(Color.TRANSPARENT)
        requireView().requireViewById<TextView>(ViewIds.toolbar_subtitle).setTextColor(Color.TRANSPARENT)
        requireView().requireViewById<ImageView>(ViewIds.message).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Needs the controller from onCreate and a live view, so it runs only from onViewCreated; it
     * hands the controller every view it animates.
     */
    private fun setupBottomSheet() {
        homeController?.bind(
            context = requireContext(),
            frameLayout = requireView().requireViewById<FrameLayout>(ViewIds.bottomsheet_home_cards),
            root = requireView().requireViewById<FrameLayout>(ViewIds.root),
            countdown = requireView().requireViewById<Countdown>(ViewIds.countdown),
            backgroundImage = requireView().requireViewById<ImageView>(ViewIds.background_image),
            toolbar = requireView().requireViewById<Toolbar>(ViewIds.toolbar),
            toolbarTitle = requireView().requireViewById<TextView>(ViewIds.toolbar_title),
            toolbarSubtitle = requireView().requireViewById<TextView>(ViewIds.toolbar_subtitle),
            messagesIcon = requireView().requireViewById<ImageView>(ViewIds.message),
            arrowIcon = requireView().requireViewById<ImageView>(ViewIds.arrow),
            nestedScrollView = requireView().requireViewById<NestedScrollView>(ViewIds.bottomsheet_nestedscroll),
            recyclerView = requireView().requireViewById<RecyclerView>(ViewIds.rv_cards)
        )

        requireView().apply {
            // Method references send clicks through the public handlers above, which the handler
            // objects can also call.
            requireViewById<Countdown>(ViewIds.countdown).setOnClickListener(::onCountdownClick)
            requireViewById<ConstraintLayout>(ViewIds.profile_layout).setOnClickListener(::onProfileLayoutClick)
            requireViewById<ImageView>(ViewIds.close_menu).setOnClickListener(::onCloseMenuClick)
            requireViewById<ImageView>(ViewIds.open_menu).setOnClickListener(::onOpenMenuClick)

            // Both action views get touch listeners rather than click listeners, each built with
            // the fragment and the context.
            requireViewById<ImageView>(ViewIds.primary_action).setOnTouchListener(
                PrimaryActionBanner(
                    this@HomeScreenFragment,
                    requireContext()
                )
            )
            requireViewById<View>(ViewIds.secondary_action).setOnTouchListener(
                SecondaryActionBanner(
                    this@HomeScreenFragment,
                    requireContext()
                )
            )
        }
    }

    override fun trackDialog(dialog: androidx.appcompat.app.AlertDialog) {
        trackedDialog = dialog
    }

    override val dialog: androidx.appcompat.app.AlertDialog? get() = trackedDialog

    // Observed with the view as owner
    fun setupUserMenuList(): RecyclerView? =
        view?.findViewById<RecyclerView>(ViewIds.rvItems)?.also {

            // Each call builds a fresh adapter from the current expandableList. The observer at
            // the expandableList subscription calls this on every change, so the menu is rebuilt
            // rather than updated. Returns null when the view is gone.
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = UserMenuAdapter(
                viewModel.state.expandableList,
                viewModel
            )
            it.adapter = adapter
            // The divider is added once per RecyclerView; the adapter supplies its margins through
            // marginProvider.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(
                    com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(it.context).marginProvider(adapter).build()
                )
            }

            // Hooks group clicks and the shared expand/collapse listener onto the new adapter.
            setupUserMenuAdapter(adapter)
        }

    fun provideFragmentManager(): FragmentManager = hostFragmentManager

    /**
     * Exposes both view models under their binding variable ids.
     */
    override fun getViewModels(): Map<Int, ViewModel> = mapOf(
        BindingVariables.viewModel to viewModel,
        BindingVariables.parentViewModel to parentViewModel
    )

    /**
     * Every stream uses viewLifecycleOwner. Observers are therefore dropped when the view is
     * destroyed and re-registered on the next onViewCreated. The method must not run before the
     * view exists, because viewLifecycleOwner throws then.
     */
    private fun observeViewModel(): Unit = viewModel.state.run {

        browseTo().observe(viewLifecycleOwner) {
            // TextUtils.isEmpty is true for null and for "", so the !! only runs on a non-empty
            // string.
            if (!TextUtils.isEmpty(it)) parentViewModel.titleEvent.value = ConsumableEvent(it!!)
        }
        viewState().observe(viewLifecycleOwner) {
            it.consume(StateObserver(this@HomeScreenFragment))
        }
        specialOfferEvent.observe(viewLifecycleOwner) {
            it.consume(SpecialOfferClickHandler(this@HomeScreenFragment))
        }
        // clearDealsDialogPreference runs after the handler in every emission of this stream.
        parentViewModel.idsEvent.observe(viewLifecycleOwner) {
            it.consume(FlagIdListHandler(this@HomeScreenFragment))
            viewModel.clearDealsDialogPreference()
        }

        parentViewModel.loadingEvent.observe(viewLifecycleOwner) {
            it?.consume(HomeRefreshHandler(this@HomeScreenFragment))
        }

        loginChangedEvent().observe(viewLifecycleOwner) {
            it?.consume(ResetAndRefreshHandler(this@HomeScreenFragment))
        }

        // Re-runs setupUserMenuList, which rebuilds the whole menu adapter.
        expandableList.observeChanges(viewLifecycleOwner) { setupUserMenuList() }

        // Tied to the view lifecycle; a pending event is delivered again when the view is
        // recreated.
        loggedOutEvent().observe(viewLifecycleOwner) {
            it?.consume(RefreshOnToggle(this@HomeScreenFragment))
        }

        loadingEvent().observe(viewLifecycleOwner) {
            it?.consume(ReloadOnToggle(this@HomeScreenFragment))
        }

        vendorSearchEvent().observe(viewLifecycleOwner) {
            it?.consume(VendorSearchBehaviorHandler(this@HomeScreenFragment))
        }
        showDealsDialogEvent().observe(viewLifecycleOwner) {
            it?.consume(FirstValueEmitHandler(this@HomeScreenFragment))
        }
        hideDealsDialogEvent().observe(viewLifecycleOwner) {
            it?.consume(SecondValueEmitHandler(this@HomeScreenFragment))
        }

        typeHintEvent().observe(viewLifecycleOwner) { event ->
            activity?.let { act ->
                event?.consume(SheetEventHandler(act, this@HomeScreenFragment))
            }
        }
        errorMessageEvent().observe(viewLifecycleOwner) { event ->
            event?.consume(ToastHandler(this@HomeScreenFragment))
        }
        // An alert goes to the parent only when all four conditions hold. For example, if edit
        // profile has set overlayShown to true, the alert is dropped. A null overlayShown counts
        // as no overlay.
        alert().observe(viewLifecycleOwner) {
            when {
                it.title.isNotEmpty() && it.url.isNotEmpty() &&
                        (deepNavigation.getCurrentScreen() is HomeScreenFragment) &&
                        (overlayShown.value != true) -> parentViewModel.alert.value = it
            }
        }
        parentViewModel.pairEvent.observe(viewLifecycleOwner) { event ->
            event?.consume(SelectionConfirmHandler(this@HomeScreenFragment, event))
        }
        notLoggedDialogEvent().observe(viewLifecycleOwner) {
            it?.consume(EnableFeedOnToggle(this@HomeScreenFragment))
        }
        tipEvent().observe(viewLifecycleOwner) {
            it?.consume(DismissOnToggle(this@HomeScreenFragment))
        }

        // The flag is reset to false before collapsing. When the view is recreated, LiveData
        // redelivers false, so the collapse is not repeated.
        parentViewModel.enabled.observe(viewLifecycleOwner) {
            if (it) {
                parentViewModel.enabled.value = false
                homeController?.collapse(false)
            }
        }

        refreshEvent().observe(viewLifecycleOwner) {
            it?.consume(ResetOnToggle(this@HomeScreenFragment))
        }
        resetRequestEvent().observe(viewLifecycleOwner) {
            it?.consume(ResetRequestHandler(this@HomeScreenFragment))
        }
        stringEvent.observe(viewLifecycleOwner) {
            it?.consume(UrlObserver(this@HomeScreenFragment))
        }
        // Mirrors the parent's expanded flag into the local state on every change.
        parentViewModel.expanded.observe(viewLifecycleOwner) { active ->
            viewModel.state.active = active
        }

        updateProfileImageUri.observe(viewLifecycleOwner) { event ->
            event?.consume(CropRequestObserver(this@HomeScreenFragment))
        }

        countdownEndedEvent().observe(viewLifecycleOwner) {
            it?.consume(ConfettiOnToggle(this@HomeScreenFragment))
        }

        // Each unread count is wrapped as a new event for the parent.
        unreadMessages.observe(viewLifecycleOwner) { count ->
            parentViewModel.scrollEvent.value = ConsumableEvent(count)
        }

        parentViewModel.lazyLabel.observe(viewLifecycleOwner) { text ->
            viewModel.copyToClipboard(text)
        }

        // The review-app card's "Not now" opens the rate prompt's feedback form, its "Yes" the store review.
        parentViewModel.displayFragment.observe(viewLifecycleOwner) { event ->
            event?.consume { (activity as? ReviewsView)?.let { ReviewsView.ReviewsViewHelper.showReviewsDialog(it, userProvider.user, true) } }
        }
        parentViewModel.displayReview.observe(viewLifecycleOwner) { event ->
            event?.consume { (activity as? ReviewsView)?.run { reviewsViewModel.setReviewDone(); openInAppReview() } }
        }

        // The guest layer's button action is set before the items reach the adapter.
        // notifyDataSetChanged then rebinds every card; data.second may be null, and then no
        // action is set.
        viewModel.sectionsAndCards.observe(viewLifecycleOwner) { data ->
            data.second?.guestLayer?.onButtonClick = RefreshAction(this@HomeScreenFragment)
            cardsAdapter.setItems(data.first, data.second)
            cardsAdapter.notifyDataSetChanged()
        }

        vendorItemClickEvent().observe(viewLifecycleOwner) { event ->
            event?.consume(ShowWidgetFlag(this@HomeScreenFragment))
        }

        userLoggedIn.observe(viewLifecycleOwner) { event ->
            parentViewModel.loggedIn.value = event
        }

        eventsManager.photoSourceEvent.observe(viewLifecycleOwner) { event ->
            event?.consume(PhotoSourceHandler(this@HomeScreenFragment))
        }

        // The parent's back and intent streams are registered with the same view owner.
        observeTabEvents()

        guestLayerEvent().observe(viewLifecycleOwner) { event ->
            event?.consume(BackNavigationHandler(this@HomeScreenFragment))
        }
        whatsNewEvent().observe(viewLifecycleOwner) { event ->
            event?.consume(WizardSheetHandler(this@HomeScreenFragment))
        }

        backgroundPhoto().observe(viewLifecycleOwner) { url ->
            viewModel.saveBackgroundPhoto(url)
        }

        // The widget extra is checked once the home content has loaded, so edit profile opens on
        // top of loaded data.
        homeLoadedEvent().observe(viewLifecycleOwner) {
            handleWidgetIntent()
        }

        // Every emission opens the consent preference center on the hosting activity.
        cmpEvent().observe(viewLifecycleOwner) {
            consentManager.showPreferenceCenter(requireActivity())
        }
    }

    /**
     * Called from onCreate with the fragment as owner, because no view lifecycle exists yet. These
     * observers survive view recreation and stop only when the fragment is destroyed.
     */
    private fun observeCards(adapter: HomeCardAdapter, owner: LifecycleOwner) {
        adapter.output.openVendorSearchDialog.observe(owner) {
            handleKeepSearching(it)
        }
        // The emitted value is ignored; the search is always opened with the FROM_HOME origin.
        adapter.output.openVendorSearch.observe(owner) {
            viewModel.showVendorSearchDialog(VendorSearchDialog.DialogOrigin.FROM_HOME)
        }
        adapter.output.openVendorTeamItem.observe(owner) {
            viewModel.onVendorClick(it)
        }
    }

    /**
     * The three request codes share one path. A successful crop passes its uri to PhotoUtils. A
     * result other than OK or cancelled passes null. A cancel only resets the cover-uploading
     * flag, through postValue.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            13001, 13002, 13003 -> {
                val result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    result.uri.also { profile ->
                        PhotoUtils.handlePickedUri(viewModel, profile, requestCode)
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    PhotoUtils.handlePickedUri(viewModel, null, requestCode)
                } else {
                    viewModel.state.coverUploading().postValue(false)
                }
            }
        }
    }

    /**
     * setLoadingVisible and clearLoadingFlag post true and false events on the parent's
     * dismissEvent.
     */
    fun setLoadingVisible() = parentViewModel.dismissEvent.setValue(ConsumableEvent(true))
    fun clearLoadingFlag() = parentViewModel.dismissEvent.setValue(ConsumableEvent(false))

    private fun observeTabEvents() {
        parentViewModel.closeEvent.observe(viewLifecycleOwner) {
            it?.consume(BackRequestHandler(this@HomeScreenFragment))
        }
        parentViewModel.intentEvent.observe(viewLifecycleOwner) {
            it?.consume(IntentPairHandler(this@HomeScreenFragment))
        }
    }

    /**
     * Asks the parent to refresh, then refreshes this screen through navigateBack.
     */
    override fun onChangeTab() {
        super.onChangeTab()
        parentViewModel.refreshEvent.value = ConsumableEvent(true)
        navigateBack()
    }

    override fun onIsGoingToAddDeepScreen() {
        super.onIsGoingToAddDeepScreen()
        // The same dismiss event as onTabIsGoingToHide.
        setLoadingVisible()
    }

    override fun onResume() {
        super.onResume()
        // Comparing with true treats null like false. The flag is cleared before refreshing, so
        // the next resume does not refresh again.
        if (true == parentViewModel.checked.value) {
            parentViewModel.checked.value = false
            navigateBack()
        }
    }

    override fun onReturnFromScreen(hideProgress: Boolean, forceLoad: Boolean) {
        // The parent refresh fires only when home is the current deep screen; the local refresh in
        // navigateBack always runs.
        if (deepNavigation.getCurrentScreen() == this) {
            parentViewModel.refreshEvent.value = ConsumableEvent(true)
        }
        navigateBack()
    }

    /**
     * pullingDown is true only when a controller exists and its sheet is hidden; with the sheet
     * shown or the controller null it is false.
     */
    override fun navigateBack() =
        viewModel.refresh(pullingDown = homeController?.let { it.isHidden() } == true)

    override fun onTabIsGoingToHide() {
        super.onTabIsGoingToHide()
        setLoadingVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the chat manager reaches the view model first, then the controller is
        // built for the later setupBottomSheet. Card observers are then registered before card 3
        // is refreshed.
        super.onCreate(savedInstanceState)
        // chatManager is set only through newInstance, so a fragment created any other way keeps
        // the view model's value.
        this@HomeScreenFragment.chatManager?.let { viewModel.chatManager = it }
        homeController = BottomSheetController(parentViewModel, viewModel, plannerUtils)
        observeCards(cardsAdapter, this@HomeScreenFragment)
        cardsAdapter.refreshCard(position = 3)
    }

    override fun onDestroy() {
        // The controller is released before the reference is dropped; later safe calls on it
        // become no-ops.
        homeController?.release()
        homeController = null
        super.onDestroy()
    }

    /**
     * The menu is moved offscreen before anything else draws. setupBottomSheet needs the
     * controller from onCreate, and the observers come before the cards list gets its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        positionUserMenuOffscreen()
        applyToolbarColors()
        setupBottomSheet()
        observeViewModel()
        requireView().requireViewById<RecyclerView>(ViewIds.rv_cards)?.run {
            setupCardsList(this, cardsAdapter)
        }
        // The error view is tied to the view model and to this fragment.
        requireView().requireViewById<ConnectionErrorView>(ViewIds.connection_error)
            .attach(viewModel, this)
    }

    /**
     * Setting x puts the menu's left edge at the screen width. With a layout left of 0 this equals
     * the translationX that hideUserMenu animates to: on a 1080 px screen, both give 1080.
     */
    private fun positionUserMenuOffscreen() {
        requireView().requireViewById<View>(ViewIds.clUserMenu).x =
            requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    /**
     * Message shows only the error view. Dismissed shows only the content. Hidden and Shown show
     * only the loader and post a back event to the parent. null leaves the views unchanged.
     */
    fun handleViewState(viewState: ViewAction?) {
        when (viewState) {
            is ViewAction.Message -> {
                // A null flag counts as false, so the error shows without retry.
                val isRetryShown = viewState.flag ?: false
                // The message is built from the view state's text and this class name before the
                // error view shows it.
                val message = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                    hasInternet = isRetryShown == false,
                    className = "HomeScreenFragment",
                    description = viewState.text
                )
                requireView().requireViewById<ConnectionErrorView>(ViewIds.connection_error)
                    .showError(isRetryShown, message)
                requireView().requireViewById<CoordinatorLayout>(ViewIds.content_layout).visibility = View.GONE
                requireView().requireViewById<CorporateLoadingView>(ViewIds.loading_view).visibility = View.GONE
            }
            is ViewAction.Dismissed -> {
                requireView().requireViewById<CoordinatorLayout>(ViewIds.content_layout).visibility = View.VISIBLE
                requireView().requireViewById<ConnectionErrorView>(ViewIds.connection_error).makeInvisible()
                requireView().requireViewById<CorporateLoadingView>(ViewIds.loading_view).visibility = View.GONE
            }
            is ViewAction.Hidden, ViewAction.Shown -> {
                requireView().requireViewById<CorporateLoadingView>(ViewIds.loading_view).visibility = View.VISIBLE
                requireView().requireViewById<ConnectionErrorView>(ViewIds.connection_error).makeInvisible()
                requireView().requireViewById<CoordinatorLayout>(ViewIds.content_layout).visibility = View.GONE
                parentViewModel.backEvent.postValue(ConsumableEvent(true))
            }
            null -> Unit
        }
    }

    // No top spacing above a leading stats or guest layer card
    private fun createDividerDecoration(): DividerItemDecoration =
        object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // During removal animations the position can be NO_POSITION (-1); it then fails
                // the position check and gets the normal divider offset.
                val position = parent.getChildAdapterPosition(view)
                val keys = viewModel.sectionsAndCards.value?.first
                // keys[0] is read only after the list is known to be non-empty. With keys
                // ["toolsStats", "x"], item 0 gets an empty rect and item 1 the usual divider
                // offset.
                if (
                    position == 0
                    && !keys.isNullOrEmpty()
                    && (keys[position] == "toolsStats" || keys[position] == "guestLayerCard")
                ) {
                    outRect.setEmpty()
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
        }.apply {
            // The divider drawable is set only when a context is present.
            context?.also {
                setDrawable(it.drawable(CardResources.divider)!!)
            }
        }

    fun hideUserMenu() {
        // postValue applies the flag later on the main thread, so an alert arriving in the same
        // frame may still see the overlay as shown.
        viewModel.state.overlayShown.postValue(false)
        val hiddenPosition: Float = requireContext().resources.displayMetrics.widthPixels.toFloat()
        // Slides the menu back to the screen width over 300 ms, the reverse of openProfileMenu.
        requireView().requireViewById<View>(ViewIds.clUserMenu)
            .animate()
            .translationX(hiddenPosition)
            .setDuration(300)
            .start()

        requireView().requireViewById<RoundedImageView>(ViewIds.user_avatar)
            .setBorderColor(Color.WHITE)
    }

    fun showVendorSearch(origin: VendorSearchDialog.DialogOrigin) {
        // A null flag also blocks, since only false passes. The flag is set here and never cleared
        // in this class, so a second search needs the view model or the dialog to reset it.
        if (viewModel.state.retrying == false) {
            viewModel.state.retrying = true
            VendorSearchDialog.create(
                viewModel,
                this,
                origin,
                null
            ).show(requireActivity().supportFragmentManager.beginTransaction(), "vendor_search_fragment")
        }
    }

    // HomeScreen actions
    private fun showEditProfile(fromWidget: Boolean = false) {
        // The pending flag stops a second edit profile dialog from stacking. Setting overlayShown
        // holds back incoming alerts while the dialog is open.
        if (!viewModel.state.pending) {
            analyticsUtils.trackInWebView("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-profile_settings+native', 0, 1);")
            analyticsUtils.trackInWebView("ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-profile_settings+native', 0, 1);")

            viewModel.state.pending = true
            viewModel.state.overlayShown.postValue(true)
            EditProfileDialog.newInstance(viewModel, fromWidget)
                .show(requireActivity().supportFragmentManager.beginTransaction(), "edit_profile_fragment")
        }
    }

    private fun handleKeepSearching(category: SearchedVendorCategoryEntity) {
        // For a logged-in user, the category's fields are copied into the state. The search itself
        // opens through vendorSearchEvent and its observer, not directly. Guests get the
        // not-logged dialog.
        if (userProvider.user.isLogged) {
            viewModel.state.apply {
                categoryId.value = category.categoryId
                categoryDescription.value = category.title
                categoryIcon.value = category.categoryIcon
                categoryUrl.value = category.categoryURLTools
                vendorSearchEvent().value = ConsumableEvent(VendorSearchDialog.DialogOrigin.FROM_HOME)
            }
        } else viewModel.showNotLoggedDialog()
    }

    private fun handleWidgetIntent() {
        // A missing intent or missing extras count as false.
        val openFromWidget = activity?.intent?.extras
            ?.getBoolean("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", false) == true
        if (openFromWidget) {
            analyticsUtils.trackInWebView("ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_medium+i-edit+native', 0, 1);")
            // The extra is removed from the activity's intent, so a later homeLoaded emission does
            // not open edit profile again.
            activity?.intent?.removeExtra("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET")
            showEditProfile(fromWidget = true)
        }
    }

    /**
     * Show guest layer dialog.
     */
    fun showGuestLayerDialog() =
        GuestLayerDialog.create(
            onDismissCallback = { data ->
                if (data) viewModel.showGuestLayerLater() else navigateBack()
            }
        ).show(getChildFragmentManager(), GuestLayerDialog::class.java.name)

    /**
     * Two tracking calls run before the menu slides in over 300 ms; focus moves to the name view
     * only when the animation ends.
     */
    fun openProfileMenu() {
        analyticsUtils.trackInWebView("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-profile_menu+native', 0, 1);")
        analyticsUtils.trackInWebView("ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-profile_menu+native', 0, 1);")

        requireView().requireViewById<View>(ViewIds.clUserMenu)
            .animate()
            .translationX(0F)
            .setDuration(300)
            .withEndAction { requireView().requireViewById<View>(ViewIds.clUserMenu).focusNameView() }
            .start()
    }

    private fun setupUserMenuAdapter(adapter: UserMenuAdapter) {
        adapter.apply {
            // The flat position is mapped to its group. Groups without a submenu act as links:
            // their script is tracked, the menu is hidden and the url, if any, is posted for
            // navigation. Groups with a submenu do nothing here. The listener always returns true.
            setOnGroupClickListener { flatPosition ->
                val menuGroup = groups[groupIndexOf(flatPosition)] as MenuGroup

                when (menuGroup.submenu.isNullOrEmpty()) {
                    true -> {
                        menuGroup.trackingParams?.run {
                            javascript
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { analyticsUtils.trackInWebView(it) }
                        }

                        hideUserMenu()
                        menuGroup.url?.let { url ->
                            viewModel.postNavigationUrl(url)
                        }
                    }
                    false -> Unit
                }

                true
            }
            setOnGroupExpandCollapseListener(expandCollapseListener)
        }
    }

    companion object {
        /**
         * Only this path sets chatManager; it is set before onCreate, which copies it into the
         * view model.
         */
        fun newInstance(chatManager: ChatAnalytics) =
            HomeScreenFragment().apply {
                this.chatManager = chatManager
            }
    }
}

/**
 * Closes the user menu when the host asks the home screen to handle a back press.
 */
internal class BackRequestHandler(
    private val fragment: HomeScreenFragment
) : (Boolean) -> Unit {

    /**
     * Only a true value hides the menu; false is ignored.
     */
    override fun invoke(isBack: Boolean) {
        if (isBack) fragment.hideUserMenu()
    }
}
