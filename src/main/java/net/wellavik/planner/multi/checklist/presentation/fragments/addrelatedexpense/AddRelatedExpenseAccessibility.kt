/*
 * Gives the implementing fragment a title announcement for screen readers. When accessibility is
 * on, it inserts a zero-size TextView holding the form title at index 0 of the root. After a
 * one-second delay it moves accessibility focus to the header subtitle. Implementers supply the
 * binding, which may be null once the view is gone, and the coroutine scope that runs the delay.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.checklist.databinding.ChecklistActivityBinding
import net.wellavik.planner.multi.checklist.ChecklistStrings
import java.util.concurrent.TimeUnit

/**
 * Lets later calls find a title view inserted earlier, so repeated calls from each resume add only
 * one.
 */
private const val ACCESSIBILITY_FOCUS_VIEW_TAG = "addRelatedExpenseAccessibilityFocusView"

interface AddRelatedExpenseAccessibility {

    val viewBinding: ChecklistActivityBinding?
    val lifecycleCoroutineScope: LifecycleCoroutineScope

    fun playAccessibilityTitleForm() {
        addAccessibilityFocusView()

        // The delay is tied to the lifecycle scope, and the subtitle is looked up only after it
        // ends, so a binding cleared in the meantime skips the focus call.
        lifecycleCoroutineScope.launch(Dispatchers.Main) {
            delay(TimeUnit.SECONDS.toMillis(1L))

            viewBinding?.includedHeader?.subtitleText?.focusForAccessibility()
        }
    }

    // Adds an invisible, zero-size view at the top so screen readers announce the form title first
    private fun addAccessibilityFocusView() {
        // Returns early unless a screen reader is active, so the extra view exists only for
        // accessibility users.
        viewBinding?.root?.context?.takeIf { it.isAccessibilityEnabled } ?: return
        val parentView = viewBinding?.root as? ViewGroup ?: return
        // Duplicate guard keyed on the tag above.
        if (parentView.findViewWithTag<TextView>(ACCESSIBILITY_FOCUS_VIEW_TAG) != null) return
        val accessibilityFocusView = TextView(viewBinding?.root?.context)
        accessibilityFocusView.tag = ACCESSIBILITY_FOCUS_VIEW_TAG
        accessibilityFocusView.text =
            accessibilityFocusView.resources.getString(ChecklistStrings.add_related_expense_accessibility_title)
        accessibilityFocusView.width = 0
        accessibilityFocusView.height = 0

        // Index 0 puts it first in traversal order.
        parentView.addView(accessibilityFocusView, 0)
    }
}
