package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.inbox

import net.wellavik.domain.homescreen.inbox.InboxEntity2
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface InboxCardViewModel : ResettableCard<InboxEntity2> {
    /**
     * Loads the card; results arrive through card and state.
     */
    fun get()
}
