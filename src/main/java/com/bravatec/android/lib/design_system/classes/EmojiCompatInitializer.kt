package com.bravatec.android.lib.design_system.classes

import android.content.Context

/**
 * Sets up emoji drawing for the app's text views. No EmojiCompat library is part of this build:
 * the platform font draws emoji, and the emoji views (androidx.emoji.widget stand-ins) are plain
 * text views, so there is nothing to load.
 */
class EmojiCompatInitializer {
    @Suppress("UNUSED_PARAMETER")
    fun setUp(context: Context) = Unit
}
