/*
 * Child row holder for the expandable user menu that binds a menu item and its click handler into
 * a generic data binding.
 */
package net.wellavik.launcher.presentation.homescreen.widget.usermenu

import androidx.databinding.ViewDataBinding
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem

class ItemViewHolder(val binding: ViewDataBinding) : ChildViewHolder(binding.root) {

    fun bind(menuItem: MenuItem, handler: Any) {
        binding.setVariable(BindingVariables.menuItem, menuItem)
        binding.setVariable(BindingVariables.handler, handler)
        // Applies the bindings now so a recycled row shows the new item at once.
        binding.executePendingBindings()
    }
}
