package net.wellavik.launcher.presentation.screens.main

import net.wellavik.libraries.lib_events.model.ConsumableEvent

/**
 * Maneja el resultado de un evento de login.
 * 
 * Según el contenido del evento, notifica a la actividad.
 * 
 * @param activity La actividad principal para acceder a servicios y métodos.
 */
internal class ConsumableEventHandler(
    private val event: ConsumableEvent<Boolean>,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    /**
     * The parameter is ignored; the branch follows the event captured at construction, true
     * meaning logged in, otherwise login required.
     */
    override fun invoke(it: Boolean) {
        if (event.getContent()) {
            activity.mainViewModel.onLoginStatusChanged(true)
        } else {
            LoginRequiredHandler(activity)(true)
        }
    }
}
