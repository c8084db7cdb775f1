/*
 * Gives PhotoUtils the screen's view model and the picker dialog it currently tracks.
 */
package net.wellavik.launcher.presentation.utils

import androidx.appcompat.app.AlertDialog
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel

interface PhotoPickerHost {
    val viewModel: HomeScreenAndroidViewModel
    val dialog: AlertDialog?

    fun trackDialog(dialog: AlertDialog)
}
