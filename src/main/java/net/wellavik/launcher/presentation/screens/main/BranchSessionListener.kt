/*
 * Records in analyticsUtils.branchLinkState where a Branch Roots link ended up, the app or the
 * Play Store.
 */
package net.wellavik.launcher.presentation.screens.main

import io.branch.roots.Roots

/**
 * Only onPlayStoreOpened writes false to branchLinkState; the other two write true.
 */
internal class BranchSessionListener(
    private val activity: MainActivity
) : Roots.IRootsEvents {
    /**
     * Opening the fallback URL counts as success, the same as launching the app.
     */
    override fun onFallbackUrlOpened(link: String) = activity.analyticsUtils.branchLinkState.setValue(true)
    override fun onPlayStoreOpened(link: String, error: String) = activity.analyticsUtils.branchLinkState.setValue(false)
    override fun onAppLaunched(link: String, error: String) = activity.analyticsUtils.branchLinkState.setValue(true)
}
