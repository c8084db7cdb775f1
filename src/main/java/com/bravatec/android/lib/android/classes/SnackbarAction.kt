package com.bravatec.android.lib.android.classes

import androidx.annotation.StringRes

/**
 * Class that defines the action button
 *
 * @param titleResId Resource string of the clickable button
 * @param action Action to perform when clicking the button
 */
data class SnackbarAction(
    @StringRes val titleResId: Int,
    val action: () -> Unit
)
