package com.bravatec.android.lib.android.classes.helpers.html

/**
 * Formats HTML for text views; the UI module provides it as a single.
 */
interface HtmlFormatter
