/*
 * Data-binding mapper for the app module that lists two dependency mappers: the base-adapters
 * mapper and the presentation module's mapper. Both getDataBinder overloads always return null,
 * after an optional tag check.
 */
package net.wellavik.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for absent keys, so the tag checks below fire only for layout
     * ids stored here with a positive value.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added.
        ArrayList<DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new net.wellavik.launcher.presentation.DataBinderMapperImpl());
        return list;
    }

    /** The app module has no layouts of its own. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The app module declares no binding variables of its own; its dependencies name theirs. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutResId) {
        if (layoutIdLookup.get(layoutResId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutResId) {
        // Null and empty arrays skip the check, so views[0] is read only when it exists, and only
        // the first view's tag is tested.
        if (views != null && views.length != 0 && layoutIdLookup.get(layoutResId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
