/*
 * Switches a ViewAnimator between its children by view ID rather than by index, and maps a
 * ViewAction state to one of three child IDs. Setting state writes displayedChildId, whose setter
 * scans the children for a matching ID, while reading displayedChildId returns the ID of the child
 * actually on screen.
 */
package net.wellavik.launcher.presentation.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewAnimator
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.ViewAction

class BetterViewAnimator
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : ViewAnimator(context, attrs) {

    init {
        // Only the displayed child is measured, so the animator's size follows the current child
        // instead of the largest one.
        setMeasureAllChildren(false)
    }

    var displayedChildId: Int = ViewIds.main_view
        @IdRes
        @IntegerRes
        get() = this.getChildAt(this.displayedChild).id
        @IdRes
        @IntegerRes
        set(@IdRes @IntegerRes id) {
            field = id
            if (this.displayedChildId == id) return
            for (i in 0 until this.childCount) {
                if (this.getChildAt(i).id == id) {
                    this.displayedChild = i
                    return
                }
            }
            // Reached only when no child carries the ID, and the message uses the resource entry
            // name of that ID.
            throw IllegalArgumentException("No view with ID ${resources.getResourceEntryName(id)}")
        }

    var state: ViewAction = ViewAction.Hidden
        set(value) {
            field = value
            // Hidden and Shown both land on main_view, while Dismissed and every Message pick
            // their own child, so each of these IDs must exist among the children or the setter
            // throws.
            displayedChildId = when (value) {
                ViewAction.Hidden -> ViewIds.main_view
                ViewAction.Shown -> ViewIds.main_view
                ViewAction.Dismissed -> ViewIds.dismissed_view
                is ViewAction.Message -> ViewIds.message_view
            }
        }
}
