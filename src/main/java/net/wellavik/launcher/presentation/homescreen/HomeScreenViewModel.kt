package net.wellavik.launcher.presentation.homescreen

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData
import net.wellavik.launcher.presentation.base.lifecycle.ObservableChangeList
import net.wellavik.launcher.presentation.base.mvvm.BaseViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.homescreen.model.menu.Menu
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.vendorLayer.VendorLayer
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetSection

/**
 * Holds home screen state as observable fields. A MutableLiveData created without a value holds
 * null until first set, so observers of those fields must not assume a value.
 */
class HomeScreenViewModel : BaseViewModel() {

    val isDashboardLoading = DefaultLiveData(false)

    /**
     * Starts true, unlike isDashboardLoading, so the base view shows loading until something sets
     * it false.
     */
    val baseViewLoading: DefaultLiveData<Boolean> = DefaultLiveData(true)

    val dashboardTitle = MutableLiveData<String>()
    val dashboardSubtitle = MutableLiveData<String>()
    val displayPlannerSection = MutableLiveData<Boolean>()
    val canDownloadPlanner = MutableLiveData<Boolean>()
    val unreadMessages = DefaultLiveData<Int>(0)
    val displayTimer = DefaultLiveData(true)
    val activateManualToolbarReposition = DefaultLiveData(false)

    /**
     * Counter labels are strings starting at "0" so they render before any data arrives.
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
     * Given an explicit false, while isNmasePlan has no value, so an observer of isNmasePlan
     * receives nothing until it is set.
     */
    val isPremiumPlanner = MutableLiveData<Boolean>().apply { value = false }
    val displayUpsellTwo = DefaultLiveData(true)

    /**
     * Star-projected so groups with different child types can share one list.
     */
    val homeScreenItems = ObservableChangeList<ExpandableGroup<*>>()

    val profileName = MutableLiveData<String>()
    val profileImage = MutableLiveData<String>()
    val profileLabel = MutableLiveData<String>()
    val profileInitials = MutableLiveData<String>().apply { value = "" }
    val profileSubtitle = MutableLiveData<String>()
    val profileDescription = MutableLiveData<String>()
    val noProfileIcon = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Color.parseColor runs at construction and throws IllegalArgumentException on a malformed
     * string. Both welcome colours start with the same value.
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
    /**
     * Holds the whole entity, unlike vendorType which holds a string.
     */
    val vendorTypeTwo: MutableLiveData<VendorSearchItemEntity> = MutableLiveData()

    /**
     * Wrapped in ConsumableEvent, while the tag beside it is a plain value.
     */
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
     * A plain var that notifies nobody. shouldRetrySkip is the observable counterpart, and this
     * class does not keep the two in sync.
     */
    var retrySkip = false
    val shouldRetrySkip = MutableLiveData<Boolean>().apply { value = false }

    /**
     * A var, so assigning a new instance leaves observers attached to the old one without further
     * updates.
     */
    var toolbarTitle = MutableLiveData<String>().apply { value = "" }

    /**
     * Starts with a default Alert so observers always receive a non-null value.
     */
    val alert = DefaultLiveData(Alert())

    val suscribeToPlan = DefaultLiveData(false)
    val openManual = MutableLiveData<ConsumableEvent<Boolean>>()

    val openWheelSectionScreen = MutableLiveData<ConsumableEvent<WizardSheetSection>>()

    val dPlannerManualLabels = MutableLiveData<ConsumableEvent<Menu>>()
    val displayVendorLayer = DefaultLiveData(false)
    val vendorLayerEvent = MutableLiveData<ConsumableEvent<VendorLayer>>()

    /**
     * Plain fields are not observable, so changing them triggers no UI update. They last as long
     * as the ViewModel.
     */
    var currentRange: Int = 0
    var addressSelected = false

    var imageUri: Uri? = null

    var isLoadingCover: Boolean = false
    var isVisibleBottomSheet: Boolean = false

    var autoProfileSetDone = false
    /**
     * Pending flags are only declared here. Setting and clearing them happens outside this class.
     */
    var pendingShowHint = false
    var pendingShowNewDashBoard = false
}
