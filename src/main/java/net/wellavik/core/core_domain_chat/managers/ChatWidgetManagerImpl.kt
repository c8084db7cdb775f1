/*
 * Keeps the chat widget state in memory as one of four status strings, starting closed, while the
 * bot-visibility flag is stored in preferences under the injected key. The transition calls
 * overwrite the status in any order, and the is-queries compare against it.
 */
package net.wellavik.core.core_domain_chat.managers

import android.content.Context
import com.bravatec.android.lib.preferences.providers.PreferencesProvider

class ChatWidgetManagerImpl(
    private val preferencesProvider: PreferencesProvider,
    private val getGUID: () -> String,
    private val botCanBeShownFromBackend: String
) : ChatWidgetManager {

    private val closeStatus = "close"
    private val openStatus = "open"
    private val hiddenStatus = "hidden"
    private val minimizedStatus = "minimized"

    private var status = closeStatus

    override fun open() {
        status = openStatus
    }

    override fun close() {
        status = closeStatus
    }

    override fun hide() {
        status = hiddenStatus
    }

    override fun minimize() {
        status = minimizedStatus
    }

    override fun isClosed() = closeStatus == status

    override fun isHidden() = hiddenStatus == status

    override fun isMinimized() = minimizedStatus == status

    /**
     * Compares the argument with the hidden status string, not with the current status.
     */
    override fun isHiddenFor(eventCategory: String) = hiddenStatus == eventCategory

    override fun getStatus() = status

    override fun setStatus(value: String) {
        // Only the four known strings are accepted; for example, "open" switches the status, while
        // "opened" leaves it unchanged.
        if (closeStatus == value ||
            openStatus == value ||
            hiddenStatus == value ||
            minimizedStatus == value
        ) {
            status = value
        }
    }

    override fun getMinimizedValue() = minimizedStatus

    override fun setBotCanBeShown(context: Context, value: Boolean) {
        preferencesProvider.putBoolean(key = botCanBeShownFromBackend, value = value)
    }

    /**
     * Returns true until a value has been written under the key.
     */
    override fun isBotCanBeShown(context: Context) =
        preferencesProvider.getBoolean(key = botCanBeShownFromBackend, defaultValue = true)

    /**
     * With hasChatEnabled, the given userId is checked; otherwise getGUID is called and its result
     * is checked instead.
     */
    override fun isUserIdAvailable(context: Context, userId: String, hasChatEnabled: Boolean) =
        (if (hasChatEnabled) userId else getGUID()).isNotEmpty()
}
