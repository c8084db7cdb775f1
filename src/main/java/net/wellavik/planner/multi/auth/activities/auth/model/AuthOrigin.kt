/*
 * Serializable tag for where an auth flow started, with an optional section. create maps "menu"
 * and "native" to their subclasses and any other name to Web. Menu drops the given section, so its
 * section is always empty.
 */
package net.wellavik.planner.multi.auth.activities.auth.model

import java.io.Serializable

sealed class AuthOrigin(val name: String, val section: String = "") : Serializable {

    companion object {
        fun create(name: String, section: String = ""): AuthOrigin {
            return when (name) {
                "menu" -> Menu()
                "native" -> Native(section = section)
                else -> Web(section = section)
            }
        }
    }

    class Menu : AuthOrigin(name = "menu")
    class Web(section: String = "") : AuthOrigin(name = "web", section = section)
    class Native(section: String) : AuthOrigin(name = "native", section = section)
}
