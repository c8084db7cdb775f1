/*
 * View helpers for visibility, color lookup, accessibility announcements, click handling through
 * SafeClickListener, and ColorStateLists for pressed, enabled and switch states. A ColorStateList
 * uses the first state set that matches, so the order of its rows decides which color wins.
 */
package com.bravatec.android.lib.design_system.extension

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.listeners.SafeClickListener

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * INVISIBLE keeps the view's layout space.
 */
fun View.visibleOrInvisible(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.INVISIBLE
}

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
fun View.visibleOrGone(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.getColor(@ColorRes res: Int): Int {
    return ContextCompat.getColor(context, res)
}

fun View.playAccessibilitySpeaker(string: String? = null) {
    // Posting runs the announcement later on the view's message queue. With no string,
    // contentDescription is read when the post runs, not when this is called.
    post {
        announceForAccessibility(string ?: contentDescription)
    }
}

fun View.getColorStateList(
    @ColorRes enabledColor: Int,
    @ColorRes pressedColor: Int,
    @ColorRes disableColor: Int = R.color.color_grey_300,
): ColorStateList {
    // Rows are matched in order, so a pressed view gets pressedColor before its enabled state is
    // checked. The last row covers enabled views that are not pressed.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled),
    )

    val colors = intArrayOf(
        getColor(pressedColor),
        getColor(disableColor),
        getColor(enabledColor),
    )

    return ColorStateList(states, colors)
}

fun View.setSafeOnClickListener(onSafeClick: ((View) -> Unit)?) {
    // A null callback still installs a listener that does nothing; it does not clear the existing
    // click listener.
    SafeClickListener {
        onSafeClick?.invoke(it)
    }.also { setOnClickListener(it) }
}

/**
 * Switch thumb colours when no custom tint is set: primary when checked, white when off, grey when
 * disabled.
 */
val View.defaultThumbTint: ColorStateList
    get() = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        ),
        intArrayOf(getColor(R.color.color_grey_300), getColor(R.color.color_primary), getColor(R.color.color_white))
    )

/**
 * Switch track colours when no custom tint is set: light primary when checked, grey otherwise.
 */
val View.defaultTrackTint: ColorStateList
    get() = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        ),
        intArrayOf(getColor(R.color.color_grey_300), getColor(R.color.color_primary_200), getColor(R.color.color_grey_400))
    )
