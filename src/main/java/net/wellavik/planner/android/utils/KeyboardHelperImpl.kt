/*
 * Implements KeyboardHelper with Android window and input-method APIs. attachHideKeyboardListener
 * walks the view tree and puts a touch listener on every view that is not an EditText. When one of
 * those views is touched, its subtree is searched for EditTexts, and the InputMethodManager hides
 * the keyboard for each one found. adjustResize records the soft-input mode that was last set
 * without error, and toggleAdjustMode re-applies that recorded mode.
 */
package net.wellavik.planner.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class KeyboardHelperImpl : KeyboardHelper {
    /**
     * Starts true, so toggleAdjustMode applies resize until setAdjustPan has succeeded once.
     */
    private var adjustResize = true

    @SuppressLint("ClickableViewAccessibility")
    override fun attachHideKeyboardListener(activity: Activity, view: View) {
        // EditTexts get no listener, so touching a text field never hides the keyboard, while
        // containers get one and still recurse.
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                onTouchHideKeyboard(activity, view, v, event)
            }
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val innerView = view.getChildAt(index)
                attachHideKeyboardListener(activity, innerView)
            }
        }
    }

    /*
     * # Hide keyboard when touching non EditText views
     */
    private fun onTouchHideKeyboard(activity: Activity, view: View, v: View, event: MotionEvent?): Boolean {
        // Only the subtree of the view whose listener fired is searched, so a view with no
        // EditText descendants hides nothing.
        hideKeyboardInChildren(activity, view)
        // Returning false leaves the touch unconsumed, so the view's normal click and scroll
        // handling still runs.
        return false
    }

    override fun isKeyboardVisible(rootView: View?) = rootView?.let {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.rootView.height
        val keypadHeight = screenHeight - r.bottom
        // A null rootView reports false. Example: a 2000 px root whose visible frame ends at 1200
        // gives 800, above the 300 threshold, so the keyboard counts as shown.
        keypadHeight > screenHeight * 0.15
    } ?: false

    override fun toggleAdjustMode(activity: Activity) {
        if (adjustResize) {
            setAdjustResize(activity)
        } else {
            setAdjustPan(activity)
        }
    }

    override fun setAdjustPan(activity: Activity) {
        // The flag changes only if setSoftInputMode returns normally; on failure the error is
        // printed and the flag keeps its old value.
        runCatching {
            activity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
            adjustResize = false
        }.onFailure { error -> error.printStackTrace() }
    }

    override fun setAdjustResize(activity: Activity) {
        runCatching {
            activity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            adjustResize = true
        }.onFailure { error -> error.printStackTrace() }
    }

    /**
     * With a null rootView the Rect stays zero and the result is 0; otherwise it is the visible
     * frame's height.
     */
    override fun getVisibleHeight(rootView: View?) = with(Rect()) {
        rootView?.getWindowVisibleDisplayFrame(this)
        bottom - top
    }

    fun hideKeyboard(activity: Activity, view: View) {
        hideSoftInput(activity, view)
    }

    private fun hideSoftInput(context: Context, view: View) {
        runCatching {
            // A detached view has a null windowToken; assigning it to a non-null IBinder throws,
            // and runCatching prints the error.
            val windowToken: IBinder = view.windowToken
            val inpManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inpManager.hideSoftInputFromWindow(windowToken, 0)
        }.onFailure { error -> error.printStackTrace() }
    }

    private fun hideKeyboardInChildren(activity: Activity, view: View) {
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val innerView = view.getChildAt(index)
                // Nested groups are searched depth-first, and every EditText found triggers its
                // own hide call.
                if (innerView is ViewGroup) {
                    hideKeyboardInChildren(activity, innerView)
                }
                val viewAsInput = innerView as? EditText
                viewAsInput?.let { hideKeyboard(activity, it) }
            }
        }
    }
}
