/*
 * Defines what the friend-picker dialog's view model exposes: an observable view state and a call
 * that starts loading friends.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel

import androidx.lifecycle.LiveData

import com.bravatec.android.lib.base.classes.ViewState

interface SendMessageToFriendContract {

    val viewState: LiveData<ViewState>
    fun loadFriends()

}
