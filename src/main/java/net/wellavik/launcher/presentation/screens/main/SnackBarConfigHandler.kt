/*
 * Parses a JSON string into a SnackBarConfig and shows a snack bar from its parts, falling back to
 * the default type when the label is not recognized.
 */
package net.wellavik.launcher.presentation.screens.main

import net.wellavik.planner.ui.views.snackbar.SnackBarConfig
import net.wellavik.planner.ui.views.snackbar.SnackBarView

/**
 * Translates JSON payloads into [SnackBarConfig] objects before showing the snack bar.
 */
class SnackBarConfigHandler(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(jsonSnackBarConfig: String) {
        val snackBarConfig: SnackBarConfig =
            with(activity) { jsonSnackBarConfig.convertFromJsonRaw(SnackBarConfig::class) }

        // Destructuring is positional, so reordering SnackBarConfig's properties would shift these
        // values.
        val (cta, message, label, link) = snackBarConfig

        val snackBarType = SnackBarView.SnackBarType.fromLabel(label)

        activity.showSnackBar(
            cta,
            message,
            snackBarType ?: SnackBarView.SnackBarType.DEFAULT,
            link,
        )
    }
}
