package net.wellavik.launcher.presentation.screens.main

import io.branch.roots.e

/**
 * Only b writes false to branchLinkState; a and c both write true.
 */
internal class BranchSessionListener(
    private val activity: MainActivity
) : e.b {
    override fun a(link: String) = activity.analyticsUtils.branchLinkState.setValue(true)
    override fun b(link: String, error: String) = activity.analyticsUtils.branchLinkState.setValue(false)
    override fun c(link: String, error: String) = activity.analyticsUtils.branchLinkState.setValue(true)
}
