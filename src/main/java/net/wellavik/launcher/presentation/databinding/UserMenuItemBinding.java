/*
 * Abstract data binding holder for a user menu row, exposing the bound MenuItem and a
 * UserMenuAdapter click listener as public fields; construction passes straight through to
 * ViewDataBinding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem;
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter;

public abstract class UserMenuItemBinding extends ViewDataBinding {

    public MenuItem menuItem;

    public UserMenuAdapter.UserMenuClickListener userMenuAction;

    public UserMenuItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
