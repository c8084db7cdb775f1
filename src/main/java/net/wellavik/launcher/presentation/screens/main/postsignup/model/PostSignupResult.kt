/*
 * Carries the url of the item chosen on the post signup screen.
 */
package net.wellavik.launcher.presentation.screens.main.postsignup.model

internal class PostSignupResult(
    val itemUrl: String,
)
