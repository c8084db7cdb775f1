/*
 * Registers activity-result launchers and routes results to optional callbacks. Like any
 * registerForActivityResult call, this has to run before the caller reaches STARTED.
 */
package com.bravatec.android.lib.android.extensions

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

fun ActivityResultCaller.observeActivityResult(
    onResultOk: ((result: ActivityResult) -> Unit)? = null,
    onResultCanceled: ((result: ActivityResult) -> Unit)? = null,
    onResultOther: ((result: ActivityResult) -> Unit)? = null
) = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    when (result.resultCode) {
        // Result codes other than OK and CANCELED go to onResultOther.
        Activity.RESULT_OK -> onResultOk?.invoke(result)
        Activity.RESULT_CANCELED -> onResultCanceled?.invoke(result)
        else -> onResultOther?.invoke(result)
    }
}

fun <I, O> ActivityResultCaller.observeActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: ((result: O) -> Unit)? = null
) = registerForActivityResult(contract) { result ->
    onResult?.invoke(result)
}
