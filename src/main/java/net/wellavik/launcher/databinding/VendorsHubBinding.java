/*
 * Holds the views of the vendors_hub layout: a LinearLayout root with a TabLayout, an unread
 * messages TextView and a ViewPager2. inflate builds the views and passes the root to bind, which
 * finds the three children by id once and stores them in final fields. Code that already has the
 * inflated root can call bind directly.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import co.com.matrimonio.launcher.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of R.layout.vendors_hub. */
public final class VendorsHubBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final TextView unreadMessagesText;
    public final ViewPager2 viewPager;

    private VendorsHubBinding(LinearLayout rootView, TabLayout tabLayout, TextView unreadMessagesText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.unreadMessagesText = unreadMessagesText;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VendorsHubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VendorsHubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attach is always false; attaching
        // is done by addView, and only when attachToParent is true, so the root is never added
        // twice.
        View root = inflater.inflate(R.layout.vendors_hub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is found by its id under the given root and cast to its widget type. A root that
     * is not a LinearLayout throws ClassCastException, and any lookup result is stored without a
     * check.
     */
    public static VendorsHubBinding bind(View root) {
        return new VendorsHubBinding((LinearLayout) root,
                (TabLayout) root.findViewById(R.id.tabLayout),
                (TextView) root.findViewById(R.id.unreadMessagesText),
                (ViewPager2) root.findViewById(R.id.viewPager));
    }
}
