package net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.model

sealed class ShareCountdownAction {
    /**
     * Carries the ShareCountdown to apply, with a new instance per update.
     */
    class Update(val shareCountdown: ShareCountdown) : ShareCountdownAction()
}
