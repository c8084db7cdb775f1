/*
 * Holds user settings and linked accounts. Every field is nullable with a null default, so any of
 * them may be missing.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.model

import androidx.annotation.Keep

@Keep
class Settings(
    val email: String? = null,
    val linkedAccounts: List<net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.model.Settings.Account>? = null,
    val canReceiveMassiveWallMessages: Boolean? = null,
    val canReceiveMessagesFromPublicCommunity: Boolean? = null,
) {

    @Keep
    class Account(val id: Int? = null, val email: String? = null, val name: String? = null)
}
