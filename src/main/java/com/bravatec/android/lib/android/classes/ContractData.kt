package com.bravatec.android.lib.android.classes

import androidx.activity.result.ActivityResultLauncher
import com.bravatec.android.lib.android.managers.PermissionsManager

/**
 * Data class for the contracts of ask permissions
 *
 * @param tag Tag of the request
 * @param isGrantedCallback Callback for permission granted
 * @param isDeniedCallback Callback for permission denied
 * @param isPermanentDeniedCallback Callback for permission permanently denied
 * @param permissions Permissions to be asked for
 * @param contract Contract used to start the permissions request
 */
class ContractData(
    val tag: PermissionsManager.Tag,
    val isGrantedCallback: (() -> Unit)? = null,
    val isDeniedCallback: (() -> Unit)? = null,
    val isPermanentDeniedCallback: (() -> Unit)? = null,
    val permissions: Array<String>,
    var contract: ActivityResultLauncher<Array<String>>? = null
)
