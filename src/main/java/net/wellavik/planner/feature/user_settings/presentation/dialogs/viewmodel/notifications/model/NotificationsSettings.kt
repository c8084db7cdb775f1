/*
 * Models notification preferences as a tree: an email address and a Notifications node split into
 * email and push channels, each ending in Boolean flags. Every property is nullable with a null
 * default, so a flag can be true, false or absent, and readers must treat null separately from
 * false.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model

import androidx.annotation.Keep

@Keep
class NotificationsSettings(
    val email: String? = null,
    val notifications: net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings.Notifications? = null
) {
    @Keep
    class Notifications(
        val email: net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings.Notifications.Email? = null,
        val push: net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings.Notifications.Push? = null
    ) {
        @Keep
        class Email(
            val updates: net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings.Notifications.Email.UpdateNotifications? = null,
            val newsletters: net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings.Notifications.Email.Newsletters? = null,
            val community: net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings.Notifications.Community? = null
        ) {

            @Keep
            class UpdateNotifications(val canReceiveOnboardingEmail: Boolean? = null)

            @Keep
            class Newsletters(
                val newsletterSubscriptionCode: Boolean? = null,
                val canReceiveOffersEmail: Boolean? = null,
                val top5Discussions: Boolean? = null
            )
        }

        /**
         * The push channel carries only community flags and reuses the Community class, whose flag
         * names end in Email.
         */
        @Keep
        class Push(val community: net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings.Notifications.Community? = null)

        /**
         * Shared by Email.community and Push.community, so adding or renaming a flag here changes
         * both channels.
         */
        @Keep
        class Community(
            val canReceiveMessagesEmail: Boolean? = null,
            val canReceiveDiscussionRepliesEmail: Boolean? = null,
            val canReceiveAddedAsFriendEmail: Boolean? = null,
            val canReceiveFriendAcceptedEmail: Boolean? = null,
            val canReceiveDiscussionQuotedEmail: Boolean? = null
        )
    }
}
