/*
 * Binds a check row layout: a background view, a CheckView and a label TextView under a
 * ConstraintLayout root. inflateWithParent inflates LayoutIds.checkRow and passes the new root to
 * bind. bind finds the three children in that order and either returns them in a binding or
 * throws, naming the first absent id.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as View rather than a subclass, so the layout may use any widget for the background
     * without breaking bind.
     */
    public final View checkRowBackground;
    public final CheckView checkRowCheck;
    public final TextView checkRowLabel;

    public CheckRowBinding(
            ConstraintLayout rootView,
            View checkRowBackground,
            CheckView checkRowCheck,
            TextView checkRowLabel
    ) {
        this.rootView = rootView;
        this.checkRowBackground = checkRowBackground;
        this.checkRowCheck = checkRowCheck;
        this.checkRowLabel = checkRowLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent works only with attachToParent false; with true, addView is called on the null
     * parent.
     */
    public static CheckRowBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checkRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.checkRowBackground;
            View checkRowBackground = ViewBindings.findChildViewById(rootView, id);
            if (checkRowBackground == null) {
                break missingId;
            }

            id = ViewIds.checkRowCheck;
            CheckView checkRowCheck = ViewBindings.findChildViewById(rootView, id);
            if (checkRowCheck == null) {
                break missingId;
            }

            id = ViewIds.checkRowLabel;
            TextView checkRowLabel = ViewBindings.findChildViewById(rootView, id);
            if (checkRowLabel == null) {
                break missingId;
            }

            return new CheckRowBinding(
                    (ConstraintLayout) rootView,
                    checkRowBackground,
                    checkRowCheck,
                    checkRowLabel
            );
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
