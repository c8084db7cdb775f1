/*
 * Holds the home screen's observable state for the views that bind to it: loading flags, counter
 * labels, profile and vendor text, countdown values and one-shot ConsumableEvent channels, mostly
 * as LiveData fields. Beyond the fixed fields, text, flag and event create LiveData lazily per
 * string key in three maps, so each named accessor hands back the same object on every call. Many
 * accessors alias one object under several names (the edit-profile avatars, the category getters,
 * the header getters), so a write through one name reaches observers of all of them. Plain vars
 * keep bookkeeping that nothing observes. Construction reads UserStateManager from Koin and sets
 * LiveData values, so Koin must be started first and the ViewModel must be built on the main
 * thread.
 */
package net.wellavik.launcher.presentation.homescreen

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData
import net.wellavik.launcher.presentation.base.lifecycle.ObservableChangeList
import net.wellavik.launcher.presentation.base.mvvm.BaseViewModel
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.homescreen.model.menu.Menu
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection
import org.koin.core.context.GlobalContext

class HomeScreenViewModel : BaseViewModel() {

    /**
     * Both start with a value, so an observer gets a loading state on its first callback: the
     * dashboard begins not loading and the base view begins loading.
     */
    val isDashboardLoading = DefaultLiveData(false)

    val baseViewLoading: DefaultLiveData<Boolean> = DefaultLiveData(true)

    val dashboardTitle = MutableLiveData<String>()
    val dashboardSubtitle = MutableLiveData<String>()
    val displayPlannerSection = MutableLiveData<Boolean>()
    val canDownloadPlanner = MutableLiveData<Boolean>()
    val unreadMessages = DefaultLiveData<Int>(0)
    val displayTimer = DefaultLiveData(true)
    val activateManualToolbarReposition = DefaultLiveData(false)

    /**
     * The counters are strings that start as "0", so the bound text shows zero before any data is
     * written.
     */
    val nWeddingBonosLabel = DefaultLiveData("0")
    val visitadoVendorLabel = DefaultLiveData("0")
    val invitadosLabel = DefaultLiveData("0")
    val presupuestoLabel = DefaultLiveData("0")

    val timeLeft = MutableLiveData<String>()
    val timeLeftCount = MutableLiveData<String>()
    val labelDay = MutableLiveData<String>()
    val labelHour = MutableLiveData<String>()
    val labelMinute = MutableLiveData<String>()
    val labelSecond = MutableLiveData<String>()
    val countdownTitle = MutableLiveData<String>()

    val isNmasePlan = MutableLiveData<Boolean>()
    /**
     * apply calls setValue while the ViewModel is being built, and LiveData allows setValue only
     * on the main thread.
     */
    val isPremiumPlanner = MutableLiveData<Boolean>().apply { value = false }
    val displayUpsellTwo = DefaultLiveData(true)

    val homeScreenItems = ObservableChangeList<ExpandableGroup<*>>()

    val profileName = MutableLiveData<String>()
    val profileImage = MutableLiveData<String>()
    val profileLabel = MutableLiveData<String>()
    val profileInitials = MutableLiveData<String>().apply { value = "" }
    val profileSubtitle = MutableLiveData<String>()
    val profileDescription = MutableLiveData<String>()
    val noProfileIcon = MutableLiveData<Boolean>().apply { value = false }
    /**
     * The hex colour is parsed once into an ARGB int; welcomeColorTwo starts with the same colour.
     */
    val welcomeColor = MutableLiveData<Int>().apply { value = Color.parseColor("#C7C9C0") }
    val profileTag = MutableLiveData<String>().apply { value = "" }

    val welcomeText = MutableLiveData<String>()
    val plannerText = MutableLiveData<String>()
    val vendorName = MutableLiveData<String>()
    val vendorSubtitleName = MutableLiveData<String>()
    val activateToolbarOccasion = MutableLiveData<Boolean>().apply { value = false }
    val vendorType = MutableLiveData<String>()
    val dismissLabel = MutableLiveData<String>()
    val acceptLabel = MutableLiveData<String>()
    val welcomeColorTwo = MutableLiveData<Int>().apply { value = Color.parseColor("#C7C9C0") }
    val welcomeTwoLabel = MutableLiveData<String>().apply { value = "" }
    val vendorSubtitleName2 = MutableLiveData<String>()
    val vendorSubtitleRole2 = MutableLiveData<String>().apply { value = "" }
    val vendorNameTwo = MutableLiveData<String>().apply { value = "" }
    val vendorCategoryTwo = MutableLiveData<String>().apply { value = "" }
    val vendorLocationTwo = MutableLiveData<String>().apply { value = "" }
    val vendorTypeTwo: MutableLiveData<VendorSearchItemEntity> = MutableLiveData()

    val startEditStoreOfferEvent = DefaultLiveData<ConsumableEvent<Boolean>>()
    val startEditStoreOfferTag = DefaultLiveData<String>()

    val unpublishAlert = MutableLiveData<ConsumableEvent<Boolean>>()
    val pauseAlert = DefaultLiveData(false)

    val profileImageEvent = MutableLiveData<ConsumableEvent<String>>()

    val showHint = DefaultLiveData<ConsumableEvent<Boolean>>()
    val animatePhoto = DefaultLiveData<ConsumableEvent<ImageType?>>()
    val updateProfileImage = DefaultLiveData<ConsumableEvent<Pair<Int, Int>>>()
    val updateProfileImageUri = DefaultLiveData<ConsumableEvent<Pair<Uri, Int>>>()
    val showNewDashboard = DefaultLiveData<ConsumableEvent<Boolean>>()
    val showHomescreenHints = DefaultLiveData<ConsumableEvent<Boolean>>()
    val showMenu = DefaultLiveData<ConsumableEvent<Boolean>>()
    val showNewBadge = MutableLiveData<ConsumableEvent<Boolean>>()
    val showWaitingBadge = MutableLiveData<ConsumableEvent<Boolean>>()
    val onLoadEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val onFetchData = DefaultLiveData<Boolean>(false)
    val showDownloadBreCta = MutableLiveData<ConsumableEvent<Boolean>>()
    val specialOfferEvent = MutableLiveData<ConsumableEvent<SpecialOffer>>()
    val showOpenPdf = DefaultLiveData<ConsumableEvent<Boolean>>()

    val addWeddingEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val editWeddingEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val addVendorEvent = MutableLiveData<ConsumableEvent<VendorSearchDialog.DialogOrigin>>()

    val openRegisterProfileEvent = DefaultLiveData<ConsumableEvent<Boolean>>()

    val activateInvitationsPlan = DefaultLiveData(false)
    val isRefreshing = DefaultLiveData(false)

    /**
     * retrySkip and shouldRetrySkip are separate values that this class never keeps in step.
     */
    var retrySkip = false
    val shouldRetrySkip = MutableLiveData<Boolean>().apply { value = false }

    /**
     * toolbarTitle is a var, so the LiveData object itself can be replaced; observers attached to
     * the old object would not see writes to a new one.
     */
    var toolbarTitle = MutableLiveData<String>().apply { value = "" }

    val alert = DefaultLiveData(Alert())

    val suscribeToPlan = DefaultLiveData(false)
    val openManual = MutableLiveData<ConsumableEvent<Boolean>>()

    val openWheelSectionScreen = MutableLiveData<ConsumableEvent<WizardSheetSection>>()

    val dPlannerManualLabels = MutableLiveData<ConsumableEvent<Menu>>()
    val displayVendorLayer = DefaultLiveData(false)
    val vendorLayerEvent = MutableLiveData<ConsumableEvent<VendorLayer>>()

    /**
     * These plain vars have no observers; views must read them directly.
     */
    var currentRange: Int = 0
    var addressSelected = false

    var imageUri: Uri? = null

    var isLoadingCover: Boolean = false
    var isVisibleBottomSheet: Boolean = false

    // The home sheet's state as BottomSheetController reads and writes it
    val headerExpanded = MutableLiveData<Boolean?>()
    val scrolledToBottom = MutableLiveData<Boolean>()
    /**
     * Created without an initial value, unlike most DefaultLiveData fields here.
     */
    val firstTime = DefaultLiveData<Boolean>()
    val open = DefaultLiveData<Boolean>()
    val selected = MutableLiveData<Boolean>()
    /**
     * Goes through setValue, so it must be called on the main thread.
     */
    fun setSelected(isSelected: Boolean) { selected.value = isSelected }

    var autoProfileSetDone = false
    var pendingShowHint = false
    var pendingShowNewDashBoard = false

    // The state HomeScreenAndroidViewModel reads and writes through accessor calls.
    private val countdownDays = DefaultLiveData("0")
    private val countdownHours = DefaultLiveData("0")
    private val countdownMinutes = DefaultLiveData("0")
    private val countdownSeconds = DefaultLiveData("0")
    private val countdownVisible = MutableLiveData<Boolean>().apply { value = true }
    private val backgroundPhoto = MutableLiveData<String?>()
    /**
     * Each accessor returns the private field itself, so callers can write through it as well as
     * observe it.
     */
    fun countdownDays() = countdownDays
    fun countdownHours() = countdownHours
    fun countdownMinutes() = countdownMinutes
    fun countdownSeconds() = countdownSeconds
    fun countdownVisible() = countdownVisible
    fun backgroundPhoto() = backgroundPhoto

    /** The newer home's countdown header reads the same countdown state. */
    val headerVisible: MutableLiveData<Boolean> get() = countdownVisible
    val headerTitle: MutableLiveData<String> get() = countdownDays
    val headerSubtitle: MutableLiveData<String> get() = countdownHours
    val headerPhotoUrl: MutableLiveData<String> get() = countdownMinutes
    val headerDate: MutableLiveData<String> get() = countdownSeconds
    val headerCountdown: MutableLiveData<String?> get() = backgroundPhoto

    /**
     * userMenu() returns this same list.
     */
    val expandableList = ObservableChangeList<MenuGroup>()
    fun userMenu() = expandableList
    fun alert() = alert
    fun unreadMessages() = unreadMessages
    fun specialOfferEvent() = specialOfferEvent
    fun vendorLayerEvent() = vendorLayerEvent

    /**
     * Plain HashMaps with no locking. getOrPut builds the LiveData on the first call for a key and
     * returns that object afterwards, so a misspelled key silently yields a separate LiveData that
     * nothing observes.
     */
    private val strings = HashMap<String, MutableLiveData<String?>>()
    private val flags = HashMap<String, MutableLiveData<Boolean>>()
    private val events = HashMap<String, MutableLiveData<ConsumableEvent<Boolean>>>()
    /**
     * Text entries start with no value, so observers get nothing until a first write.
     */
    private fun text(key: String) = strings.getOrPut(key) { MutableLiveData() }
    /**
     * DefaultLiveData, as the home card binding's field handlers cast. A flag tells its observers only of a change:
     * the avatar binding's load listener sets the loaded flag that the same binding observes.
     */
    private fun flag(key: String, initial: Boolean = false) = flags.getOrPut(key) {
        // Overriding setValue drops writes equal to the current value. With the flag at false,
        // setValue(false) reaches no observer, while setValue(true) does.
        object : DefaultLiveData<Boolean>(initial) {
            override fun setValue(value: Boolean?) {
                if (value != getValue()) super.setValue(value)
            }
        }
    }
    /**
     * Event entries start empty; each write is a new ConsumableEvent that observers receive.
     */
    private fun event(key: String) = events.getOrPut(key) { MutableLiveData() }

    fun browseTo() = text("browseTo")
    fun daysToWedding() = text("daysToWedding")
    fun greeting() = text("greeting")
    fun menuAvatarUrl() = text("menuAvatarUrl")
    fun ownerInitial() = text("ownerInitial")
    fun ownerName() = text("ownerName")
    fun ownerRole() = text("ownerRole")
    fun ownerPhotoUrl() = text("ownerPhotoUrl")
    fun partnerInitial() = text("partnerInitial")
    fun partnerName() = text("partnerName")
    fun partnerRole() = text("partnerRole")
    fun partnerPhotoUrl() = text("partnerPhotoUrl")
    fun pendingMessageText() = text("pendingMessageText")
    fun profileUrl() = text("profileUrl")
    fun title() = text("title")
    fun urlMessages() = text("urlMessages")
    fun userInitial() = text("userInitial")
    fun userName() = text("userName")
    fun userPhotoUrl() = text("userPhotoUrl")
    fun userRole() = text("userRole")
    fun vendorCategoryDescription() = text("vendorCategoryDescription")
    fun vendorCategoryIcon() = text("vendorCategoryIcon")
    fun vendorCategoryUrl() = text("vendorCategoryUrl")
    fun vendorImageUrl() = text("vendorImageUrl")
    fun venueName() = text("venueName")
    fun websiteDisplayUrl() = text("websiteDisplayUrl")
    fun websiteTitle() = text("websiteTitle")
    fun websiteUrl() = text("websiteUrl")
    fun weddingDate() = text("weddingDate")
    fun weddingShortDate() = text("weddingShortDate")
    fun weddingTitle() = text("weddingTitle")
    /** The account's e-mail, from the user's settings (My account's header); a reload keeps it. */
    val accountEmail = MutableLiveData<String?>()

    fun coverUploading() = flag("coverUploading")
    /**
     * The initial value counts only when the key is first created; a later flag call for the same
     * key with another initial returns the existing LiveData unchanged.
     */
    fun daysLoading() = flag("daysLoading", true)
    fun flashesVisible() = flag("flashesVisible", true)
    fun imagePickerLoading() = flag("imagePickerLoading")
    fun isTablet() = flag("isTablet")
    fun ownerAvatarLoaded() = flag("ownerAvatarLoaded")
    fun ownerAvatarUploading() = flag("ownerAvatarUploading")
    fun partnerAvatarLoaded() = flag("partnerAvatarLoaded")
    fun partnerAvatarUploading() = flag("partnerAvatarUploading")
    fun pendingMessageVisible() = flag("pendingMessageVisible")
    fun placeholderVisible() = flag("placeholderVisible", true)
    fun titleLoading() = flag("titleLoading", true)
    fun updateDone() = flag("updateDone")
    /**
     * Built outside flag(), so writing an unchanged value still notifies observers, and null is
     * allowed.
     */
    private val websiteHighlighted = DefaultLiveData<Boolean?>(false)
    fun websiteHighlighted() = websiteHighlighted

    fun cmpEvent() = event("cmpEvent")
    fun countdownEndedEvent() = event("countdownEndedEvent")
    fun guestLayerEvent() = event("guestLayerEvent")
    fun hideDealsDialogEvent() = event("hideDealsDialogEvent")
    fun homeLoadedEvent() = event("homeLoadedEvent")
    fun loggedOutEvent() = event("loggedOutEvent")
    fun loginChangedEvent() = event("loginChangedEvent")
    fun notLoggedDialogEvent() = event("notLoggedDialogEvent")
    fun refreshEvent() = event("refreshEvent")
    fun showDealsDialogEvent() = event("showDealsDialogEvent")
    fun tipEvent() = event("tipEvent")
    fun vendorItemClickEvent() = event("vendorItemClickEvent")

    /**
     * Private backing fields exposed through the accessors below; the accessors return
     * MutableLiveData, so callers can still write.
     */
    private val ownerColor = MutableLiveData<Int>()
    private val errorMessageEvent = MutableLiveData<ConsumableEvent<Pair<Int, Int>>>()
    private val ownerPhotoLoadedEvent = MutableLiveData<ConsumableEvent<String>>()
    private val typeHintEvent = MutableLiveData<ConsumableEvent<ImageType>>()
    private val menuEvent = MutableLiveData<ConsumableEvent<Menu?>>()
    private val whatsNewEvent = MutableLiveData<ConsumableEvent<WizardSheetSection?>>()
    private val vendorSearchEvent = MutableLiveData<ConsumableEvent<VendorSearchDialog.DialogOrigin>>()
    /**
     * The same object is also reached as selectedVendor(), vendorSearchSelection and
     * selectedVenue().
     */
    val selectedVendor = MutableLiveData<VendorSearchItemEntity?>()
    private val viewState = MutableLiveData<ConsumableEvent<ViewAction>>()
    fun ownerColor() = ownerColor
    fun errorMessageEvent() = errorMessageEvent
    fun ownerPhotoLoadedEvent() = ownerPhotoLoadedEvent
    fun typeHintEvent() = typeHintEvent
    fun menuEvent() = menuEvent
    fun whatsNewEvent() = whatsNewEvent
    fun vendorSearchEvent() = vendorSearchEvent
    fun selectedVendor() = selectedVendor
    fun viewState() = viewState

    private var loading = false
    /**
     * Read once from Koin when the ViewModel is built; Koin must already be started with a
     * UserStateManager definition, and later login changes reach this value only through
     * setWasLogged.
     */
    private var wasLogged = GlobalContext.get().get<UserStateManager>().isLogged()
    private var headerRendered = false
    private var menuRendered = false
    private var pullToRefresh = false
    private var scrollPosition = 0
    private var pendingNavigation: String? = null
    /**
     * Plain getters and setters with no LiveData behind them, so a change reaches no observer.
     */
    fun isLoading() = loading
    fun setLoading(value: Boolean) { loading = value }
    fun wasLogged() = wasLogged
    fun setWasLogged(value: Boolean) { wasLogged = value }
    fun setHeaderRendered(value: Boolean) { headerRendered = value }
    fun setMenuRendered(value: Boolean) { menuRendered = value }
    fun setPullToRefresh(value: Boolean) { pullToRefresh = value }
    fun setScrollPosition(value: Int) { scrollPosition = value }
    fun setPendingNavigation(value: String?) { pendingNavigation = value }

    /** Cached data is a title from an earlier load. */
    fun hasCachedData() = !title().value.isNullOrEmpty()

    /** The partner tip shows once per holder. */
    private var tipShown = false
    /**
     * also hands back the old value before setting it to true, so the first call on an instance
     * returns !false = true and every later call returns false.
     */
    fun canShowTip() = !tipShown.also { tipShown = true }

    // The vendor the search dialog picks, and the category it searches in.
    val vendorSearchSelection get() = selectedVendor
    val categoryId = MutableLiveData<String?>()
    val categoryDescription get() = vendorCategoryDescription()
    val categoryIcon get() = vendorCategoryIcon()
    val categoryUrl get() = vendorCategoryUrl()
    val selectionChangedEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val vendorAddNavigation = MutableLiveData<ConsumableEvent<Boolean>>()
    val closeVendorSearchEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * Starts false; setVendorSearchVisible writes through setValue, so it must be called on the
     * main thread.
     */
    private val vendorSearchShown = MutableLiveData(false)
    fun vendorSearchShown() = vendorSearchShown
    fun setVendorSearchVisible(value: Boolean) { vendorSearchShown.value = value }
    /** A saved edit-profile form's event: each observer (the home's reload, the form's close) gets it once, from when it observes. */
    private val loadingEvent = object : MutableLiveData<ConsumableEvent<Boolean>>() {
        // Only observe is overridden; observeForever still delivers the stored value as plain
        // LiveData does.
        override fun observe(owner: LifecycleOwner, observer: Observer<in ConsumableEvent<Boolean>>) {
            var seen = value
            // seen starts as the value already held, so a new observer skips the stored event that
            // LiveData would replay. Later events are compared by identity, and each one is
            // rewrapped in a fresh ConsumableEvent per observer, so one observer consuming its
            // copy leaves the others' copies intact.
            super.observe(owner) { event -> if (event !== seen) { seen = event; observer.onChanged(ConsumableEvent(event.getContent())) } }
        }
    }
    fun loadingEvent() = loadingEvent

    /** The picked image's uri, waiting to be loaded, and the saved file's uri with its request code. */
    private var pendingUri: Uri? = null
    fun getPendingUri() = pendingUri
    fun setPendingUri(value: Uri?) { pendingUri = value }
    /**
     * A getter over updateProfileImageUri, so the picker and the profile image share one event
     * channel.
     */
    val pickerUri get() = updateProfileImageUri

    // The edit-profile form reads the same avatars and venue under its own names.
    private val partnerColor = MutableLiveData<Int>()
    fun ownerAvatarColor() = ownerColor
    fun partnerAvatarColor() = partnerColor
    fun ownerAvatarInitial() = ownerInitial()
    fun partnerAvatarInitial() = partnerInitial()
    fun ownerAvatarPhoto() = ownerPhotoUrl()
    fun partnerAvatarPhoto() = partnerPhotoUrl()
    fun selectedVenue() = selectedVendor
    fun venueCategoryId() = categoryId
    fun venueCategoryDescription() = vendorCategoryDescription()
    fun venueCategoryIcon() = vendorCategoryIcon()
    fun venueCategoryUrl() = vendorCategoryUrl()

    // The home screen fragment's own state: the overlay (user menu, edit profile) shown over the
    // cards, the re-entry guards of the vendor search and edit-profile dialogs, and the parent's
    // expanded flag.
    val overlayShown = MutableLiveData(false)
    var retrying = false
    var pending = false
    /**
     * A nullable Boolean holds three states (true, false, null) and starts at false.
     */
    var active: Boolean? = false
    val userLoggedIn = MutableLiveData<Boolean>()
    /**
     * This event and the two flags below share the keyed maps, so calling these accessors again
     * returns the same LiveData and the flags ignore equal writes.
     */
    fun resetRequestEvent() = event("resetRequestEvent")
    val stringEvent = MutableLiveData<ConsumableEvent<String>>()
    fun showWidgetFlag() = flag("showWidgetFlag")
    fun resetCountdown() = flag("resetCountdown")
    /**
     * alertAreaId has no initial value; observers get nothing until a first write.
     */
    private val alertAreaId = MutableLiveData<Int>()
    fun alertAreaId() = alertAreaId
    val covidLayerState = MutableLiveData<ConsumableEvent<Pair<String, Int>>>()
}
