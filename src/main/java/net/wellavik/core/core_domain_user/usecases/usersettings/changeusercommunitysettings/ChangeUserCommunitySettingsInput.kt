/*
 * Holds the community message flags to change; both flags default to null, and communityMessages
 * defaults to an instance holding two nulls.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings

import androidx.annotation.Keep

@Keep
class ChangeUserCommunitySettingsInput(
    val communityMessages: CommunityMessages? = CommunityMessages()
) {
    @Keep
    class CommunityMessages(
        val canReceiveMassiveWallMessages: Boolean? = null,
        val canReceiveMessagesFromPublicCommunity: Boolean? = null
    )
}
