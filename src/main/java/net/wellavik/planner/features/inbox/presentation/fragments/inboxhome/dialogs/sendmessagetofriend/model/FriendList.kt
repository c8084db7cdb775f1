/*
 * Wraps a list of friends in a single holder.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model

class FriendList(val friends: List<Friend>)
