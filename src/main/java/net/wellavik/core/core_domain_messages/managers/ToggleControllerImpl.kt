/*
 * In-memory on/off flag that starts enabled; enable and disable just overwrite it.
 */
package net.wellavik.core.core_domain_messages.managers

class ToggleControllerImpl : ToggleController {
    private var enabled = true

    override fun isEnabled(): Boolean = enabled

    override fun enable() {
        enabled = true
    }

    override fun disable() {
        enabled = false
    }
}
