/*
 * Bundles accessibility helpers as default methods and view extensions for the inbox home screen.
 * Implementers supply isAccessibilityEnabled, a lifecycle coroutine scope, setTitleOverlayVisible
 * and announceView, which the defaults call. The other helpers set content descriptions, role
 * descriptions and spoken announcements on views and menu items.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.content.res.Resources
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.InboxToolbarBinding

interface InboxHomeAccessibility {
	/**
	 * Always shows the overlay regardless of isAccessibilityEnabled; only the hide path checks
	 * that flag.
	 */
	fun showTitleOverlay() = setTitleOverlayVisible(true)

	val isAccessibilityEnabled: Boolean

	val lifecycleCoroutineScope: LifecycleCoroutineScope

	fun setTitleOverlayVisible(visible: Boolean)

	fun InboxToolbarBinding.hideTitleOverlay() {
		// Does nothing when accessibility is off; otherwise it hides the overlay first and then
		// announces the toolbar.
		if (isAccessibilityEnabled) {
			setTitleOverlayVisible(false)
			announceView(toolbar)
		}
	}

	fun View.playAccessibilityTitleForm() {
		// Skipped when the view has no context.
		context?.let { context ->
			lifecycleCoroutineScope.launch(Dispatchers.Main) {
				this@playAccessibilityTitleForm.playAccessibilitySpeaker(context.getString(R.string.accessibility_title_form))
				// Waits one second after starting speech before moving accessibility focus onto
				// the view.
				delay(TimeUnit.SECONDS.toMillis(1))
				this@playAccessibilityTitleForm.focusForAccessibility()
			}
		}
	}

	fun announceView(view: View)

	fun View.announceDefault() = playAccessibilitySpeaker()

	fun View.announceQuantity(count: Int) {
		// count is both the plural selector and the format argument, so count 3 picks the form for
		// 3 and inserts 3 into it; the view is then marked not clickable.
		contentDescription = resources.getQuantityString(R.plurals.accessibility_quantity, count, count)
		changeAccessibilityInfo(isClickable = false)
	}

	fun MenuItem.setEditOrCancelLabel(resources: Resources, isEditing: Boolean) {
		// While editing, the item is labelled as cancel-edit; otherwise it gets the edit label.
		MenuItemCompat.setContentDescription(this, resources.getString(
			if (isEditing) R.string.accessibility_cancel_edit else R.string.accessibility_edit
		))
	}

	fun View.announceFolder(folderName: String) {
		contentDescription = resources.getString(R.string.accessibility_folder_name, folderName)
		// The folder name is inserted into the description, and a fixed folder-state string
		// replaces the role description.
		changeAccessibilityInfo(roleDescription = resources.getString(R.string.accessibility_folder_state))
	}

	fun MaterialToolbar.setMenuDescriptions() {
		// Skipped when the toolbar has no menu, and each item is labelled only if findItem finds
		// it; select_all gets the same edit label as the non-editing case above.
		menu?.let { menu ->
			with(menu) {
				findItem(R.id.search)?.also { MenuItemCompat.setContentDescription(it, resources.getString(R.string.accessibility_search)) }
				findItem(R.id.select_all)?.also { MenuItemCompat.setContentDescription(it, resources.getString(R.string.accessibility_edit)) }
			}
		}
	}
}
