/*
 * Models notification settings as a tree: an email address plus email and push channels, each
 * grouping nullable Boolean flags. Nullable types let an absent flag stay null, distinct from
 * false.
 */
package net.wellavik.core.core_domain_user.domain.entities.notifications

class NotificationsSettingsEntity(
    val email: String? = null,
    val notifications: Notifications? = null
) {
    class Notifications(val email: Email? = null, val push: Push? = null) {
        class Email(
            val updates: UpdateNotifications? = null,
            val newsletters: Newsletters? = null,
            val community: Community? = null
        ) {
            class UpdateNotifications(
                val canReceiveOnboardingEmail: Boolean? = null
            )

            class Newsletters(
                val newsletterSubscriptionCode: Boolean? = null,
                val canReceiveOffersEmail: Boolean? = null,
                val top5Discussions: Boolean? = null
            )
        }

        class Push(
            val community: Community? = null
        )

        /**
         * Community is declared once under Notifications and used by both Email and Push, so
         * changing its flags affects both channels.
         */
        class Community(
            val canReceiveMessagesEmail: Boolean? = null,
            val canReceiveDiscussionRepliesEmail: Boolean? = null,
            val canReceiveAddedAsFriendEmail: Boolean? = null,
            val canReceiveFriendAcceptedEmail: Boolean? = null,
            val canReceiveDiscussionQuotedEmail: Boolean? = null
        )
    }
}
