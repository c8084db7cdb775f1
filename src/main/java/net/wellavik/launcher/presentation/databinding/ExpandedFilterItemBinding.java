/*
 * Binds one item of an expanded filter list. The title's text and text appearance follow the
 * filter's title and selected state, and a divider is shown or hidden from the expanded and
 * enabled values. A click on the root goes to the listener together with the current filter. Each
 * setter stores its value, marks a bit in dirtyFlags and requests a rebind. executeBindings later
 * takes and clears those flags under the object lock, derives extra bits, and updates only the
 * views whose inputs changed.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.ThemeResources;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

/**
 * Item of expandable filters.
 */
public class ExpandedFilterItemBinding extends BaseExpandedFilterItemBinding implements ClickCallback.ClickHandler {

    /**
     * Both are passed to mapBindings as null, so it receives no included layouts and no extra
     * id-only views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View.OnClickListener clickListener;

    /**
     * Pending bits are 0x1 filter, 0x2 expanded, 0x4 enabled, 0x8 listener and 0x10 everything.
     * executeBindings adds derived bits 0x20 to 0x400 to its local copy only. Reads and writes are
     * guarded by this object's lock.
     */
    public long dirtyFlags;

    public ExpandedFilterItemBinding(@NonNull final DataBindingComponent component, @NonNull final View view) {
        // mapBindings collects the layout's three views into the array that the other constructor
        // reads: root, title and divider.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public ExpandedFilterItemBinding(DataBindingComponent component, View view,
                                     Object[] objects) {
        super(component, view, 0
                , (TextView) objects[1]
                , (View) objects[2]
        );
        // invalidateAll just below replaces this with 0x10, so the first executeBindings updates
        // every view.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(view);
        // Created with this binding as handler and source id 1. It is attached to the root only
        // when executeBindings sees the 0x10 bit.
        this.clickListener = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x10 bit is set, and every mask in executeBindings includes it, so all
            // views refresh on the next pass.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the base is built with a local field count of
        // zero, so a field change never triggers a rebind.
        boolean changed = false;
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean changed = false;
        // Returns true only for the four known variable ids. A value of the wrong type fails with
        // ClassCastException at its cast.
        if (BindingVariables.item == variableId) {
            setFilter((net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild) variable);
            changed = true;
        } else if (BindingVariables.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
            changed = true;
        } else if (BindingVariables.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
            changed = true;
        } else if (BindingVariables.listener == variableId) {
            setListener((ExpandedFiltersViewModel) variable);
            changed = true;
        }
        return changed;
    }

    public void setFilter(@Nullable net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild Filter) {
        this.filter = Filter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(net.wellavik.launcher.presentation.BindingVariables.expanded);
        super.requestRebind();
    }

    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(net.wellavik.launcher.presentation.BindingVariables.enabled);
        super.requestRebind();
    }

    public void setListener(@Nullable ExpandedFiltersViewModel Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x8 marks the binding dirty, but no mask in executeBindings tests it: the
            // listener is read at click time and is not bound to any view.
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(net.wellavik.launcher.presentation.BindingVariables.listener);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(final int sourceId, @Nullable final View view) {
        // localize variables for thread safety
        net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild data = this.filter;
        // Both fields are read once, so the call sees one consistent pair. With no listener the
        // click is ignored, and a null filter is passed through as it is.
        ExpandedFiltersViewModel listener = this.listener;
        // listener != null
        boolean listenerNotNull = listener != null;
        if (listenerNotNull) {
            listener.onFilterItemClicked(data);
        }
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during this pass leaves
        // its bit set for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild filter = this.filter;
        java.lang.Boolean expanded = this.expanded;
        java.lang.Boolean enabled = this.enabled;
        java.lang.Boolean filterSelected = null;
        java.lang.String filterTitle = null;
        boolean selected;
        if ((dirtyFlags & 0x11) != 0) {
            if (filter != null) {
                // read filter.title
                filterTitle = filter.getTitle();
                // read filter.selected
                filterSelected = filter.getSelected();
            }
            // A null filter or a null selected value unboxes to false, so such an item gets the
            // deselected appearance.
            selected = ViewDataBinding.safeUnbox(filterSelected);
            if ((dirtyFlags & 0x11) != 0) {
                // Records the branch as 0x100 (selected) or 0x80 (deselected), so only the
                // matching appearance resource is read below.
                if (selected) {
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
        } else {
            selected = false;
        }
        boolean expandedValue;
        if ((dirtyFlags & 0x16) != 0) {
            // A null expanded value counts as collapsed.
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x16) != 0) {
                if (expandedValue) {
                    // 0x40 marks expanded and 0x20 collapsed. Only 0x20 lets enabled be read
                    // below.
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
        } else {
            expandedValue = false;
        }
        int deselectedAppearance = (dirtyFlags & 0x80) != 0 ? ThemeResources.filterTextDeselected : 0;
        int selectedAppearance = (dirtyFlags & 0x100) != 0 ? ThemeResources.filterTextSelected : 0;
        // Example: expanded false and enabled true set 0x20, so this gives true. With expanded
        // true the 0x20 bit is absent and this stays false, but the divider is visible anyway in
        // that case.
        boolean enabledWhenCollapsed = (dirtyFlags & 0x20) != 0 && ViewDataBinding.safeUnbox(enabled);
        // The divider shows when the item is expanded, or enabled while collapsed.
        boolean dividerVisible = true;
        int dividerVisibility;
        if ((dirtyFlags & 0x16) != 0) {
            if (!expandedValue) {
                dividerVisible = enabledWhenCollapsed;
            }
            if ((dirtyFlags & 0x16) != 0) {
                dirtyFlags |= dividerVisible ? 0x400 : 0x200;
            }
            if (!dividerVisible) {
                dividerVisibility = View.GONE;
            } else {
                dividerVisibility = View.VISIBLE;
            }
        } else {
            // This value is never applied, because the divider is updated only under the same 0x16
            // mask.
            dividerVisibility = 0;
        }
        // Worked case: a selected filter sets 0x100, so selectedAppearance holds
        // ThemeResources.filterTextSelected and is chosen here. Outside the 0x11 mask the result
        // is 0 and is not applied.
        int titleAppearance = (dirtyFlags & 0x11) != 0 ? selected ? selectedAppearance : deselectedAppearance : 0;

        if ((dirtyFlags & 0x11) != 0) {
            TextViewBindingAdapter.setText(this.titleView, filterTitle);
            // setTextAppearance(int) exists only from API 23. On older devices only the title text
            // changes and its appearance stays as it was.
            if (getBuildSdkInt() >= 23) {
                this.titleView.setTextAppearance(titleAppearance);
            }
        }
        if ((dirtyFlags & 0x10) != 0) {
            // Attached only on full invalidation, since the listener object is created once and
            // never replaced.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x16) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }
}

/**
 * Base of the expanded filters' url row binding: its title and divider views and the four variables
 * ExpandedFilterItemBinding binds (filter, expanded, enabled, listener).
 */
abstract class BaseExpandedFilterItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final View divider;

    /**
     * Written by the subclass setters and read in executeBindings and onViewClicked. Each of the
     * four may be null.
     */
    @Nullable
    protected FilterExpandedChild filter;

    @Nullable
    protected Boolean expanded;

    @Nullable
    protected Boolean enabled;

    @Nullable
    protected ExpandedFiltersViewModel listener;

    /**
     * localFieldCount is the number of observable fields the base tracks; the subclass passes 0.
     */
    protected BaseExpandedFilterItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
    }
}
