/*
 * Builds Snackbars anchored to a CoordinatorLayout, and adjusts a collapsing toolbar's scroll
 * flags after a delay. customSnackbar only builds and styles the Snackbar, while showSnackbar
 * resolves a string resource, passes the options through and shows it. handleScroll posts work to
 * the main looper that compares the list content plus the collapsed toolbar with the header card's
 * height and picks scroll flags from the result.
 */
package com.bravatec.android.lib.android.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.bravatec.android.lib.android.classes.SnackbarAction

fun CoordinatorLayout.customSnackbar(
    title: String,
    @ColorRes textColorRes: Int? = null,
    @ColorRes backgroundColorRes: Int? = null,
    action: SnackbarAction? = null,
    @DrawableRes iconResource: Int? = null,
    callback: Snackbar.Callback? = null,
    length: Int = Snackbar.LENGTH_SHORT
) =
    Snackbar.make(this, title, length)
    .apply {
        // The message TextView is found through Material's internal id; if the cast fails, the
        // colour is skipped without error.
        textColorRes?.let { color ->
            val textColor = context.color(color)
            (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView)?.let { tv ->
                tv.setTextColor(textColor)
            }
        }
        backgroundColorRes?.let { color ->
            setBackgroundTint(context.color(color))
        }
        // The icon goes at the start of the text with 8dp of padding, which is 22 pixels at
        // density 2.75.
        iconResource?.let { resource ->
            (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView)?.let { tv ->
                tv.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0)
                val dpValue = 8
                val density = resources.displayMetrics.density
                val padding = (dpValue * density).toInt()
                tv.compoundDrawablePadding = padding
            }
        }
        // The action label comes from a string resource, and tapping it runs the lambda.
        action?.let { anAction ->
            setAction(anAction.titleResId) { anAction.action() }
        }
        callback?.let { addCallback(it) }
    }

fun CoordinatorLayout.showSnackbar(
    @StringRes titleResId: Int,
    @ColorRes backgroundColorRes: Int? = null,
    action: SnackbarAction? = null,
    callback: Snackbar.Callback? = null,
    length: Int = Snackbar.LENGTH_SHORT
) = customSnackbar(context.getString(titleResId), backgroundColorRes = backgroundColorRes, action = action, callback = callback, length = length)?.show()

fun CoordinatorLayout.handleScroll(
    cardView:View?,
    toolbar: CollapsingToolbarLayout?,
    recyclerView: RecyclerView?,
    milliseconds: Long = 100L
) {
    // The delay gives the views time to be laid out, so their heights are real; the block runs on
    // the main thread whatever thread called this.
    Handler(Looper.getMainLooper()).postDelayed({
        val appBarHeight = cardView?.height ?: 0
        val collapsedHeight = toolbar?.height?:0
        val bodyHeight = when {
            recyclerView != null -> {
                // A height spec of 0 means unspecified, and the loop adds up the heights of
                // currently attached children only, not every adapter item.
                recyclerView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                    0)
                var totalHeight = 0
                for (index in 0 until recyclerView.childCount) {
                    totalHeight += recyclerView.getChildViewHolder(recyclerView.getChildAt(index)).itemView.height
                }
                totalHeight
            }
            else -> 0
        }
        // With a card of 600, a toolbar of 150 and a body of 500, 650 > 600 forces scrolling. A
        // body of 300 gives 450, which leaves out the scroll flag and keeps only snap.
        val forceScroll = collapsedHeight == 0 || ((collapsedHeight + bodyHeight) > appBarHeight)
        val newFlags: Int = when (forceScroll) {
            true -> {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
            }
            false -> {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
        }
        val params = toolbar?.layoutParams as? AppBarLayout.LayoutParams
        params?.scrollFlags = newFlags
        // Setting the params again makes the toolbar pick up the new flags; a null toolbar leaves
        // everything unchanged.
        toolbar?.layoutParams = params
    }, milliseconds)
}
