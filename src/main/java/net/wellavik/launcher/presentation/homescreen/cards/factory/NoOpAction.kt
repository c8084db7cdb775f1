package net.wellavik.launcher.presentation.homescreen.cards.factory

/**
 * Action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Shared singleton placeholder for a click handler with no behaviour.
     */
    override fun invoke() = Unit
}
