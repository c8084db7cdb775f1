/*
 * Binds one MenuGroup to a row with a leading icon, a title and a trailing arrow image, tracking
 * pending work in the bit mask mDirtyFlags. Construction and invalidateAll set bit 2 and setGroup
 * sets bit 1, each then asking for a rebind. executeBindings later copies and clears the mask
 * under the lock, derives title, icon URL, arrow image and arrow visibility from the group, and
 * writes them only when bit 1 or 2 was set. hasPendingBindings reports whether any bit is still
 * waiting.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.MenuStyleIds;
import net.wellavik.launcher.presentation.base.binding.ImageViewBindings;
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup;
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem;

 public class MenuGroupBinding extends MenuItemBaseBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mboundView0;

    public final TextView titleView;

    @NonNull
    public final ImageView mboundView3;

    /**
     * Bit 1 means a new group and bit 2 a full refresh; bits 4 to 128 are set only on the local
     * copy inside executeBindings to record which branch was taken.
     */
    public long mDirtyFlags;

    public MenuGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has four slots: 0 the root ConstraintLayout, 1 the icon, 2 the title
        // and 3 the arrow image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MenuGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the superclass and is used afterwards as iconView; a local field count of
        // 0 means this binding observes no fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        ImageView imageView = (ImageView) bindings[3];
        this.mboundView3 = imageView;
        imageView.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set so the first pass fills every view even before a
        // group is set.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variab) {
        boolean variableSet = true;
        if (BindingVariables.group == variableId) {
            setGroup((MenuGroup) variab);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroup(@Nullable MenuGroup group) {
        // The group is stored before the flag is raised, so a pass triggered by the flag reads the
        // new value.
        this.menuGroup = group;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.group);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean groupIsNull;
        List<MenuItem> submenu;
        int stubIconVisibility;
        int iconResourceId;
        int expandIconId;
        String iconUrl;
        synchronized (this) {
            // Copying and zeroing the mask under the lock lets a setGroup arriving during this
            // pass set bit 1 again and schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MenuGroup group = this.menuGroup;
        String titleMenu = null;
        if ((dirtyFlags & 3L) == 0) {
            expandIconId = 0;
            groupIsNull = false;
            iconUrl = null;
            stubIconVisibility = 0;
            iconResourceId = 0;
        } else {
            boolean itemsNullOrEmpty = false;
            boolean isOpen = false;
            // A null group leaves isOpen false and submenu, title and URL null, so the row gets
            // the collapsed arrow, hidden, and a null title.
            if (group != null) {
                isOpen = group.isExpanded();
                titleMenu = group.getTitleMenu();
                iconUrl = group.getIcon();
                submenu = group.getSubmenu();
            } else {
                iconUrl = null;
                submenu = null;
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= isOpen ? 32L : 16L;
            }
            // groupIsNull here records whether the submenu list is null, not the group; further
            // down it also becomes true for an empty list.
            groupIsNull = submenu == null;
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags = groupIsNull ? 128L | dirtyFlags : 64L | dirtyFlags;
            }
            // True only for a non-null submenu with zero items, since bit 64 is set only when
            // submenu is not null.
            itemsNullOrEmpty = (dirtyFlags & 64L) != 0 && (submenu != null ? submenu.size() : 0) == 0;

            iconResourceId = (dirtyFlags & 32L) != 0 ? MenuStyleIds.iconExpanded : 0;
            expandIconId = (dirtyFlags & 16L) != 0 ? MenuStyleIds.iconCollapsed : 0;
            if ((dirtyFlags & 3L) != 0) {
                // Picks the expanded or collapsed arrow. For example, an expanded group with three
                // submenu items ends with iconExpanded, groupIsNull false and visibility 0, while
                // a collapsed group with an empty list gets iconCollapsed and visibility 8.
                iconResourceId = (isOpen ? iconResourceId : expandIconId);
                groupIsNull = groupIsNull ? true : itemsNullOrEmpty;
                dirtyFlags = (dirtyFlags & 3L) != 0
                        ? (groupIsNull ? 8L | dirtyFlags : 4L | dirtyFlags) : dirtyFlags;
                // the arrow is hidden (GONE) when the submenu is null or empty
                stubIconVisibility = groupIsNull ? 8 : 0;
            } else {
                stubIconVisibility = 0;
                groupIsNull = itemsNullOrEmpty;
            }
        }
        // Views are touched only when bit 1 or 2 was recorded, so a pass with a clear mask leaves
        // them unchanged.
        if ((dirtyFlags & 3L) != 0) {
            ImageViewBindings.loadMipmap(this.iconView, iconUrl);
            TextViewBindingAdapter.setText(this.titleView, titleMenu);
            ImageViewBindings.setImageResourceId(this.mboundView3, iconResourceId);
            this.mboundView3.setVisibility(stubIconVisibility);
        }
    }
}
