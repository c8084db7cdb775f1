/*
 * Gathers a main screen view, its expandable menu list, the sliding panel, the notification bubble
 * widgets and the menu click callbacks into one value that can be passed around as a single
 * argument.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.widget.TextView

import com.cpiz.android.bubbleview.BubbleTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.screens.main.MainScreenView

/**
 * Every property is a val, so each binding is fixed once the object is built. onShareClicked and
 * onLogoutClicked are nullable, unlike the other callbacks, so callers need a safe call before
 * invoking them.
 */
class MainViewBindings(
    val mainView: MainScreenView,
    val menuItems: AnimatedExpandableListView,
    val slidingUpPanelLayout: SlidingUpPanelLayout,
    val updateHomeTab: (MoreMenu.User?) -> Unit,
    val onMoreMenuMessagesClicked: (String?) -> Unit,
    val onMoreMenuProfileClicked: (String?) -> Unit,
    val onProfileLoginClicked: () -> Unit,
    val onGiveFeedbackClicked: () -> Unit,
    val bubblePusher: BubbleTextView,
    val roundedImageViewPusher: RoundedImageView,
    val badgePusher: TextView,
    val onShareClicked: ((String) -> Unit)?,
    val onLogoutClicked: ((String) -> Unit)?
)
