/*
 * Declares what the main screen host exposes: the host activity, view handles, navigation across
 * tabs and detail screens, floating buttons, snack bars and notifications, dialogs, login and
 * media pickers. Nullable view properties can be absent and need null checks, while the
 * get-prefixed accessors return non-null views. Some members overlap in type, such as viewModel
 * and mainViewModel, or mvvmBase and launcherViewModel.
 */
package net.wellavik.launcher.presentation.screens.main

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cpiz.android.bubbleview.BubbleTextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import net.wellavik.core.core_domain_tracking.domain.entities.OriginZone
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.screens.main.logindialog.LoginDialogController
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.BottomBarInterface
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.views.dialogs.ChatDialog
import net.wellavik.planner.ui.views.fabs.models.FabItem
import net.wellavik.planner.ui.views.snackbar.SnackBarView

interface MainScreenView {
    val hostActivity: AppCompatActivity
    fun openWebUrl(url: String)
    fun showBottomSheet()
    fun setTitleRes(titleRes: Int)
    fun showStatusMessage(message: String, code: Int)
    val webViewNavigator: WebZoomControl
    /**
     * Same type as mainViewModel; nothing here requires both to return the same instance.
     */
    val viewModel: MainScreenContract
    /**
     * Nullable, unlike getSlidingUpPanelLayout, which must return a panel.
     */
    val slidingPanel: SlidingUpPanelLayout?
    val isPanelExpanded: Boolean
    fun setBackEnabled(enabled: Boolean)
    fun collapsePanel()
    fun onStartup()
    val topContainer: FrameLayout?
    fun resetScreen()
    /**
     * Only type lacks a default, so a caller that omits message or title must pass type by name.
     */
    fun showSnackBar(
        message: String? = null,
        title: String? = null,
        type: SnackBarView.SnackBarType,
        linkColor: String = ""
    )
    val loginDialog: LoginDialogController?
    fun showAuthScreen(
        onSuccess: () -> Unit,
        onDismiss: (() -> Unit)? = null,
        onCancelListener: DialogInterface.OnCancelListener? = null,
        showLogin: Boolean,
        originZone: OriginZone?
    )
    fun showNavigationBadge()
    fun refreshBadges()
    fun clearBackStack()
    val bottomNavigation: BottomNavigationView?
    val dialogHelper: ChatDialog
    fun hideFab()
    fun addFabItem(item: FabItem)
    fun bindUser(user: UserEntity)
    val isAnimationRunning: Boolean
    fun setSlideOffset(slideOffset: Float)
    fun showMessageWithCode(message: String, code: Int)
    fun showDialogMessage(title: String?, message: String?)
    fun dismissDialog()
    fun setProgressVisible(visible: Boolean)
    /**
     * The result is nullable, so callers must handle a tag that matches no view.
     */
    fun findViewByTag(tag: String): View?
    val expandableList: AnimatedExpandableListView
    /**
     * Same type as launcherViewModel; the two need not be one object.
     */
    val mvvmBase: LauncherViewModel
    val titleView: TextView?
    fun showTitle(title: String)
    fun handleUrl(url: String)
    fun clearSearch()
    val userName: String
    val tabLayout: TabLayout?
    val isLoggedIn: Boolean
    fun showEmptyState()
    val bubbleLabel: BubbleTextView?
    fun hideBubbleLabel()
    fun setBubbleOffset(offset: Float)
    val avatarImage: RoundedImageView?
    val bottomFrame: FrameLayout?
    val bottomSheetContainer: LinearLayout?

    // What MainActivity offers its helpers and the view model
    var isBottomNavigationVisible: Boolean
    val launcherViewModel: LauncherViewModel
    val bottomBarInterface: BottomBarInterface
    val mainViewModel: MainScreenContract
    fun getMenuLayout(): LinearLayout
    fun getMenuItems(): AnimatedExpandableListView
    fun getPusherImageView(): RoundedImageView
    fun getBadgePusher(): TextView
    fun getBubblePusher(): BubbleTextView
    fun getBottomSnackBarContainer(): FrameLayout
    fun getRootView(): FrameLayout
    fun getTabBar(): TabLayout
    fun getSlidingUpPanelLayout(): SlidingUpPanelLayout
    fun isViewBindingInitialized(): Boolean
    fun closeCurrentScreen()
    fun getCurrentFragment(): Fragment?
    fun selectTab(index: Int)
    /**
     * Unlike selectTab, the index is nullable; what null means is left to the implementation.
     */
    fun refreshTab(index: Int?)
    /**
     * Returns the created VendorsFragment, so the caller can keep working with that screen.
     */
    fun openBroadSearch(broadSearch: String): VendorsFragment
    fun reloadCurrentScreen()
    /**
     * Only url, which may be null, and tabIndex are required; by default the screen is not modal,
     * clearStack is false and the change is animated.
     */
    fun openDetail(url: String?, tabIndex: Int, isModal: Boolean = false, clearStack: Boolean = false, animate: Boolean = true)
    fun setTabBadgeVisible(index: Int, visible: Boolean)
    fun popScreen()
    /**
     * query maps string keys to arbitrary values; title and city may be null.
     */
    fun openVendorsList(query: Map<String, Any>, title: String?, city: Provider.City?)
    fun openVendorsSearch()
    fun openFavorites(index: Int?)
    fun resetTab(index: Int, scrollToTop: Boolean)
    /**
     * All text arguments are nullable but tabIndex is required; like openBroadSearch, it returns
     * the created screen.
     */
    fun createSearchScreen(title: String?, groupId: String?, sectorId: String?, query: String?, tabIndex: Int): VendorsFragment
    fun getRootFragment(): Fragment?
    fun getVendorsRootFragment(): Fragment?
    fun onSuperBackPressed()
    fun isRedesignEnabled(): Boolean
    fun showToast(message: String?, duration: Int)
    fun getCurrentHomeUrl(): String?
    fun setFloatingActionFocused(focused: Boolean)
    fun setFloatingActionVisible(visible: Boolean)
    fun setFabConfiguration(fabConfiguration: FabItem)
    /**
     * Returns a nullable View, so there may be no button for the given icon.
     */
    fun getFloatingButton(icon: String?): View?
    fun setFloatingButtonsTranslation(translation: Float)
    fun setBottomSnackBarTranslation(translation: Float)
    fun updateBottomSnackBarVisibility()
    fun disablePusherClick(delay: Int)
    fun showBottomNavigation()
    /**
     * message and url may be null, but type and origin must always be given.
     */
    fun showNotification(message: String?, url: String?, type: SnackBarView.SnackBarType, origin: String)
    fun showSuccessNotification()
    /**
     * Nullable, unlike the dialogHelper property of the same type.
     */
    fun getChatDialog(): ChatDialog?
    fun clearChatDialog()
    fun isChatDialogShowing(): Boolean
    fun createChatDialog()
    fun showImageSourceDialog()
    fun dismissToolsBottomSheet()
    fun openToolsBottomSheet()
    fun showConsent()
    /**
     * No argument has a default, and originZone must be non-null, unlike in showAuthScreen.
     */
    fun showLogin(
        onUserHasLoggedListener: () -> Unit,
        onCancelled: (() -> Unit)?,
        listener: DialogInterface.OnCancelListener?,
        isSignUp: Boolean,
        originZone: OriginZone
    )
    fun onUserUpdated(currentUser: UserEntity)
    fun onUserRegistered(name: String)
    fun openCamera()
    fun openGallery()
    fun shareOnFacebook(quote: String?, url: String?)
    fun openInExternalActivity(url: String?)
    fun openUrlInTab(url: String?, tabIndex: Int)
    fun onBackground()
    fun onForeground()
}
