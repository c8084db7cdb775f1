package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import com.bravatec.android.lib.android.extensions.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.features.inbox.InboxStringRes
import net.wellavik.planner.features.inbox.databinding.InboxCardInputBinding
import java.util.concurrent.TimeUnit

/**
 * Accessibility behaviour of the user payment dialog.
 */
interface UserPaymentDialogAccessibility {

    /**
     * ViewBinding reference in order to know the views to be configured.
     */
    val viewBinding: InboxCardInputBinding?

    /**
     * Scope in which the accessibility focus changes are launched.
     */
    val lifecycleScope: LifecycleCoroutineScope

    /**
     * Views to work on. Defaults to the main views of [viewBinding].
     */
    val accessibilityViews: List<View>
        get() = viewBinding?.let {
            // Read again on each call. With a null binding the list is empty, so disabling and
            // enabling do nothing.
            listOf(
                it.label,
                it.subtitle,
                it.cardInput,
                it.messageInput,
                it.button
            )
        } ?: emptyList()

    private fun disableAccessibilityViews() {
        accessibilityViews.forEach { it.disableForAccessibility(true) }
    }

    private fun enableAccessibilityViews() {
        accessibilityViews.forEach { it.enableForAccessibility() }
    }

    /**
     * Hides the keyboard and, after a short pause with the views disabled for accessibility,
     * moves the accessibility focus to [nextAccFocus]. Only runs when accessibility is enabled.
     */
    fun View.prepareAccessibility(nextAccFocus: View) {

        // Without a context, or with accessibility off, nothing happens, and the keyboard stays
        // open too.
        context?.let { context ->
            if (!context.isAccessibilityEnabled) return

            context.hideKeyboard(this)

            lifecycleScope.launch(Dispatchers.Main) {
                disableAccessibilityViews()
                // The one-second pause (1000 ms) runs with every accessibility view disabled;
                // focus moves to nextAccFocus before any of them is re-enabled.
                delay(TimeUnit.SECONDS.toMillis(1))
                nextAccFocus.focusForAccessibility()
                // If the lifecycle scope is cancelled during the delay, this line is not reached
                // and the views are not re-enabled.
                enableAccessibilityViews()
            }
        }
    }

    /**
     * With no error, the description is the fixed no-error string. Otherwise it repeats the text
     * the view currently shows.
     */
    fun TextView.updateContentDescription(throwable: Throwable?) {
        contentDescription =
            if (throwable == null) resources.getString(InboxStringRes.no_error_content_description)
            else text
    }
}
