/*
 * The inbox card contract adds one get call to the ResettableCard members.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox

import net.wellavik.domain.homescreen.inbox.InboxEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface InboxCardViewModel : ResettableCard<InboxEntity> {
    fun get()
}
