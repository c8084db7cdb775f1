/*
 * Consent abstraction: callers run initialize, then query consent or show the banner or preference
 * UI, and observe per-category consent maps and web-view JavaScript as flows.
 */
package net.wellavik.planner.libs.lib_consent.managers

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import net.wellavik.planner.libs.lib_consent.model.ConsentCategory

interface ConsentManager {
    fun shouldShowConsent(): Boolean

    fun showPreferenceCenter(activity: FragmentActivity)

    fun hasConsent(optanonCategory: ConsentCategory): Boolean

    fun showConsent(activity: FragmentActivity)

    val javascriptUpdates: Flow<String>

    fun initialize()

    val consents: Flow<Map<ConsentCategory, Boolean>>
}
