/*
 * Contract for an on/off flag that callers can read and flip.
 */
package net.wellavik.core.core_domain_messages.managers

interface ToggleController {

    fun isEnabled(): Boolean

    fun enable()

    fun disable()
}
