package net.wellavik.launcher.utils

import android.view.View
import java.lang.ref.WeakReference

/**
 * The root view of the screen on top, held weakly, for the helpers that measure the visible
 * height while the keyboard is open.
 */
object RootViewHolder {
    private var view: WeakReference<View>? = null

    fun setView(root: View?) {
        view = root?.let { WeakReference(it) }
    }

    fun getView(): View? = view?.get()
}
