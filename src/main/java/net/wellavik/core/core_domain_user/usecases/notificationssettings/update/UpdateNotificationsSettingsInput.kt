/*
 * Holds a partial notification settings update for push and email. Both groups and every flag in
 * them default to null, so a caller can fill in just some of them. The use case converts this
 * object into the repository's own input type.
 */
package net.wellavik.core.core_domain_user.usecases.notificationssettings.update

import androidx.annotation.Keep

@Keep
class UpdateNotificationsSettingsInput(
    val pushNotifications: PushNotifications? = null,
    val emailNotifications: EmailNotifications? = null
) {
    /**
     * The push group reuses the first five flag names of the email group, Email suffix included.
     * The email group adds four more flags.
     */
    @Keep
    class PushNotifications(
        var canReceiveMessagesEmail: Boolean? = null,
        var canReceiveDiscussionRepliesEmail: Boolean? = null,
        var canReceiveAddedAsFriendEmail: Boolean? = null,
        var canReceiveFriendAcceptedEmail: Boolean? = null,
        var canReceiveDiscussionQuotedEmail: Boolean? = null
    )

    /**
     * The flags are var, so a caller can build a group with defaults and set flags afterwards.
     */
    @Keep
    class EmailNotifications(
        var canReceiveMessagesEmail: Boolean? = null,
        var canReceiveDiscussionRepliesEmail: Boolean? = null,
        var canReceiveAddedAsFriendEmail: Boolean? = null,
        var canReceiveFriendAcceptedEmail: Boolean? = null,
        var canReceiveDiscussionQuotedEmail: Boolean? = null,
        var canReceiveOnboardingEmail: Boolean? = null,
        var newsletterSubscriptionCode: Boolean? = null,
        var canReceiveOffersEmail: Boolean? = null,
        var top5Discussions: Boolean? = null,
    )
}
