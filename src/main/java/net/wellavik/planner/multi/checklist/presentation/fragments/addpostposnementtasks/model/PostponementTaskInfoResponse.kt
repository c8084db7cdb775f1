/*
 * Text and task names shown before adding; its class is passed to the fetch use case, so @Keep
 * preserves it.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model

import androidx.annotation.Keep

@Keep
internal data class PostponementTaskInfoResponse(
    val title: String,
    val description: String,
    val taskList: List<String>,
    val buttonTitle: String
)
