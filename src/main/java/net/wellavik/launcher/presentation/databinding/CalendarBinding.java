/*
 * Abstract data-binding base for the calendar layout. It holds the calendar view and divider as
 * fixed children, plus two mutable variables, filter and selected. Instances come from
 * ViewDataBinding.inflateInternal, which builds the concrete binding for LayoutIds.calendar; the
 * result is then cast to this type.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public abstract class CalendarBinding extends ViewDataBinding {
    
    public ExpandedFiltersViewModel filter;
    
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean selected;
    
    public final MaterialCalendarView calendar;
    
    public final View divider;
    
    public CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCalendarView calendar,
                              View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendar = calendar;
        this.divider = divider;
    }
    
    public static CalendarBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CalendarBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent and no attach, so the root comes back detached; the cast throws
        // if the layout is not bound to a CalendarBinding subclass.
        return (CalendarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.calendar,
                null, false, component);
    }
    
}
