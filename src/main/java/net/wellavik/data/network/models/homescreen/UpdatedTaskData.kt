/*
 * Extends DefaultResponse with one nullable TaskItemData, so readers must handle a missing item.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class UpdatedTaskData(

    val item: TaskItemData?

) : DefaultResponse()
