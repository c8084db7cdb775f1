/*
 * Sets up screen-reader handling for the edit-profile dialog. setupAccessibility labels the
 * activity, disables a fixed list of views for accessibility, focuses the focus button, and then
 * starts a coroutine that re-enables those views two seconds later. While re-enabling, list items
 * get content descriptions made of a label plus the text of a related view, and the two edit
 * fields get delegates that build their announcement themselves. Both the disable and the
 * re-enable passes walk the same id list, so adding a view there affects both.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.accessibilityLabel
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.ViewIds

interface EditProfileAccessibility {

    /**
     * Ids that findViewById cannot resolve are skipped in both passes, because each lookup uses a
     * safe call.
     */
    val accessibilityViews: List<Int>
        get() = listOf(
            ViewIds.header,
            ViewIds.header,
            ViewIds.focus_button,
            ViewIds.user_section_header,
            ViewIds.user_section_body,
            ViewIds.user_section_separator,
            ViewIds.user_section_spacer,
            ViewIds.user_role_item,
            ViewIds.partner_section_header,
            ViewIds.partner_role_item,
            ViewIds.wedding_date_item,
            ViewIds.first_edit_field,
            ViewIds.second_edit_field,
            ViewIds.wedding_venue_item
        )

    private fun disableViewsForAccessibility(view: View) {
        accessibilityViews.forEach {
            view.findViewById<View>(it)?.disableForAccessibility()
        }
    }

    /**
     * Re-enabling waits 2000 ms on the main thread inside the given lifecycle scope, so it always
     * runs after setupAccessibility's synchronous steps and is cancelled along with that scope.
     */
    private fun resetAccessibilityFocus(
        view: View,
        coroutineScope: LifecycleCoroutineScope,
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            delay(
                TimeUnit.SECONDS.toMillis(2)
            )

            accessibilityViews.forEach { accessibilityViewId ->
                view.findViewById<View>(accessibilityViewId)?.also { accessibilityView ->
                    accessibilityView.enableForAccessibility()

                    // Descriptions are read once, at re-enable time, so they reflect field values
                    // as they were then, not later edits; a missing value view leaves an empty
                    // value after the colon.
                    when (accessibilityViewId) {
                        ViewIds.user_role_item -> {
                            accessibilityView.contentDescription =
                                "${accessibilityView.resources.getString(StringResources.user_role_label)}: ${view.findViewById<EditText>(ViewIds.user_role)?.text ?: ""}"
                        }

                        ViewIds.partner_role_item -> {
                            accessibilityView.contentDescription =
                                "${accessibilityView.resources.getString(StringResources.partner_role_label)}: ${view.findViewById<EditText>(ViewIds.partner_role)?.text ?: ""}"
                        }

                        ViewIds.wedding_date_item -> {
                            accessibilityView.contentDescription =
                                "${accessibilityView.resources.getString(StringResources.wedding_date_label)}: ${view.findViewById<EditText>(ViewIds.wedding_date)?.text ?: ""}"
                        }

                        // The edit fields get delegates instead of a fixed description, so their
                        // text is read fresh each time node info is built.
                        ViewIds.first_edit_field -> {
                            accessibilityView.accessibilityDelegate =
                                EditFieldDelegateFirst(accessibilityView)
                        }
                        ViewIds.second_edit_field -> {
                            accessibilityView.accessibilityDelegate =
                                EditFieldDelegateSecond(accessibilityView)
                        }

                        // Unlike the other items, this label is read through context, and a null
                        // context gives an empty label.
                        ViewIds.wedding_venue_item -> {
                            accessibilityView.contentDescription =
                                "${
                                    accessibilityView.context?.getString(StringResources.wedding_venue_label)
                                        ?: ""
                                }: ${
                                    view.findViewById<TextView>(ViewIds.wedding_venue)?.text ?: ""
                                }"
                        }
                    }
                }
            }
        }
    }

    /**
     * The activity label is set only when the view's context is an Activity; the disable pass and
     * focus happen before the delayed re-enable is launched.
     */
    fun View.setupAccessibility(
        coroutineScope: LifecycleCoroutineScope,
    ) {
        (context as? Activity)?.let {
            it.accessibilityLabel(
                it.getString(StringResources.acc_hsc_wedding_profile)
            )
        }

        disableViewsForAccessibility(this)

        findViewById<Button>(ViewIds.focus_button)?.focusForAccessibility()

        resetAccessibilityFocus(this, coroutineScope)
    }
}
