/*
 * Bundles the retina flag and post signup config used when launching.
 */
package net.wellavik.launcher.presentation.screens.main.postsignup.model

class LaunchInput(
    val retina: Boolean,
    val postSignupConfig: PostSignupConfig,
)
