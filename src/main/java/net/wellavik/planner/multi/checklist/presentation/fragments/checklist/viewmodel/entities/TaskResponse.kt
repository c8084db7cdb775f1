/*
 * Combines a header, an optional postponement banner, task groups and tracking data into one
 * response value.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities

import androidx.annotation.Keep
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking

@Keep
data class TaskResponse(
    val header: Header,
    val postponementBanner: PostponementBanner?,
    val taskGroups: List<TaskGroup>,
    val trackingInfo: NativeDataTracking,
) {
    /**
     * Both texts may be null, and the whole banner may be null too.
     */
    @Keep
    data class PostponementBanner(
        val title: String?,
        val buttonTitle: String?
    )
}
