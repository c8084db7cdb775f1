/*
 * Expandable list group of filter children. It publishes a label built from its selected children
 * and reports only its visible children as its item count.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import androidx.lifecycle.MutableLiveData
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class FilterExpandedGroup(
    title: String?,
    val style: GroupStyle,
    items: MutableList<FilterExpandedChild> = mutableListOf(),
    val label: MutableLiveData<String> = MutableLiveData(),
    val enabled: Boolean = false,
    val expanded: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }
) : ExpandableGroup<FilterExpandedChild>(title, items) {

    // Joins the titles of selected children in list order, ignoring visibility. Example: selected
    // children titled A and B give "A · B", and when nothing is selected an empty string is
    // posted.
    fun updateLabel() {
        val result = StringBuilder()

        items.filter { it.selected == true }.forEach { child ->
            if (result.isNotEmpty()) result.append(" · ")
            result.append(child.title)
        }

        label.postValue(result.toString())
    }

    override fun getItemCount(): Int {
        return items.count { it.isVisible() }
    }

    enum class GroupStyle {
        NONE,
        HEADER,
        DEFAULT,
        LOCATION,
        CALENDAR,
        CITIES,
        BROWSER
    }

}
