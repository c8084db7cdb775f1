package net.wellavik.planner.multi.home.presentation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileDialog
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.GuestLayerDialog
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.PhotoPickerHost
import net.wellavik.launcher.presentation.utils.PhotoPickerUtils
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
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class HomeFragment : Fragment(), NativeScreen, DeepScreen, NavigationHost,
    DeepNavigationController.Callback, KoinComponent, HomeScreenDelegate, PhotoPickerHost {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: HomeScreenContentBinding? = null

    override var appCompatActivity: AppCompatActivity? = null
    private var chatManager: ChatAnalytics? = null
    /**
     * Index of the card last touched through the interceptor layer. It is reset to 0 on tab hide,
     * user change and explicit reset requests.
     */
    private var touchedPosition = 0

    private val eventsManager: EventsStore by inject()
    private val analyticsUtils: AnalyticsUtils by inject()
    private val deepNavigation: PlannerDeepNavigationController by inject()
    /**
     * The parameters read both view models, so the adapter must first be used only after the
     * fragment is attached. It is first used from the view observers.
     */
    private val cardsAdapter: HomeCardsAdapter by inject {
        parametersOf(mvvmViewModel.userChanged, viewModel.state, mvvmViewModel, this)
    }
    override val flagSystemManager: FeatureFlags by inject()
    private val messagesManager: ToggleController by inject()
    private val preferencesProvider: PreferencesProvider by inject()
    private val userManager: UserSession by inject()
    private val myVendorViewModel: MyVendorCardViewModel by viewModel()
    private val checklistViewModel: CheckListCardViewModel by viewModel()
    override val viewModel: HomeScreenViewModel by viewModel()
    override val mvvmViewModel: LauncherViewModel by sharedViewModel()
    override val navigationFragmentManager: FragmentManager by lazy { childFragmentManager }

    companion object {
        private const val INTERCEPTOR_LAYER_TAG = "interceptorLayer"

        /**
         * chatManager is kept in a field, not in the arguments. A fragment the system re-creates
         * through the empty constructor has null here, and onCreate passes that null on.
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
        return HomeScreenContentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.bindToolbarView()
        observeViewModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setChatManager(chatManager)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so the reload happens once per request and not on
        // every resume.
        if (true == mvvmViewModel.reloadOnResume.value) {
            mvvmViewModel.reloadOnResume.value = false
            navigateBack()
        }
    }

    /**
     * Forgets the last touched card before the tab hides.
     */
    override fun onTabIsGoingToHide() {
        touchedPosition = 0
        super.onTabIsGoingToHide()
        notifyScreenShown()
    }

    override fun onIsGoingToAddDeepScreen() {
        super.onIsGoingToAddDeepScreen()
        notifyScreenShown()
    }

    override fun onReturnFromScreen(wasDeepNavigationCleaned: Boolean, shouldReloadData: Boolean) {
        // homeShown is emitted only when this fragment is the current deep screen. The reload runs
        // in every case.
        if (deepNavigation.currentScreen == this) {
            mvvmViewModel.homeShown.value = ConsumableEvent(true)
        }
        navigateBack()
    }

    override fun navigateBack() {
        viewModel.reload()
    }

    fun setupToolbar(toolbar: HomeScreenToolbar) {
        if (userManager.currentUser.isLogged()) {
            toolbar.setAuthMode(
                viewModel.state.headerTitle.value,
                viewModel.state.coupleName.value,
                viewModel.state.profilePhoto.value,
                viewModel.state.weddingDate.value,
                viewModel.state.secondaryTitle.value ?: "",
                viewModel.state.menuName.value,
                viewModel.state.daysToWedding.value,
                viewModel.state.unreadCount.value ?: 0,
                { showSummaryProfileDialog() },
                if (viewModel.state.weddingDate.value.isNullOrEmpty()) ({ openProfileSettings() }) else null,
                {
                    // Does nothing when no profile URL is known.
                    val url = viewModel.state.profileUrl.value
                    if (url != null) mvvmViewModel.openUrl.value = ConsumableEvent(url)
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

    /**
     * binding is cleared here, which is why every observer reaches views through binding?. and
     * skips work once the view is gone.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun notifyScreenShown() {
        mvvmViewModel.screenLeft.value = ConsumableEvent(true)
    }

    override fun onChangeTab() {
        super.onChangeTab()
        mvvmViewModel.homeShown.value = ConsumableEvent(true)
        navigateBack()
    }

    private fun HomeScreenContentBinding.bindToolbarView() {
        header.bind(viewModel, this@HomeFragment)
    }

    /**
     * Only these request codes are treated as crop results. Any code sent through vm.cropImage
     * must be listed here, or its result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results of the image crop screen
        when (requestCode) {
            13001,
            13002,
            13003 -> {
                val result = CropImage.getActivityResult(data)
                when (resultCode) {
                    Activity.RESULT_OK -> PhotoPickerUtils.onCropResult(
                        viewModel,
                        result.uri,
                        requestCode
                    )

                    // A cancelled crop only clears the uploading flag. Any other non-OK code
                    // reaches onCropResult with a null uri.
                    Activity.RESULT_CANCELED -> viewModel.state.isUploadingPhoto.postValue(false)

                    else -> PhotoPickerUtils.onCropResult(viewModel, null, requestCode)
                }
            }
        }
    }

    private fun observeAdapterData(homeScreenViewModel: HomeScreenViewModel) {
        homeScreenViewModel.state.let { vm ->

            vm.viewAction.observe(viewLifecycleOwner) { event ->
                event.consume { action ->
                    binding?.let { handleViewAction(it, action) }
                }
            }

            // Each emission resets every card, reinstalls the layout manager and adapter, and then
            // replaces the items. data.second also carries the guest layer, whose button is
            // rewired here.
            homeScreenViewModel.cardsData.observe(viewLifecycleOwner) { data ->
                data.second?.guestLayer?.setOnButtonClick { showGuestLayerDialog() }
                cardsAdapter.let { adapter ->
                    adapter.cardMap.keys.forEach { it.reset() }
                    binding?.rvCards?.setupRecycler()
                    val cards = buildCardOrder(data.first.toMutableList())
                    adapter.replaceItems(cards, data.second)
                }
            }

            // Observers are attached only to the cards present in cardMap at this point. Keys
            // added later are not observed.
            cardsAdapter.let { adapter ->
                adapter.cardMap.keys.forEach { card ->
                    card.state.observe(viewLifecycleOwner) { state ->
                        adapter.onCardStateChanged(card, state)
                    }
                }
            }

            vm.pendingUrl.observe(viewLifecycleOwner) {
                // Null and empty URLs are ignored.
                if (it.isNullOrEmpty().not()) {
                    mvvmViewModel.openUrl.value = ConsumableEvent(it)
                }
            }

            vm.specialOffer.observe(viewLifecycleOwner) { event ->
                event.consume { offer ->
                    viewModel.onSpecialOfferReceived(offer)
                }
            }

            // Unlike imagePicker, the event is consumed before the activity check, so without an
            // activity the request is lost.
            vm.vendorSearch.observe(viewLifecycleOwner) { event ->
                event?.consume { origin ->
                    activity?.let { showVendorSearchDialog(it, viewLifecycleOwner, origin) }
                }
            }

            vm.editProfileRequested.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    openProfileSettings()
                }
            }

            vm.guestLayerRequested.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    showGuestLayerDialog()
                }
            }

            // The event is consumed only when an activity is present, so a request made while
            // detached stays pending for the next observation.
            vm.imagePicker.observe(viewLifecycleOwner) { event ->
                activity?.let { activity ->
                    event?.consume { imageType ->
                        openImagePicker(activity, imageType)
                    }
                }
            }

            vm.itemRangeChanged.observe(viewLifecycleOwner) { event ->
                event?.consume { range ->
                    cardsAdapter.notifyItemRangeChanged(range.first, range.second)
                }
            }

            vm.alert.observe(viewLifecycleOwner) { alert ->
                if (alert.title.isNotEmpty() && alert.url.isNotEmpty() && deepNavigation.currentScreen is NavigationHost) {
                    mvvmViewModel.alert.value = alert
                }
            }

            vm.myAccountRequested.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    showMyAccountDialog()
                }
            }
            vm.menuName.observe(viewLifecycleOwner) {
                // The badge pairs the menu name with the notification count, defaulting to "" and
                // 0 when either is missing.
                val notificationsCount = mvvmViewModel.notificationsCount.value ?: 0
                mvvmViewModel.menuBadge.postValue(
                    ConsumableEvent(Pair(it ?: "", notificationsCount))
                )
                binding?.toolbar?.let { toolbar -> setupToolbar(toolbar) }
            }

            vm.cropImage.observe(viewLifecycleOwner) { event ->
                event?.consume { request ->
                    startActivityForResult(
                        CropImage.activity(request.first).getIntent(requireContext()),
                        request.second
                    )
                }
            }

            vm.reloadRequested.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    homeScreenViewModel.reload()
                }
            }

            vm.screenShownRequested.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    notifyScreenShown()
                }
            }

            vm.showTabBadge.observe(viewLifecycleOwner) {
                mvvmViewModel.showTabBadge.value = it
            }

            vm.loginRequested.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    openLogin()
                }
            }

            vm.wizardSheet.observe(viewLifecycleOwner) { event ->
                event?.consume { section ->
                    mvvmViewModel.wizardSheet.value = ConsumableEvent(section)
                }
            }

            vm.coupleId.observe(viewLifecycleOwner) { coupleId ->
                viewModel.updateCoupleId(coupleId)
            }

            vm.widgetAction.observe(viewLifecycleOwner) {
                checkEditProfileFromWidget()
            }

            vm.hasUnreadMessages.observe(viewLifecycleOwner) {
                val adapter = cardsAdapter
                // Rebuilds the order from a copy of the current cards, using the new flag instead
                // of the state default. With no cards loaded yet, nothing happens.
                viewModel.cardsData.value?.first?.toMutableList()?.let { list ->
                    adapter.replaceItems(buildCardOrder(list, it), viewModel.cardsData.value?.second)
                    adapter.notifyDataSetChanged()
                }
            }
            vm.unreadMessagesText.observe(viewLifecycleOwner) {
                val adapter = cardsAdapter
                viewModel.cardsData.value?.first?.toMutableList()?.let { list ->
                    adapter.replaceItems(
                        buildCardOrder(list, it.isNotEmpty()),
                        viewModel.cardsData.value?.second
                    )
                    adapter.notifyDataSetChanged()
                }
            }

            // Any change to these header fields rebuilds the whole toolbar.
            listOf(
                vm.coupleName, vm.profilePhoto, vm.secondaryTitle, vm.partnerName, vm.unreadCount
            ).forEach { observer ->
                observer.observe(viewLifecycleOwner) {
                    binding?.toolbar?.let { toolbar -> setupToolbar(toolbar) }
                }
            }

            vm.profileIllustrationSaved.observe(viewLifecycleOwner) {
                // A toast is shown only for a true value.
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

            vm.vendorLayer.observe(viewLifecycleOwner) { event ->
                event?.consume {
                    showVendorsLayer(it)
                }
            }
        }
    }

    private fun observeMvvmData(launcherViewModel: LauncherViewModel) {
        launcherViewModel.cardsToRefresh.observe(viewLifecycleOwner) { event ->
            val homeViewModel = viewModel
            event.consume { cardIds ->
                homeViewModel.refreshCards(cardIds)
            }
            // Runs on every emission, even when the event was already consumed and no cards were
            // refreshed.
            homeViewModel.onCardsRefreshHandled()
        }

        launcherViewModel.unreadMessagesChanged.observe(viewLifecycleOwner) { event ->
            event?.consume {
                viewModel.updateUnreadMessages(messagesManager)
            }
        }

        launcherViewModel.linkEvent.observe(viewLifecycleOwner) { event ->
            event?.consume { link ->
                eventsManager.subtitleText.value = ConsumableEvent(link.first)
            }
        }

        launcherViewModel.resetTouchedPosition.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                touchedPosition = 0
                // Writing false makes this a one-shot flag. The observer fires again with false
                // and does nothing.
                launcherViewModel.resetTouchedPosition.value = false
            }
        }

        launcherViewModel.hasEvents.observe(viewLifecycleOwner) { hasEvents ->
            viewModel.state.setHasEvents(hasEvents)
        }

        launcherViewModel.searchText.observe(viewLifecycleOwner) { text ->
            viewModel.onSearchTextChanged(text)
        }

        launcherViewModel.userChanged.observe(viewLifecycleOwner) {
            touchedPosition = 0
            binding?.toolbar?.let { setupToolbar(it) }
        }

        activity?.let { attachDialogHost(it, this, this) }
    }

    /**
     * Adds the fixed cards to the list it is given and returns that same list, so callers pass a
     * copy (toMutableList()) to keep the LiveData value intact. For example, ["a", "b"] becomes
     * ["headerPhoto", "a", "b"], or ["headerPhoto", "a", "unreadMessages", "b"] when unread
     * messages are shown. The default is read at each call, not once.
     */
    private fun buildCardOrder(
        cardsList: MutableList<String>,
        showUnreadMessages: Boolean = viewModel.state.hasUnreadMessages.value == true
    ): MutableList<String> {
        val cards = cardsList
        cards.add(0, "headerPhoto")

        if (showUnreadMessages) {
            // Index 2 puts the unread block after the header and the first card. If the incoming
            // list is empty, the list has size 1 at this point and add(2, …) throws
            // IndexOutOfBoundsException.
            cards.add(2, "unreadMessages")
        }
        return cards
    }

    private fun observeViewModels() {
        observeAdapterData(viewModel)
        observeMvvmData(mvvmViewModel)
        myVendorViewModel.card.observe(viewLifecycleOwner) { event ->
            event?.consume { vendorTeam ->
                binding?.rvCards?.let { findMyVendorsViewHolder(it) }?.bind(vendorTeam)
            }
        }
        checklistViewModel.apply {
            card.observe(viewLifecycleOwner) { event ->
                event?.consume { checklist ->
                    binding?.rvCards?.let { findChecklistViewHolder(it) }?.bind(checklist)
                }
            }
            itemUpdated.observe(viewLifecycleOwner) { event ->
                event?.consume { item ->
                    binding?.rvCards?.let { findChecklistViewHolder(it) }?.updateItem(item, this)
                }
            }
        }
    }

    /**
     * Scans only the children currently attached to the RecyclerView and returns the first match.
     * If the checklist card is off screen, this returns null and the bind or update is dropped.
     */
    private fun findChecklistViewHolder(recyclerView: RecyclerView): ChecklistCard? {
        for (index in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            if (holder is ChecklistCard) {
                return holder
            }
        }
        return null
    }

    /**
     * Like findChecklistViewHolder, this only sees attached children, so vendor data for an
     * off-screen card is not applied.
     */
    private fun findMyVendorsViewHolder(recyclerView: RecyclerView): MyVendorsCardViewHolder? {
        for (index in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            if (holder is MyVendorsCardViewHolder) {
                return holder
            }
        }
        return null
    }

    private fun RecyclerView.setupRecycler() {
        layoutManager = LinearLayoutManager(activity)
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        cardsAdapter.apply {
            setOnPrimaryAction {
                viewModel.state.imagePicker.value = ConsumableEvent(ImageType.COVER)
            }

            setOnSecondaryAction {
                ShareCountdownDialog().show(
                    childFragmentManager,
                    ShareCountdownDialog::class.java.name
                )
            }

            setOnMyVendorsMore { viewModel.openMyVendors() }

            setOnVendorDetailClick { vendorItem ->
                viewModel.openVendorDetail(vendorItem)
            }

            setOnVendorClick { vendorItem ->
                viewModel.openVendor(vendorItem)
            }

            setOnUrlClick { url ->
                eventsManager.subtitleText.value = ConsumableEvent(url)
            }

            setOnItemClick {
                eventsManager.taskToggled.postValue(
                    ConsumableEvent(true)
                )
            }

            setOnKeepSearchingClick { category ->
                if (userManager.currentUser.isLogged()) {
                    viewModel.state.let { vm ->
                        vm.searchCategoryName.value = category.name
                        vm.searchCategoryLocation.value = category.location
                        vm.searchCategoryId.value = category.id
                        vm.searchCategoryUrl.value = category.url
                        vm.vendorSearch.value = ConsumableEvent(VendorSearchDialog.Origin.FROM_HOME)
                    }
                } else {
                    // Guests are sent to login instead of the vendor search.
                    viewModel.requestLogin()
                }
            }

            setOnCardBound { cardContent, index ->
                cardContent.addInterceptorLayer(index)
            }

            setOnMessagesClick {
                openMessages()
            }
        }.also {
            adapter = it
        }
    }

    // Transparent layer on top of a card that records which card was last touched
    private fun ViewGroup.addInterceptorLayer(index: Int) {
        val cachedView = findViewWithTag<FrameLayout>(INTERCEPTOR_LAYER_TAG) ?: run {
            val view = FrameLayout(context).apply {
                tag = INTERCEPTOR_LAYER_TAG
            }
            addView(view)
            view
        }
        cachedView.setOnTouchListener { _, _ ->
            touchedPosition = index
            false
        }
    }

    private fun showSummaryProfileDialog() {
        val state = viewModel.state
        val dialog = AccountActionsSheet.newInstance(
            state.ownName.value,
            state.coupleName.value,
            state.daysToWedding.value,
            state.weddingPlace.value,
            state.profilePhoto.value,
            state.guestsCount.value,
            state.partnerName.value,
            state.partnerRole.value,
            state.summaryUrl.value.takeUnless { it.isNullOrEmpty() } ?: state.profileUrl.value,
            state.ownRole.value,
            state.hasPartner.value,
            { openProfileSettings() },
            { viewModel.openVendorSearch(VendorSearchDialog.Origin.FROM_SUMMARY_PROFILE) },
            { state.profileUrl.value?.let { mvvmViewModel.openUrl.value = ConsumableEvent(it) } },
            { openProfileSettings() }
        )
        activity?.let {
            // This sheet is shown on the activity's fragment manager, unlike the other dialogs,
            // which use childFragmentManager.
            dialog.show(it.supportFragmentManager, AccountActionsSheet::class.java.simpleName)
        }
    }

    private fun showMyAccountDialog() {
        val menuEvent = viewModel.state.menu.value
        MyAccountDialog.newInstance(
            viewModel.state.accountEmail.value,
            viewModel.state.daysToWedding.value,
            viewModel.state.menuName.value,
            menuEvent?.peek(),
            { mvvmViewModel.openUrl.value = ConsumableEvent(it) },
            {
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
            viewModel = viewModel
        ).show(childFragmentManager, MyAccountDialog::class.java.name)
    }

    private fun showVendorsLayer(vendorLayer: VendorLayer) {
        VendorLayerDialog.newInstance(
            vendorLayer,
            { url ->
                mvvmViewModel.openUrl.value = ConsumableEvent(url)
                // The click is tracked only when the layer supplies a tracking script.
                vendorLayer.options?.search?.trackingParams?.click?.javascript?.let {
                    analyticsUtils.trackInWebView(it)
                }
            },
            { viewModel.onVendorLayerClosed(vendorLayer) },
            { viewModel.onVendorLayerShown(vendorLayer) }
        ).show(childFragmentManager, VendorLayerDialog::class.java.name)
    }

    private fun openProfileSettings() {
        // The flag blocks a second editor while one is open. It is set before showing, so repeated
        // taps in the same frame open only one editor, and the tracking calls fire once per
        // opening.
        if (!viewModel.state.isEditProfileOpen) {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-profile_settings+native', 0, 1);"
            )
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('HomeTools', 'a-show', 'd-mobile_app+s-home_tools+o-profile_settings+native', 0, 1);"
            )
            viewModel.state.isEditProfileOpen = true
            // The feature flag chooses between the bottom sheet and the older dialog. Only the
            // bottom sheet reloads the home on its callback.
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
        val openFromWidget =
            activity?.intent?.extras?.getBoolean("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", false) == true
        // The extra is removed after it is handled, so later widget actions on the same intent do
        // not reopen the cover picker.
        if (openFromWidget) {
            analyticsUtils.trackInWebView(
                "ga_trackEventAll('Widget', 'a-click', 'd-mobile_app+s-widget_countdown_medium+i-edit+native', 0, 1);"
            )
            activity?.intent?.removeExtra("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET")
            viewModel.state.imagePicker.value = ConsumableEvent(ImageType.COVER)
        }
    }

    private fun showGuestLayerDialog() {
        GuestLayerDialog.newInstance(onResult = { accepted ->
            if (accepted) {
                viewModel.onGuestLayerAccepted()
            } else {
                // Declining the guest layer reloads the home. Accepting hands off to the view
                // model.
                navigateBack()
            }
        }).show(childFragmentManager, GuestLayerDialog::class.java.name)
    }

    private fun openMessages() {
        viewModel.openUrlWithTracking(
            viewModel.state.messagesUrl.value,
            "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-messages+native', 0, 1);"
        )
    }

    private fun openLogin() {
        mvvmViewModel.loginRequested.value = ConsumableEvent(true)
    }

    private fun openRegister() {
        mvvmViewModel.registerRequested.value = ConsumableEvent(true)
    }
}
