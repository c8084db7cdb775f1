package net.wellavik.planner.libs.lib_consent.managers

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import net.wellavik.planner.libs.lib_consent.model.ConsentCategory

interface ConsentManager {
    fun isBannerRequired(): Boolean

    fun showPreferenceCenter(activity: FragmentActivity)

    fun hasConsent(optanonCategory: ConsentCategory): Boolean

    fun showBanner(activity: FragmentActivity)

    /**
     * Each emission is consent script for web views.
     */
    fun getJavascriptUpdates(): Flow<String>

    fun initialize()

    /**
     * Each emission maps every category to its current consent flag.
     */
    fun getConsents(): Flow<Map<ConsentCategory, Boolean>>
}
