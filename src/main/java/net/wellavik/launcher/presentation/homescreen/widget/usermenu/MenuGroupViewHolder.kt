/*
 * Group row holder that binds a menu group and, for groups with a submenu, sets an accessibility
 * description of its expanded or collapsed state.
 */
package net.wellavik.launcher.presentation.homescreen.widget.usermenu

import androidx.databinding.ViewDataBinding
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup

class MenuGroupViewHolder(val binding: ViewDataBinding) : GroupViewHolder(binding.root) {

    fun bind(menuGroup: MenuGroup) {
        binding.setVariable(BindingVariables.menuGroup, menuGroup)
        binding.executePendingBindings()

        // Groups with a null or empty submenu get no state text. The text is read from isExpanded
        // at bind time, so it changes only when the row is bound again.
        if (menuGroup.submenu?.isNotEmpty() == true) {
            itemView.changeAccessibilityInfo {
                with(itemView) {
                    resources.getString(
                        if (menuGroup.isExpanded) StringResources.menuGroupExpanded else StringResources.menuGroupCollapsed
                    )
                }
            }
        }
    }
}
