/*
 * Binds a layout whose root is itself the info view, so the binding holds one object under two
 * fields; inflate builds the view and bind only checks and casts it.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.wellavik.planner.features.inbox.R;
import net.wellavik.planner.ui.views.basicinfoview.BasicInfoView;

public final class BasicInfoViewBinding implements ViewBinding {

    public final BasicInfoView root;

    public final BasicInfoView infoView;

    public BasicInfoViewBinding(BasicInfoView root, BasicInfoView infoView) {
        this.root = root;
        this.infoView = infoView;
    }

    @Override
    public BasicInfoView getRoot() {
        return root;
    }

    public static BasicInfoViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params; attaching is done by
        // hand below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.basic_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BasicInfoViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        BasicInfoView basicInfoView = (BasicInfoView) rootView;

        return new BasicInfoViewBinding((BasicInfoView) rootView,basicInfoView);
    }
}
