/*
 * Single check that reports, as a Boolean, whether a feature is switched on.
 */
package net.wellavik.planner.lib.legacy.providers

interface LegacyFeatureProvider {
    fun isFeatureEnabled(): Boolean
}
