package net.wellavik.launcher.presentation.screens.main.viewmodel

/**
 * A function that always returns true.
 */
object TrueSupplier : () -> Boolean {
    /**
     * Constant supplier for places expecting () -> Boolean; holds no state.
     */
    override fun invoke() = true
}
