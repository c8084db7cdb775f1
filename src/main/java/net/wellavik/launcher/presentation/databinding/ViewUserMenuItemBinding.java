/*
 * Keeps a menu row's title and click listener in step with menuItem and the handler. A single
 * dirty bit, starting at 1, marks the row stale. setVariable and invalidateAll set it, and
 * executeBindings clears it and rewrites both the text and the listener on every pass.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem;
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter;

/** Binding of view_user_menu_item: the row's text is the item's title and a click goes to the handler. */
public class ViewUserMenuItemBinding extends UserMenuItemBinding {

    public final TextView titleView;
    public long mDirtyFlags = 1L;

    public ViewUserMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root itself is the title view, so the layout's root must be a TextView.
        this.titleView = (TextView) root;
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.menuItem == variableId) {
            menuItem = (MenuItem) variable;
        } else if (BindingVariables.handler == variableId) {
            userMenuAction = (UserMenuAdapter.UserMenuClickListener) variable;
        } else {
            return false;
        }
        // Either variable sets the same bit, because executeBindings rewrites everything anyway.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final MenuItem item = menuItem;
        titleView.setText(item != null ? item.getTitle() : null);
        // A missing item or handler sets a null listener, which removes any listener set on an
        // earlier pass. The item is captured for each pass, while the handler field is read at
        // click time.
        titleView.setOnClickListener(item == null || userMenuAction == null ? null
                : v -> userMenuAction.onMenuItemClick(item.getType(), item.getTitle(), item.getTrackingParams()));
    }
}
