/*
 * Data for one toast: type, colours, icon resource, message, width flag and optional action.
 */
package net.wellavik.libraries.lib_events.model

data class ToastConfig(
    val type: ToastType,
    val backgroundColor: Int,
    val contentColor: Int,
    val iconResId: Int,
    val message: String,
    val fullWidth: Boolean = false,
    val action: (() -> Unit)? = null
)
