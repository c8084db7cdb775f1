/*
 * View binding for the activity_main layout that also binds two included sub-layouts. bind looks
 * up five children of the root in order, following the same rule as the other bindings: id tracks
 * the current lookup, and the first lookup that returns null is reported in a
 * NullPointerException. The two include views are found as plain Views and wrapped at once by
 * their own binding classes, so the public fields hold those bindings rather than the raw views.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout containerLayout;
    /**
     * Holds the nested binding, not the include's root view; that root is reached through the
     * nested binding's getRoot.
     */
    public final FloatingButtonsSectionBinding includeFloatingButtonsSection;
    public final MenuItemsBinding includeMenuMore;
    public final SlidingUpPanelLayout slidingUpPanelLayout;
    public final FrameLayout toastView;
    public final FrameLayout rootView;

    public ActivityMainBinding(FrameLayout rootView2, FrameLayout containerLayout2, FloatingButtonsSectionBinding includeFloatingButtonsSection2, MenuItemsBinding includeMenuMore2, SlidingUpPanelLayout slidingUpPanelLayout2, FrameLayout toastView2) {
        this.rootView = rootView2;
        this.containerLayout = containerLayout2;
        this.includeFloatingButtonsSection = includeFloatingButtonsSection2;
        this.includeMenuMore = includeMenuMore2;
        this.slidingUpPanelLayout = slidingUpPanelLayout2;
        this.toastView = toastView2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's root rather than parent; the
        // view is then added by hand when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView2) {
        int id = R.id.containerLayout;
        FrameLayout containerLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.containerLayout);
        if (containerLayout2 != null) {
            id = R.id.includeFloatingButtonsSection;
            View includeFloatingButtonsSection2 = ViewBindings.findChildViewById(rootView2, R.id.includeFloatingButtonsSection);
            if (includeFloatingButtonsSection2 != null) {
                // Because the include is bound here, before includeMenuMore is looked up, a view
                // missing inside the floating buttons section throws from
                // FloatingButtonsSectionBinding.bind with that inner id, and the remaining lookups
                // never run.
                FloatingButtonsSectionBinding bindFloatingButtonsSection = FloatingButtonsSectionBinding.bind(includeFloatingButtonsSection2);
                id = R.id.includeMenuMore;
                View includeMenuMore2 = ViewBindings.findChildViewById(rootView2, R.id.includeMenuMore);
                if (includeMenuMore2 != null) {
                    MenuItemsBinding bindMenuItems = MenuItemsBinding.bind(includeMenuMore2);
                    id = R.id.slidingUpPanelLayout;
                    SlidingUpPanelLayout slidingUpPanelLayout2 = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView2, R.id.slidingUpPanelLayout);
                    if (slidingUpPanelLayout2 != null) {
                        id = R.id.toastView;
                        FrameLayout toastView2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.toastView);
                        if (toastView2 != null) {
                            // The root is cast to FrameLayout, so the layout's top view must be
                            // one.
                            return new ActivityMainBinding((FrameLayout) rootView2, containerLayout2, bindFloatingButtonsSection, bindMenuItems, slidingUpPanelLayout2, toastView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
