/*
 * View binding for vendor_suggest_button: a FrameLayout root that holds a single Button. inflate
 * builds the view, and bind wraps an existing one.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import co.com.matrimonio.launcher.R;

/** View binding of R.layout.vendor_suggest_button. */
public final class SuggestButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button suggestButton;

    private SuggestButtonBinding(FrameLayout rootView, Button suggestButton) {
        this.rootView = rootView;
        this.suggestButton = suggestButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SuggestButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true; the parent then also supplies the
     * layout params of the root.
     */
    public static SuggestButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vendor_suggest_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root must be a FrameLayout or the cast throws. A null root throws NullPointerException, and
     * a missing suggestButton id leaves the field null.
     */
    public static SuggestButtonBinding bind(View root) {
        return new SuggestButtonBinding((FrameLayout) root,
                (Button) root.findViewById(R.id.suggestButton));
    }
}
