package net.wellavik.launcher.presentation.screens.main.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import co.com.matrimonio.launcher.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cpiz.android.bubbleview.BubbleTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.bravatec.android.lib.android.extensions.isValid
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import java.util.Timer
import java.util.TimerTask
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract

class ChatPresenter(
    private val mainView: MainScreenView,
    private val bubbleView: BubbleTextView?,
    private val avatarView: RoundedImageView?,
    private val badgeView: TextView?,
    private val chatStatusManager: ChatWidgetManager,
    private val nativeChatManager: ChatUiCallbacks,
    private val preferencesProvider: PreferencesProvider,
    private val plannerDeepNavigationController: PlannerDeepNavigationController,
    private val useCurrentIndex: Boolean
): ChatView {

    private var mainViewModel: MainScreenContract? = null

    private val panelState: SlidingUpPanelLayout.PanelState?
        get() = mainViewModel?.getMoreMenuController()?.getPanelState()
            ?: SlidingUpPanelLayout.PanelState.COLLAPSED

    private var openPending: Boolean = false
    private var lastMessageId: String? = null
    private var avatarBitmap: Bitmap? = null

    private var visibilityState = VISIBILITY_NOT_VISIBLE
    private var previousVisibilityState = VISIBILITY_NOT_VISIBLE

    override fun setMainViewModel(mainViewModel: MainScreenContract) {
        this.mainViewModel = mainViewModel
    }

    override fun disablePusherClick(delay: Int) {
        mainView.setTitleRes(delay)
    }

    private fun scheduleBubbleHide() {
        Handler(Looper.getMainLooper()).postDelayed({
            hideBubble()
        }, 3000)
    }

    private fun hideBubble() {
        if (bubbleView?.visibility == View.VISIBLE) {
            val fadeOutAnim = AnimationUtils.loadAnimation(mainView.hostActivity, android.R.anim.fade_out).apply {
                duration = 200
            }
            bubbleView.animation = fadeOutAnim
            bubbleView.visibility = View.INVISIBLE
        }
    }

    override fun openPendingChat() {
        if (openPending) {
            openChatWithScript(null)
        }
    }

    override fun openChatForUser(url: String?, userId: String?) {
        setPendingOpen()
        nativeChatManager.setUserId(userId.orEmpty())

        mainView.hostActivity.runOnUiThread {
            openChatWithScript(url)
        }
    }

    override fun openChatAt(chatVersion: Int) {
        chatStatusManager.close()

        nativeChatManager.setUnreadCount(chatVersion)
        nativeChatManager.setLoading(true)

        setUnreadCount(chatVersion, true)

        nativeChatManager.minimizeChat()
    }

    override fun setPendingOpen() {
        openPending = true
    }

    override fun setUnreadCount(unreadChatCount: Int, isVisible: Boolean) {
        chatStatusManager.close()

        mainView.hostActivity.runOnUiThread {
            nativeChatManager.setUnreadCount(unreadChatCount)
            visibilityState = VISIBILITY_NOT_VISIBLE

            updateChatStateOnUi(unreadChatCount, false)
            dismissDialog()
        }
    }

    override fun isChatVisible(): Boolean {
        return visibilityState == VISIBILITY_VISIBLE
    }

    override fun isDialogShowing(): Boolean {
        return mainView.dialogHelper.isShowing
    }

    override fun hideChat() {
        chatStatusManager.hide()
        visibilityState = VISIBILITY_NOT_VISIBLE

        mainView.hostActivity.runOnUiThread {
            updateChatViews(
                isVisible = false,
                isLatestEvent = false,
                lazyLoad = true,
                defaultMessage = null,
                unreadCount = null,
                updatePanelState = false
            )
            dismissDialog()
            refreshMainView()
        }
    }

    override fun openChatWithScript(script: String?) {
        chatStatusManager.open()
        preferencesProvider.putBoolean(key = PREFERENCE_KEY_CHAT_WAS_EVER_OPENED, value = true)

        val dialogHelper = mainView.dialogHelper
        if (dialogHelper != null) {
            if (script != null && script != "") {
                dialogHelper.evaluateJs("try {$script} catch(err) {}")
            } else {
                // Give the chat dialog time to be ready before running the script
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        mainView.hostActivity.runOnUiThread {
                            if (script != null && script != "") {
                                dialogHelper.evaluateJs("try {$script} catch(err) {}")
                            } else {
                                dialogHelper.evaluateJs("try {mobile_appusers_openPusherChat();} catch(err) {}")
                            }
                        }
                    }
                }, 300)
            }
        } else {
            mainView.showBottomSheet()
        }

        mainView.hostActivity.runOnUiThread {
            mainView.dialogHelper?.show()
        }
    }

    override fun onPanelStateChanged() {
        when (panelState) {
            SlidingUpPanelLayout.PanelState.EXPANDED -> {
                if (previousVisibilityState == VISIBILITY_VISIBLE) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        updateChatViews(
                            isVisible = true,
                            isLatestEvent = false,
                            lazyLoad = false,
                            defaultMessage = null,
                            unreadCount = nativeChatManager.getUnreadCount().toString(),
                            updatePanelState = true
                        )
                    }
                }
            }
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                previousVisibilityState = visibilityState
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    updateChatVisibility(
                        isVisible = false,
                        showLoginIcon = false
                    )
                }
            }
            else -> {}
        }
    }

    override fun getLastEventTime(): Long {
        return preferencesProvider.getLong(
            key = PREFERENCE_KEY_CHAT_LAST_TIME_DEFAULT_MESSAGE_SHOWN_KEY, defaultValue = 0L
        )
    }

    override fun setLastMessageId(messageId: Int) {
        this.lastMessageId = messageId.toString()
    }

    override fun trackEvent(defaultMessage: String, userId: String, isLatestEvent: Boolean, unreadCount: String) {
        chatStatusManager.minimize()
        setPendingOpen()
        visibilityState = VISIBILITY_VISIBLE

        nativeChatManager.setUserId(userId.orEmpty())

        mainView.hostActivity.runOnUiThread {
            updateChatViews(
                isVisible = true,
                isLatestEvent = isLatestEvent,
                lazyLoad = true,
                defaultMessage = defaultMessage,
                unreadCount = unreadCount,
                updatePanelState = false
            )
        }
    }

    override fun loadImage(imageUrl: String?) {
        AsyncTask.execute {
            loadBitmap(imageUrl)
        }
    }

    override fun trackNumericEvent(status: String, userId: String, messageId: Int, messageText: String) {
        chatStatusManager.setStatus(status)
        lastMessageId = messageText
        setPendingOpen()

        nativeChatManager.setUnreadCount(messageId)
        nativeChatManager.setUserId(userId.orEmpty())

        mainView.hostActivity.runOnUiThread {
            visibilityState = VISIBILITY_VISIBLE
            updateChatViews(
                isVisible = !chatStatusManager.isHiddenFor(status),
                isLatestEvent = false,
                lazyLoad = true,
                defaultMessage = null,
                unreadCount = messageId.toString(),
                updatePanelState = false
            )
        }
    }

    override fun reloadPusherChat(chatWebScreen: WebFragment?) {
        mainView.hostActivity.runOnUiThread {
            chatWebScreen?.let { webScreen ->
                webScreen.webView?.runJavascript(
                    "try {mobile_appusers_reloadPusherChat();} catch(err) {}"
                )
            }
        }
    }

    override fun clearEvents() {
        chatStatusManager.hide()
        visibilityState = VISIBILITY_NOT_VISIBLE

        mainView.hostActivity.runOnUiThread {
            updateChatVisibility(
                isVisible = false,
                showLoginIcon = false
            )
        }
    }

    override fun setChatOpened(chatVersion: Int, isLoggedIn: Boolean) {
        chatStatusManager.minimize()

        nativeChatManager.setBotActive(isLoggedIn)
        nativeChatManager.setLoading(true)

        mainView.hostActivity.runOnUiThread {
            nativeChatManager.setUnreadCount(chatVersion)
            dismissDialog()
            visibilityState = VISIBILITY_VISIBLE

            updateChatStateOnUi(chatVersion, true)
        }
    }

    override fun openUrl(url: String) {
        mainViewModel?.handleNewUrl(
            url = url,
            code = plannerDeepNavigationController.currentIndex.takeIf { useCurrentIndex } ?: 0
        )
    }

    override fun onChatMessage(chatMessage: String?, unreadChatCount: Int, messageId: Int) {
        nativeChatManager.setUnreadCount(unreadChatCount)

        mainView.hostActivity.runOnUiThread {
            val moreMenuController = mainViewModel?.getMoreMenuController()
            if (moreMenuController != null && !moreMenuController.isUserLoggedIn()) {
                setUnreadCount(unreadChatCount.toString(), true)
                showBubbleWithText(chatMessage)
            } else {
                setUnreadCount(unreadChatCount.toString(), false)
            }
        }
    }

    private fun updateChatStateOnUi(chatVersion: Int, isLoggedIn: Boolean) {
        mainView.hostActivity.runOnUiThread {
            nativeChatManager.setUnreadCount(chatVersion)

            setUnreadCount(chatVersion.toString(), false)

            val userId: String? = nativeChatManager.getUserId()
            val showLoginIcon = !isLoggedIn || userId.isNullOrEmpty()

            updateChatVisibility(isLoggedIn, showLoginIcon)
            mainViewModel?.updateFloatingButtonVisibility()
        }
    }

    private fun updateChatVisibility(isVisible: Boolean, showLoginIcon: Boolean) {
        applyAvatarVisibility(isVisible, showLoginIcon)

        val badgeVisible = shouldShowBadge(
            badgeView, isVisible, nativeChatManager.getUnreadCount().toString()
        )

        val avatarAnim = if (isVisible) android.R.anim.fade_in else android.R.anim.fade_out
        val badgeAnim = if (badgeVisible) android.R.anim.fade_in else android.R.anim.fade_out
        val bubbleAnim = if (isVisible) android.R.anim.fade_in else android.R.anim.fade_out

        val avatarVisibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        val badgeVisibility = if (badgeVisible) View.VISIBLE else View.INVISIBLE
        val bubbleVisibility = if (isVisible) View.VISIBLE else View.INVISIBLE

        val avatarChanged = avatarView?.visibility != avatarVisibility
        val badgeChanged = badgeView?.visibility != badgeVisibility
        val bubbleChanged = if (!isVisible) bubbleView?.visibility != View.INVISIBLE else false

        animateViews(
            avatarAnim,
            badgeAnim,
            bubbleAnim,
            avatarVisibility,
            badgeVisibility,
            bubbleVisibility,
            avatarChanged,
            badgeChanged,
            bubbleChanged
        )
    }

    private fun updateChatViews(
        isVisible: Boolean,
        isLatestEvent: Boolean,
        lazyLoad: Boolean,
        defaultMessage: String?,
        unreadCount: String?,
        updatePanelState: Boolean
    ) {
        if (avatarView == null || bubbleView == null || badgeView == null) return

        if (lazyLoad) {
            loadAvatarImage()
        }

        if (defaultMessage != null) {
            bubbleView.text = defaultMessage
            if (isLatestEvent) {
                saveLastShownTime()
            }
        }

        if (unreadCount != null) {
            val trimmed: CharSequence = unreadCount.trim { it <= ' ' }
            if (trimmed.isNotEmpty()) {
                setBadgeText(badgeView, trimmed.toString(), false)
            }
        }

        // While the more menu panel covers the chat, only remember the state to restore it later
        if (isVisible && !updatePanelState) {
            val userController = mainViewModel?.getMoreMenuController()
            if (userController != null && userController.isUserLoggedIn()) {
                previousVisibilityState = visibilityState
                return
            }
        }

        val badgeVisible = shouldShowBadge(badgeView, isVisible, unreadCount)

        val avatarAnim = if (isVisible) android.R.anim.fade_in else android.R.anim.fade_out
        val badgeAnim = if (badgeVisible) android.R.anim.fade_in else android.R.anim.fade_out
        val bubbleAnim = if (isLatestEvent) android.R.anim.fade_in else android.R.anim.fade_out

        val avatarVisibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        val badgeVisibility = if (badgeVisible) View.VISIBLE else View.INVISIBLE
        val bubbleVisibility = if (isLatestEvent) View.VISIBLE else View.INVISIBLE

        val avatarChanged = avatarView.visibility != avatarVisibility
        val badgeChanged = badgeView.visibility != badgeVisibility
        val bubbleChanged = bubbleView.visibility != bubbleVisibility

        animateViews(
            avatarAnim,
            badgeAnim,
            bubbleAnim,
            avatarVisibility,
            badgeVisibility,
            bubbleVisibility,
            avatarChanged,
            badgeChanged,
            bubbleChanged
        )
    }

    private fun saveLastShownTime() {
        preferencesProvider.putLong(
            key = PREFERENCE_KEY_CHAT_LAST_TIME_DEFAULT_MESSAGE_SHOWN_KEY,
            value = System.currentTimeMillis()
        )
    }

    private fun setAvatarBitmap(bitmap: Bitmap?) {
        this.avatarBitmap = bitmap
    }

    private fun applyAvatarVisibility(isVisible: Boolean, showLoginIcon: Boolean) {
        if (!isVisible) return

        if (showLoginIcon) {
            avatarView?.setImageResource(R.mipmap.chat_close)
        } else {
            loadAvatarImage()
        }
    }

    private fun loadAvatarImage() {
        avatarView?.let { view ->
            val userId: String? = nativeChatManager.getUserId()
            if (userId.isNullOrEmpty() || !view.context.isValid()) {
                view.setImageResource(R.mipmap.chat_close)
            } else {
                Glide.with(view)
                    .load(nativeChatManager.getUserId())
                    .circleCrop()
                    .error(R.mipmap.chat_close)
                    .into(view)
            }
        }
    }

    private fun refreshMainView() {
        mainView.collapsePanel()
    }

    private fun showBubbleWithText(text: String?) {
        bubbleView?.let { view ->
            view.text = text
            if (!isDialogShowing()) {
                val fadeInAnim = AnimationUtils.loadAnimation(
                    mainView.hostActivity,
                    android.R.anim.fade_in
                ).apply {
                    duration = 200
                }
                view.animation = fadeInAnim
                view.visibility = View.VISIBLE
                scheduleBubbleHide()
            }
        }
    }

    private fun animateViews(
        avatarAnim: Int,
        badgeAnim: Int,
        bubbleAnim: Int,
        avatarVisibility: Int,
        badgeVisibility: Int,
        bubbleVisibility: Int,
        avatarChanged: Boolean,
        badgeChanged: Boolean,
        bubbleChanged: Boolean
    ) {
        val avatarAnimation = AnimationUtils.loadAnimation(
            mainView.hostActivity,
            avatarAnim
        ).apply {
            duration = 200
        }
        if (avatarChanged) {
            avatarView?.animation = avatarAnimation
        }

        val badgeAnimation = AnimationUtils.loadAnimation(
            mainView.hostActivity,
            badgeAnim
        ).apply {
            duration = 200
        }
        if (badgeChanged) {
            badgeView?.animation = badgeAnimation
        }

        val bubbleAnimation = AnimationUtils.loadAnimation(
            mainView.hostActivity,
            bubbleAnim
        ).apply {
            duration = 200
        }
        if (bubbleChanged) {
            bubbleView?.animation = bubbleAnimation
        }

        if (avatarChanged) {
            avatarView?.visibility = avatarVisibility
        }
        if (badgeChanged) {
            badgeView?.visibility = badgeVisibility
        }
        if (bubbleChanged) {
            bubbleView?.visibility = bubbleVisibility
            if (bubbleVisibility == View.VISIBLE) {
                scheduleBubbleHide()
            }
        }
    }

    private fun setBadgeText(badgeView: TextView, unreadCount: String, showBadge: Boolean) {
        if (unreadCount.toInt() != 0) {
            if (!isDialogShowing()) {
                badgeView.text = unreadCount
                if (showBadge) {
                    badgeView.visibility = View.VISIBLE
                }
            }
        } else if (showBadge) {
            badgeView.visibility = View.INVISIBLE
        }
    }

    private fun shouldShowBadge(badgeView: TextView?, isVisible: Boolean, unreadCount: String?): Boolean {
        if (!isVisible) return false

        unreadCount?.trim { it <= ' ' }?.let {
            if (it.isNotEmpty()) {
                return it.toInt() != 0
            }
        }

        return badgeView?.visibility == View.VISIBLE
    }

    private fun setUnreadCount(unreadCount: String, isVisible: Boolean) {
        badgeView?.let {
            setBadgeText(it, unreadCount, isVisible)
        }
    }

    private fun dismissDialog() {
        mainView.dialogHelper?.dismiss()
    }

    private fun loadBitmap(bitmapUrl: String?): Bitmap? {
        if (avatarBitmap == null) {
            mainView.hostActivity.let { activity ->
                if (activity.isValid() && !bitmapUrl.isNullOrEmpty()) {
                    Glide.with(activity)
                        .asBitmap()
                        .load(bitmapUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                setAvatarBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            }
        }
        return avatarBitmap
    }

    companion object {
        private const val VISIBILITY_VISIBLE = "visible"
        private const val VISIBILITY_NOT_VISIBLE = "not_visible"
        private const val PREFERENCE_KEY_CHAT_WAS_EVER_OPENED = "PREFERENCE_KEY_CHAT_WAS_EVER_OPENED"
        private const val PREFERENCE_KEY_CHAT_LAST_TIME_DEFAULT_MESSAGE_SHOWN_KEY =
            "PREFERENCE_KEY_CHAT_LAST_TIME_DEFAULT_MESSAGE_SHOWN_KEY"
    }
}
