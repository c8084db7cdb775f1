/*
 * Binds the item_planning_tools_header layout, whose root FrameLayout is the only view kept. bind
 * needs no child lookups, and inflate adds the view to the parent only when asked.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import co.com.matrimonio.launcher.R;

public final class PlanningToolsHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;

    public PlanningToolsHeaderBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static PlanningToolsHeaderBinding bind(View view) {
        // A null view throws NullPointerException naming rootView; a non-null view that is not a
        // FrameLayout throws ClassCastException in the cast.
        if (view != null) {
            return new PlanningToolsHeaderBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static PlanningToolsHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_planning_tools_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
