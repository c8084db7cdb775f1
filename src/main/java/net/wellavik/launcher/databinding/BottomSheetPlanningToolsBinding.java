/*
 * View binding for the bottom_sheet_planning_tools layout: bind finds one RecyclerView below a
 * ConstraintLayout root and stores it as tools. Only the three-argument inflate exists here, so
 * callers always pass a parent and an attach flag.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

public final class BottomSheetPlanningToolsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView tools;

    public BottomSheetPlanningToolsBinding(ConstraintLayout rootView2, RecyclerView tools2) {
        this.rootView = rootView2;
        this.tools = tools2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetPlanningToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout's root reaches bind; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_planning_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetPlanningToolsBinding bind(View rootView2) {
        // The field is named tools but the view id is rvTools, so a missing view throws a
        // NullPointerException naming rvTools.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.rvTools);
        if (recyclerView != null) {
            return new BottomSheetPlanningToolsBinding((ConstraintLayout) rootView2, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.rvTools)));
    }
}
