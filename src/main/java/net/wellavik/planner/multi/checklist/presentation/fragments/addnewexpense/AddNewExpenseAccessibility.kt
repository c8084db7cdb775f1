/*
 * Controls which views of the add-expense form accessibility services can reach while the screen
 * appears. Implementers supply the root view and a coroutine scope. setupAccessibility first
 * disables the listed form views and the root. When accessibility is on, it inserts a zero-size
 * text anchor as the first child of the window's root view. One second later, on the main
 * dispatcher, it re-enables the listed views.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.ViewIds

/**
 * Tag used to look up an existing anchor, so repeated setup adds at most one.
 */
private const val ACCESSIBILITY_ANCHOR_TAG = "addNewExpenseAccessibilityAnchor"

interface AddNewExpenseAccessibility {

    /**
     * When this returns null, disableOthers and addAccessibilityAnchor return at once, and the
     * delayed step does nothing.
     */
    fun accessibilityRoot(): View?
    fun lifecycleOwner(): LifecycleCoroutineScope

    fun disableOthers() {
        val view = accessibilityRoot() ?: return

        // Ids not found under the root are skipped.
        for (itemId in getAccessibilityViews()) {
            view.findViewById<View>(itemId)?.disableForAccessibility()
        }

        view.disableForAccessibility(true)
    }

    fun addAccessibilityAnchor() {
        val root = accessibilityRoot() ?: return
        val context = root.context
        if (!context.isAccessibilityEnabled) return
        val rootView = root.rootView as? ViewGroup ?: return
        // setup runs again on every resume, so the tag lookup is what prevents duplicate anchors.
        if (rootView.findViewWithTag<TextView>(ACCESSIBILITY_ANCHOR_TAG) != null) return
        val view = TextView(context)
            .apply {
                tag = ACCESSIBILITY_ANCHOR_TAG
                text = resources.getString(ChecklistStrings.toBeContinued)
                // Zero width and height keep the anchor from taking visible space; index 0 makes
                // it the first child.
                width = 0
                height = 0
            }
        rootView.addView(view, 0)
    }

    fun enableAccessibilityWithDelay(delay: Long) {
        lifecycleOwner().launch(Dispatchers.Main) {
            // The root is looked up after the wait, so a view destroyed meanwhile is skipped; the
            // launch is tied to the supplied scope.
            delay(delay)
            accessibilityRoot()?.let { view ->
                view.apply {
                    // After each listed view is re-enabled, apply returns the root, which is
                    // disabled again without the flag.
                    for (itemId in getAccessibilityViews()) {
                        view.findViewById<View>(itemId)?.enableForAccessibility()
                    }
                }.disableForAccessibility()
            }
        }
    }

    /**
     * The same ids drive both the disable and the re-enable phase.
     */
    fun getAccessibilityViews(): List<Int> = listOf(
        ViewIds.cancelButton,
        ViewIds.categoryInput,
        ViewIds.descriptionInput,
        ViewIds.estimatedCostInput,
        ViewIds.saveButton,
    )

    fun setupAccessibility() {
        disableOthers()
        addAccessibilityAnchor()
        // 1 second is 1000 ms.
        enableAccessibilityWithDelay(TimeUnit.SECONDS.toMillis(1))
    }
}
