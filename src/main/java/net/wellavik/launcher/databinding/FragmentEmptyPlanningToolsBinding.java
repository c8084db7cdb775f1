/*
 * View binding for a layout with no looked-up children: it only wraps the ConstraintLayout root of
 * fragment_empty_planning_tools.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.com.matrimonio.launcher.R;

public final class FragmentEmptyPlanningToolsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FragmentEmptyPlanningToolsBinding(ConstraintLayout rootView2) {
        this.rootView = rootView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentEmptyPlanningToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_empty_planning_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEmptyPlanningToolsBinding bind(View rootView2) {
        // With no child lookups, the only check is that the view passed in is non-null: a null
        // argument gives a NullPointerException with the message rootView, and a view that is not
        // a ConstraintLayout gives a ClassCastException.
        if (rootView2 != null) {
            return new FragmentEmptyPlanningToolsBinding((ConstraintLayout) rootView2);
        }
        throw new NullPointerException("rootView");
    }
}
