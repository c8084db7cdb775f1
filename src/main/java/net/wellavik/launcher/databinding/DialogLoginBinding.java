/*
 * View binding for the dialog_login layout: bind looks up an app bar, a container and a toolbar in
 * order under a RelativeLayout root, and the first one missing ends the chain with a
 * NullPointerException naming its id.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class DialogLoginBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final RelativeLayout container;
    public final RelativeLayout rootView;
    public final MaterialToolbar toolbar;

    /**
     * root and container are both RelativeLayout, so their order here is what keeps them apart.
     */
    public DialogLoginBinding(RelativeLayout rootView2, AppBarLayout appBar2, RelativeLayout container2, MaterialToolbar toolbar2) {
        this.rootView = rootView2;
        this.appBar = appBar2;
        this.container = container2;
        this.toolbar = toolbar2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached keeps the return value as the layout's root; a true attachToParent
     * needs a non-null parent.
     */
    public static DialogLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoginBinding bind(View rootView2) {
        // Field names differ from ids: appBar is read from appBarLayout and container from
        // rlContainer. id follows each lookup, so the exception reports the one that failed.
        int id = R.id.appBarLayout;
        AppBarLayout appBar2 = (AppBarLayout) ViewBindings.findChildViewById(rootView2, R.id.appBarLayout);
        if (appBar2 != null) {
            id = R.id.rlContainer;
            RelativeLayout container2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.rlContainer);
            if (container2 != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar2 = (MaterialToolbar) ViewBindings.findChildViewById(rootView2, R.id.toolbar);
                if (toolbar2 != null) {
                    // The root cast requires a RelativeLayout at the top of the layout.
                    return new DialogLoginBinding((RelativeLayout) rootView2, appBar2, container2, toolbar2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
