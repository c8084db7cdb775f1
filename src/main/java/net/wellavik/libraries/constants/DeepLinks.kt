/*
 * Returns the handoff deep-link URL, using the test host when test is true.
 */
package net.wellavik.libraries.constants

interface DeepLinks {
    companion object {
        fun handoffUrl(test: Boolean) =
            if (test) "https://guestapp.test-app.link/handoff"
            else "https://guestapp.app.link/handoff"
    }
}
