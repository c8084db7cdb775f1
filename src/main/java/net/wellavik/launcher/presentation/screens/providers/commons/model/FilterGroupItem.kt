/*
 * Wraps a title and its FilterGroup.Filter entries as an expandable group. The Gson-named fields
 * are not constructor arguments, so they stay null until assigned after construction.
 */
package net.wellavik.launcher.presentation.screens.providers.commons.model

import com.google.gson.annotations.SerializedName
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup

class FilterGroupItem(title: String, items: List<FilterGroup.Filter>) : ExpandableGroup<FilterGroup.Filter>(title, items) {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("groupId")
    var groupId: String? = null

    @SerializedName("sectorId")
    var sectorId: String? = null

    @SerializedName("count")
    var count: Int? = null

    var expanded: Boolean = false

}
