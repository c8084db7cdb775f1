package net.wellavik.launcher.utils

import android.view.View
import co.com.matrimonio.launcher.R
import net.wellavik.planner.android.utils.KeyboardHelper

internal class KeyboardOffsetNotifier(
    private var listener: OffsetListener?,
    private val keyboardUtils: KeyboardHelper
) {
    interface OffsetListener {
        fun setWebViewHeight(height: Int)
        fun isBackEnabled(): Boolean
    }

    private var layoutListener: View.OnLayoutChangeListener? = null

    init {
        // Applied once on creation, so the web view has a height before any layout change happens.
        updateKeyboardOffset()
        layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateKeyboardOffset()
        }
        // With no root view held, no listener is added, and only the initial height is applied.
        RootViewHolder.getView()?.addOnLayoutChangeListener(layoutListener)
    }

    fun release() {
        RootViewHolder.getView()?.let { view ->
            layoutListener?.let {
                view.removeOnLayoutChangeListener(it)
            }
        }
        // After release, listener is null, so any later update sets nothing.
        listener = null
        layoutListener = null
    }

    // Visible height minus the bars height when back navigation is enabled
    fun updateKeyboardOffset() {
        var height = keyboardUtils.getVisibleHeight(RootViewHolder.getView())
        if (listener?.isBackEnabled() == true) {
            // When back is enabled, the bars height is subtracted: 1800 px visible minus 56 px of
            // bars gives 1744. With no root view held, nothing is subtracted.
            height -= RootViewHolder.getView()?.context?.resources
                ?.getDimension(R.dimen.bars_height)?.toInt() ?: 0
        }
        listener?.setWebViewHeight(height)
    }
}
