/*
 * Runs the home screen: it inflates the view binding, builds a toolbar for either a signed-in user
 * or a guest, and fills a card list through an injected adapter. In onViewCreated it first binds
 * the toolbar and then registers LiveData observers on the home view model's state, the
 * activity-shared launcher view model and two card view models, all tied to viewLifecycleOwner.
 * Most values arrive as ConsumableEvents. Each is consumed once and handed to a small handler or
 * lambda that opens a dialog, or posts a new event to the shared view model or the events store.
 * Before the adapter gets the card ids, a header entry is put in front and an optional
 * unread-messages entry is inserted. touchedPosition is shared between the interceptor layers that
 * set it and the lifecycle callbacks that reset it to 0.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.theartofdev.edmodo.cropper.CropImage
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.NativeScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_chat.managers.ChatAnalytics
import net.wellavik.core.core_domain_messages.managers.ToggleController
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationHost
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileDialog
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.PhotoPickerHost
import net.wellavik.launcher.presentation.utils.PhotoUtils
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import net.wellavik.libraries.lib_events.model.ToastType
import net.wellavik.planner.multi.home.R
import net.wellavik.planner.multi.home.databinding.HomeScreenContentBinding
import net.wellavik.planner.multi.home.presentation.adapters.HomeCardsAdapter
import net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.viewholders.ChecklistCard
import net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors.viewholders.MyVendorsCardViewHolder
import net.wellavik.planner.multi.home.presentation.dialogs.AccountActionsSheet
import net.wellavik.planner.multi.home.presentation.dialogs.editprofile.EditProfileBottomSheet
import net.wellavik.planner.multi.home.presentation.dialogs.myaccount.MyAccountDialog
import net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.ShareCountdownDialog
import net.wellavik.planner.multi.home.presentation.dialogs.vendorslayer.VendorLayerDialog
import net.wellavik.planner.multi.home.presentation.views.HomeScreenToolbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HomeFragment : Fragment(), NativeScreen, DeepScreen, NavigationHost,
    DeepNavigationController.Callback, KoinComponent, HomeScreenDelegate, PhotoPickerHost {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through ?., so observers or
     * callbacks that run while no view exists do nothing.
     */
    internal var binding: HomeScreenContentBinding? = null

    var appCompatActivity: AppCompatActivity? = null
    /**
     * Copied into the view model in onCreate when non-null.
     */
    private var chatManager: ChatAnalytics? = null
    /**
     * Index of the card the user last touched, written by the interceptor layers. It is reset to 0
     * when the tab hides, when lazyFlag emits and when the launcher's enabled flag turns true.
     */
    internal var touchedPosition = 0

    private val eventsManager: EventsStore by inject()
    internal val analyticsUtils: AnalyticsUtils by inject()
    internal val deepNavigation: PlannerDeepNavigationController by inject()
    /**
     * The parameter lambda runs on first access, which is in observeAdapterData. By then the
     * fragment is attached, so both view models can be resolved. It passes lazyFlag, the home
     * state, the shared view model and this fragment.
     */
    private val cardsAdapter: HomeCardsAdapter by inject {
        parametersOf(mvvmViewModel.lazyFlag, viewModel.state, mvvmViewModel, this)
    }
    override val flagSystemManager: FeatureFlags by inject()
    internal val messagesManager: ToggleController by inject()
    internal val preferencesProvider: PreferencesProvider by inject()
    private val userManager: UserSession by inject()
    private val myVendorViewModel: MyVendorCardViewModel by viewModel<MyVendorCardViewModelImpl>()
    private val checklistViewModel: CheckListCardViewModel by viewModel<CheckListCardViewModelImpl>()
    override val viewModel: HomeScreenAndroidViewModel by viewModel()
    /**
     * Scoped to the activity, so other screens see the same instance. Many of this fragment's
     * outputs are ConsumableEvents posted to it for the activity to act on.
     */
    override val mvvmViewModel: LauncherViewModel by sharedViewModel()
    override val hostFragmentManager: FragmentManager by lazy { childFragmentManager }
    /**
     * Holds only the most recent dialog passed to trackDialog. A later call replaces it.
     */
    override var dialog: AlertDialog? = null

    override fun trackDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    companion object {
        /**
         * The tag lets addInterceptorLayer find a layer it added earlier, so a card view that is
         * bound again gets no second layer.
         */
        private const val INTERCEPTOR_LAYER_TAG = "interceptorLayer"

        /**
         * chatManager is kept in a field, not in the arguments. A fragment the system re-creates
         * through the empty constructor has null here, and onCreate keeps the view model's value.
         */
        fun newInstance(
            chatManager: ChatAnalytics
        ) = HomeFragment().apply {
            this.chatManager = chatManager
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return HomeScreenContentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is filled before any observer exists, using whatever the state holds at that
        // moment. The observers registered next rebuild it whenever one of its inputs changes.
        binding?.bindToolbarView()
        observeViewModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatManager?.let { viewModel.chatManager = it }
    }

    override fun onResume() {
        super.onResume()
        // checked is compared with true, so a null value counts as false. It is set back to false
        // before the refresh, so one true value causes one refresh.
        if (true == mvvmViewModel.checked.value) {
            mvvmViewModel.checked.value = false
            navigateBack()
        }
    }

    override fun onTabIsGoingToHide() {
        // The touch index is reset before the base class handles the hide. Then a true
        // dismissEvent is posted.
        touchedPosition = 0
        super.onTabIsGoingToHide()
        notifyScreenShown()
    }

    override fun onIsGoingToAddDeepScreen() {
        super.onIsGoingToAddDeepScreen()
        notifyScreenShown()
    }

    override fun onReturnFromScreen(wasDeepNavigationCleaned: Boolean, shouldReloadData: Boolean) {
        // refreshEvent is posted only when this fragment is the current deep screen. The home data
        // reloads in either case.
        if (deepNavigation.getCurrentScreen() == this) {
            mvvmViewModel.refreshEvent.value = ConsumableEvent(true)
        }
        navigateBack()
    }

    override fun navigateBack() {
        // Despite its name, this only reloads the home data through viewModel.refresh. Every
        // caller in this class that "navigates back" therefore triggers a refresh, not a screen
        // change.
        viewModel.refresh()
    }

    fun setupToolbar(toolbar: HomeScreenToolbar) {
        // Login state picks the toolbar mode. The values are read once per call, so the toolbar
        // stays current only because observers call this again. A missing website title becomes ""
        // and missing unread messages become 0. The profile-settings callback is passed only when
        // the wedding date is null or empty, otherwise null.
        if (userManager.user.isLogged) {
            toolbar.setAuthMode(
                viewModel.state.title().value,
                viewModel.state.userName().value,
                viewModel.state.partnerName().value,
                viewModel.state.weddingDate().value,
                viewModel.state.websiteTitle().value ?: "",
                viewModel.state.userPhotoUrl().value,
                viewModel.state.ownerColor().value,
                viewModel.state.unreadMessages().value ?: 0,
                { showSummaryProfileDialog() },
                if (viewModel.state.weddingDate().value.isNullOrEmpty()) ({ openProfileSettings() }) else null,
                {
                    val url = viewModel.state.profileUrl().value
                    // A null profile URL leaves the click with no effect.
                    if (url != null) mvvmViewModel.titleEvent.value = ConsumableEvent(url)
                },
                { openMessages() },
                { showMyAccountDialog() }
            )
        } else {
            toolbar.setGuestMode(
                { openLogin() },
                { openRegister() }
            )
        }
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases the view tree reference as the view goes
        // away.
        binding = null
        super.onDestroyView()
    }

    private fun notifyScreenShown() {
        // Besides its uses in the hide callbacks, this runs when a showHomescreenHints event is
        // consumed.
        mvvmViewModel.dismissEvent.value = ConsumableEvent(true)
    }

    override fun onChangeTab() {
        super.onChangeTab()
        // A tab change both posts a refresh event to the shared view model and reloads the home
        // data.
        mvvmViewModel.refreshEvent.value = ConsumableEvent(true)
        navigateBack()
    }

    private fun HomeScreenContentBinding.bindToolbarView() {
        setupToolbar(toolbar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results of the image crop screen
        when (requestCode) {
            // These three request codes take the same path, and any other code is ignored. The
            // request code is forwarded so PhotoUtils can tell the cases apart.
            13001,
            13002,
            13003 -> {
                // The crop result is parsed from the returned Intent before the result code is
                // checked.
                val result = CropImage.getActivityResult(data)
                when (resultCode) {
                    Activity.RESULT_OK -> PhotoUtils.handlePickedUri(
                        viewModel,
                        result.uri,
                        requestCode
                    )

                    // On cancel, the cover upload flag is cleared with postValue and no URI is
                    // handled. Any other non-OK code passes a null URI to PhotoUtils instead.
                    Activity.RESULT_CANCELED -> viewModel.state.coverUploading().postValue(false)

                    else -> PhotoUtils.handlePickedUri(viewModel, null, requestCode)
                }
            }
        }
    }

    private fun observeAdapterData(homeScreenViewModel: HomeScreenAndroidViewModel) {
        // vm here is the view model's state holder, not the view model. homeScreenViewModel is
        // still used for refresh and the card list.
        homeScreenViewModel.state.let { vm ->

            vm.viewState().observe(viewLifecycleOwner) { event ->
                event.consume(ViewStateLambda(this@HomeFragment))
            }

            // first is the list of card ids and second is the extra content whose guest layer gets
            // a click handler. On every emission, all card view holders are reset, the recycler is
            // configured again and the card order is rebuilt.
            homeScreenViewModel.sectionsAndCards.observe(viewLifecycleOwner) { data ->
                data.second?.guestLayer?.onButtonClick = { showGuestLayerDialog() }
                cardsAdapter.let { adapter ->
                    adapter.cardViewHolders.keys.forEach { it.reset() }
                    // setupRecycler runs on each emission. The layout manager and every adapter
                    // callback are replaced each time.
                    binding?.recyclerView?.setupRecycler()
                    // A copy is passed because buildCardOrder inserts into the list it gets.
                    // Without the copy, the LiveData's own list would gain "headerPhoto" again on
                    // every emission.
                    val cards = buildCardOrder(data.first.toMutableList())
                    adapter.replaceItems(cards, data.second)
                }
            }

            // State observers are attached once, and only to the cards that are keys of
            // cardViewHolders at this point.
            cardsAdapter.let { adapter ->
                adapter.cardViewHolders.keys.forEach { card ->
                    card.state.observe(viewLifecycleOwner) { state ->
                        state?.let(CardEventObserver(adapter, card))
                    }
                }
            }

            vm.browseTo().observe(viewLifecycleOwner) {
                // Null or empty URLs are dropped. The !! relies on this check.
                if (it.isNullOrEmpty().not()) {
                    mvvmViewModel.titleEvent.value = ConsumableEvent(it!!)
                }
            }

            vm.specialOfferEvent.observe(viewLifecycleOwner) { event ->
                event.consume(SpecialOfferClickHandler(this@HomeFragment))
            }

            vm.vendorSearchEvent().observe(viewLifecycleOwner) { event ->
                event?.consume(VendorSearchBehaviorHandler(this@HomeFragment))
            }

            vm.editWeddingEvent.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    openProfileSettings()
                }
            }

            vm.guestLayerEvent().observe(viewLifecycleOwner) { event ->
                event?.consume { show ->
                    if (show) showGuestLayerDialog()
                }
            }

            vm.typeHintEvent().observe(viewLifecycleOwner) { event ->
                activity?.let { activity ->
                    event?.consume(EventNavigationLambda(activity, this@HomeFragment))
                }
            }

            vm.updateProfileImage.observe(viewLifecycleOwner) { event ->
                event?.consume { range ->
                    cardsAdapter.notifyItemRangeChanged(range.first, range.second)
                }
            }

            vm.errorMessageEvent().observe(viewLifecycleOwner) { event ->
                event?.consume(ToastPairLambda(this@HomeFragment))
            }

            // An alert is forwarded only when both its title and URL are non-empty and the current
            // deep screen is a NavigationHost.
            vm.alert.observe(viewLifecycleOwner) { alert ->
                if (alert.title.isNotEmpty() && alert.url.isNotEmpty() && deepNavigation.getCurrentScreen() is NavigationHost) {
                    mvvmViewModel.alert.value = alert
                }
            }

            vm.showMenu.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    showMyAccountDialog()
                }
            }
            // A name change posts the name (or "") with the current badge count (or 0). It also
            // rebuilds the toolbar. userName is also in the list below, so the toolbar is rebuilt
            // twice per change.
            vm.userName().observe(viewLifecycleOwner) {
                val notificationsCount = mvvmViewModel.badgeCount.value ?: 0
                mvvmViewModel.sizeEvent.postValue(
                    ConsumableEvent(Pair(it ?: "", notificationsCount))
                )
                binding?.toolbar?.let { toolbar -> setupToolbar(toolbar) }
            }

            vm.updateProfileImageUri.observe(viewLifecycleOwner) { event ->
                event?.consume(ImageCropLauncherLambda(this@HomeFragment))
            }

            vm.loginChangedEvent().observe(viewLifecycleOwner) { event ->
                event?.consume {
                    homeScreenViewModel.refresh()
                }
            }

            vm.showHomescreenHints.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    notifyScreenShown()
                }
            }

            vm.showNewBadge.observe(viewLifecycleOwner) {
                mvvmViewModel.visibleEvent.value = it
            }

            vm.notLoggedDialogEvent().observe(viewLifecycleOwner) { event ->
                event?.consume {
                    openLogin()
                }
            }

            vm.whatsNewEvent().observe(viewLifecycleOwner) { event ->
                event?.consume(WizardSheetLambda(this@HomeFragment))
            }

            // The emitted value is passed straight back to the view model to be saved.
            vm.backgroundPhoto().observe(viewLifecycleOwner) { coupleId ->
                viewModel.saveBackgroundPhoto(coupleId)
            }

            // Each load emission checks whether the activity was opened from the widget to edit
            // the profile.
            vm.homeLoadedEvent().observe(viewLifecycleOwner) {
                checkEditProfileFromWidget()
            }

            // Rebuilds the card order from the current sections, using the emitted visibility as
            // the flag. Nothing happens while sections has no value. The whole adapter is redrawn
            // with notifyDataSetChanged.
            vm.pendingMessageVisible().observe(viewLifecycleOwner) {
                val adapter = cardsAdapter
                viewModel.sectionsAndCards.value?.first?.toMutableList()?.let { list ->
                    adapter.replaceItems(buildCardOrder(list, it), viewModel.sectionsAndCards.value?.second)
                    adapter.notifyDataSetChanged()
                }
            }
            // Here the flag is whether the emitted text is non-empty, not the visibility value.
            vm.pendingMessageText().observe(viewLifecycleOwner) {
                val adapter = cardsAdapter
                viewModel.sectionsAndCards.value?.first?.toMutableList()?.let { list ->
                    adapter.replaceItems(
                        buildCardOrder(list, !it.isNullOrEmpty()),
                        viewModel.sectionsAndCards.value?.second
                    )
                    adapter.notifyDataSetChanged()
                }
            }

            // A change in any of these six values rebuilds the whole toolbar.
            listOf(
                vm.userName(), vm.userPhotoUrl(), vm.weddingDate(), vm.partnerName(), vm.unreadMessages, vm.websiteTitle()
            ).forEach { observer ->
                observer.observe(viewLifecycleOwner) {
                    binding?.toolbar?.let { toolbar -> setupToolbar(toolbar) }
                }
            }

            vm.updateDone().observe(viewLifecycleOwner) {
                // Only a true value shows the confirmation toast. A false value is ignored.
                if (it) {
                    eventsManager.toastConfig.value = ConsumableEvent(
                        ToastConfig(
                            ToastType.CUSTOM,
                            R.color.white,
                            R.color.sunset_orange,
                            R.drawable.ic_profile_illustration_user,
                            getString(R.string.hsc_details_selected_confirmation)
                        )
                    )
                }
            }

            vm.vendorLayerEvent.observe(viewLifecycleOwner) { event ->
                event?.consume(VendorLayerChangeHandler(this@HomeFragment))
            }

            vm.countdownEndedEvent().observe(viewLifecycleOwner) { event ->
                event?.consume(WidgetUpdateLambda(this@HomeFragment, homeScreenViewModel))
            }
        }
    }

    private fun observeMvvmData(launcherViewModel: LauncherViewModel) {
        // clearDealsDialogPreference runs on every emission, outside the consume call.
        launcherViewModel.idsEvent.observe(viewLifecycleOwner) { event ->
            val homeViewModel = viewModel
            event.consume(IntListSelectionLambda(homeViewModel))
            homeViewModel.clearDealsDialogPreference()
        }

        launcherViewModel.syncEvent.observe(viewLifecycleOwner) { event ->
            event?.consume {
                viewModel.dismissPendingMessage()
            }
        }

        launcherViewModel.pairEvent.observe(viewLifecycleOwner) { event ->
            event?.consume { link ->
                eventsManager.subtitleText.value = ConsumableEvent(link.first)
            }
        }

        // enabled works as a one-shot flag. Setting it back to false fires this observer again,
        // but the check skips that run.
        launcherViewModel.enabled.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                touchedPosition = 0
                launcherViewModel.enabled.value = false
            }
        }

        // The shared expanded value is mirrored into the home state on every emission.
        launcherViewModel.expanded.observe(viewLifecycleOwner) { hasEvents ->
            viewModel.state.activateManualToolbarReposition.value = hasEvents
        }

        launcherViewModel.lazyLabel.observe(viewLifecycleOwner) { text ->
            viewModel.copyToClipboard(text)
        }

        launcherViewModel.lazyFlag.observe(viewLifecycleOwner) {
            touchedPosition = 0
            binding?.toolbar?.let { setupToolbar(it) }
        }

        // Runs once per view creation and is skipped when the fragment has no activity.
        activity?.let { attachDialogHost(it, this, this) }
    }

    /**
     * The default reads pendingMessageVisible at each call and treats null as false. The list
     * passed in is changed in place and returned. With ["a","b"] and the flag on, the result is
     * ["headerPhoto","a","unreadMessages","b"].
     */
    private fun buildCardOrder(
        cardsList: MutableList<String>,
        showUnreadMessages: Boolean = viewModel.state.pendingMessageVisible().value == true
    ): MutableList<String> {
        val cards = cardsList
        cards.add(0, "headerPhoto")

        if (showUnreadMessages) {
            // Index 2 puts the unread block after the header and the first card. If the incoming
            // list is empty, the block goes right after the header.
            cards.add(minOf(2, cards.size), "unreadMessages")
        }
        return cards
    }

    /**
     * The home and launcher observers are registered before the card view model observers. Every
     * observer is tied to viewLifecycleOwner, so all of them go away with the view.
     */
    private fun observeViewModels() {
        observeAdapterData(viewModel)
        observeMvvmData(mvvmViewModel)
        myVendorViewModel.card.observe(viewLifecycleOwner) { event ->
            event?.consume(MyVendorsBinder(this))
        }
        checklistViewModel.apply {
            card.observe(viewLifecycleOwner) { event ->
                event?.consume(ChecklistCardClickLambda(this@HomeFragment))
            }
            itemLiveData.observe(viewLifecycleOwner) { event ->
                event?.consume(ChecklistItemUpdateLambda(this@HomeFragment, this))
            }
        }
    }

    /**
     * Only child views currently attached to the RecyclerView are searched. A checklist card
     * scrolled off screen yields null, and the first match wins.
     */
    internal fun findChecklistViewHolder(recyclerView: RecyclerView): ChecklistCard? {
        for (index in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            if (holder is ChecklistCard) {
                return holder
            }
        }
        return null
    }

    /**
     * Has the same rule as the checklist search: only attached children are searched, and the
     * result is null when the card is not on screen.
     */
    internal fun findMyVendorsViewHolder(recyclerView: RecyclerView): MyVendorsCardViewHolder? {
        for (index in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            if (holder is MyVendorsCardViewHolder) {
                return holder
            }
        }
        return null
    }

    private fun RecyclerView.setupRecycler() {
        // A new LinearLayoutManager is created on every call. With change animations off, range
        // updates such as the profile image change rebind in place without a cross-fade.
        layoutManager = LinearLayoutManager(activity)
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        cardsAdapter.apply {
            // The primary action posts a COVER type hint, the same event the widget path sends.
            onPrimaryAction = {
                viewModel.state.typeHintEvent().value = ConsumableEvent(ImageType.COVER)
            }

            onSecondaryAction = {
                ShareCountdownDialog().show(
                    childFragmentManager,
                    ShareCountdownDialog::class.java.name
                )
            }

            onMyVendorsMore = { viewModel.onVendorItemClick() }

            onVendorDetailClick = { vendorItem ->
                viewModel.onVendorClick(vendorItem)
            }

            onVendorClick = { vendorItem ->
                viewModel.addVendor(vendorItem)
            }

            onUrlClick = { url ->
                eventsManager.subtitleText.value = ConsumableEvent(url)
            }

            onItemClick = {
                eventsManager.taskToggled.postValue(
                    ConsumableEvent(true)
                )
            }

            onKeepSearchingClick = { category ->
                if (userManager.user.isLogged) {
                    viewModel.state.let { vm ->
                        vm.vendorCategoryDescription().value = category.title
                        vm.vendorCategoryIcon().value = category.categoryIcon
                        vm.categoryId.value = category.categoryId
                        vm.vendorCategoryUrl().value = category.categoryURL
                        vm.vendorSearchEvent().value = ConsumableEvent(VendorSearchDialog.DialogOrigin.FROM_HOME)
                    }
                } else {
                    viewModel.showNotLoggedDialog()
                }
            }

            // Each bind adds or reuses an interceptor layer that records the bound index.
            onCardBound = { cardContent, index ->
                cardContent.addInterceptorLayer(index)
            }

            onMessagesClick = {
                openMessages()
            }
        }.also {
            // The adapter is set on the RecyclerView only after all callbacks are assigned.
            adapter = it
        }
    }

    // Transparent layer on top of a card that records which card was last touched
    private fun ViewGroup.addInterceptorLayer(index: Int) {
        // An existing layer is reused, but its touch listener is replaced, so a recycled card view
        // reports its newest index.
        val cachedView = findViewWithTag<FrameLayout>(INTERCEPTOR_LAYER_TAG) ?: run {
            val view = FrameLayout(context).apply {
                tag = INTERCEPTOR_LAYER_TAG
            }
            // Added as the last child, so it sits above the card's other children.
            addView(view)
            view
        }
        cachedView.setOnTouchListener { _, _ ->
            touchedPosition = index
            // Returning false leaves the touch unconsumed, so the card's own views still receive
            // it.
            false
        }
    }

    /**
     * The website line uses the display URL, or the profile URL when that is null or empty. The
     * sheet is shown on the activity's fragment manager, not the child one, and nothing is shown
     * without an activity. Two callbacks both open profile settings.
     */
    private fun showSummaryProfileDialog() {
        val state = viewModel.state
        val dialog = AccountActionsSheet.create(
            state.ownerPhotoUrl().value,
            state.ownerName().value,
            state.ownerAvatarColor().value,
            state.partnerPhotoUrl().value,
            state.partnerName().value,
            state.partnerAvatarColor().value,
            state.weddingDate().value,
            state.venueName().value,
            state.websiteDisplayUrl().value.takeUnless { it.isNullOrEmpty() } ?: state.profileUrl().value,
            state.weddingTitle().value,
            !state.websiteUrl().value.isNullOrEmpty(),
            { openProfileSettings() },
            { viewModel.showVendorSearchDialog(VendorSearchDialog.DialogOrigin.FROM_SUMMARY_PROFILE) },
            { state.profileUrl().value?.let { mvvmViewModel.titleEvent.value = ConsumableEvent(it) } },
            { openProfileSettings() }
        )
        activity?.let {
            dialog.show(it.supportFragmentManager, AccountActionsSheet::class.java.simpleName)
        }
    }

    private fun showMyAccountDialog() {
        // The menu content is read with getContent rather than consume.
        val menuEvent = viewModel.state.menuEvent().value
        MyAccountDialog.newInstance(
            viewModel.state.accountEmail.value,
            viewModel.state.ownerColor().value,
            viewModel.state.userPhotoUrl().value,
            menuEvent?.getContent(),
            { mvvmViewModel.titleEvent.value = ConsumableEvent(it) },
            {
                // The success callback reloads the home data and then shows the generic feedback
                // toast. The error callback fills the error string with the contact text.
                navigateBack()
                eventsManager.toastConfig.value = ConsumableEvent(
                    ToastConfig(
                        ToastType.CUSTOM,
                        R.color.feedback_text,
                        R.color.sunset_orange,
                        0,
                        getString(R.string.feedback_message_generic)
                    )
                )
            },
            {
                eventsManager.toastConfig.value = ConsumableEvent(
                    ToastConfig(
                        ToastType.CUSTOM,
                        R.color.feedback_text,
                        R.color.sunset_orange,
                        0,
                        getString(R.string.feedback_message_error, getString(R.string.feedback_contact))
                    )
                )
            },
            navigator = viewModel
        ).show(childFragmentManager, MyAccountDialog::class.java.name)
    }

    internal fun showVendorsLayer(vendorLayer: VendorLayer) {
        VendorLayerDialog.newInstance(
            vendorLayer,
            { url ->
                mvvmViewModel.titleEvent.value = ConsumableEvent(url)
                // Tracking JavaScript is sent only if every step of the chain is non-null, after
                // the URL event is posted.
                vendorLayer.options?.search?.trackingParams?.click?.javascript?.let {
                    analyticsUtils.trackInWebView(it)
                }
            },
            VendorInfoClickHandler(vendorLayer, this),
            LinkClickTracker(vendorLayer, this)
        ).show(childFragmentManager, VendorLayerDialog::class.java.name)
    }

    private fun openProfileSettings() {
        // The flag is set before the sheet or dialog is shown, so further calls do nothing while
        // it stays true. Two tracking calls run before the flag is set.
        if (!viewModel.state.isVisibleBottomSheet) {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-profile_settings+native', 0, 1);"
            )
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-profile_settings+native', 0, 1);"
            )
            viewModel.state.isVisibleBottomSheet = true
            // The feature flag chooses between the new bottom sheet, which also gets a variant and
            // a refresh callback, and the older dialog.
            if (flagSystemManager.isNewEditProfileEnabled()) {
                EditProfileBottomSheet.newInstance(
                    viewModel.state,
                    flagSystemManager.editProfileVariant(),
                    { navigateBack() }
                ).show(childFragmentManager, EditProfileBottomSheet::class.java.name)
            } else {
                EditProfileDialog.newInstance(viewModel, false)
                    .show(childFragmentManager, EditProfileDialog::class.java.name)
            }
        }
    }

    private fun checkEditProfileFromWidget() {
        // Comparing with true turns a missing activity, intent or extras into false.
        val openFromWidget =
            activity?.intent?.extras?.getBoolean("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", false) == true
        if (openFromWidget) {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_medium+i-edit+native', 0, 1);"
            )
            // Removing the extra makes the widget action run once per intent, not on every home
            // load.
            activity?.intent?.removeExtra("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET")
            viewModel.state.typeHintEvent().value = ConsumableEvent(ImageType.COVER)
        }
    }

    private fun showGuestLayerDialog() {
        // Accepting the guest layer schedules it to show later, while any other dismissal reloads
        // the home data.
        GuestLayerDialog.create(onDismissCallback = { accepted ->
            if (accepted) {
                viewModel.showGuestLayerLater()
            } else {
                navigateBack()
            }
        }).show(childFragmentManager, GuestLayerDialog::class.java.name)
    }

    private fun openMessages() {
        viewModel.openUrlWithTracking(
            viewModel.state.urlMessages().value,
            "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-messages+native', 0, 1);"
        )
    }

    private fun openLogin() {
        // Sign-in is requested by posting openEvent to the shared view model.
        mvvmViewModel.openEvent.value = ConsumableEvent(true)
    }

    private fun openRegister() {
        // Registration is requested by posting closeEvent to the shared view model.
        mvvmViewModel.closeEvent.value = ConsumableEvent(true)
    }
}
