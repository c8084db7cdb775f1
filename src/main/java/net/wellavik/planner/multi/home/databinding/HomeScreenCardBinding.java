/*
 * Binds a home screen card layout whose root is a FrameLayout. It exposes its container, a
 * constraint Group, image, button, title, list, a HomeScreenBasicCard and a nested
 * LoadingButtonBinding. inflate creates the layout from HomeLayoutIds.homeScreenCard without
 * attaching it, adds it on request, and calls bind. bind looks up eight children in a fixed order;
 * for the last one it builds a nested binding from the found view instead of storing the view
 * itself. Any missing child ends the chain with a NullPointerException naming its id.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;
import net.wellavik.planner.multi.home.presentation.views.HomeScreenBasicCard;

public final class HomeScreenCardBinding implements ViewBinding {
    public final FrameLayout root;
    public final HomeScreenBasicCard card;
    public final ConstraintLayout container;
    public final GPButton button;
    public final Group group;
    public final ImageView image;
    public final RecyclerView list;
    /**
     * Holds a separate binding for the state layout, so its inner views are reached through this
     * object rather than through fields of this class.
     */
    public final LoadingButtonBinding stateLayout;
    public final TextView title;

    /**
     * Argument order follows bind's lookups; the nested binding comes last because it is built
     * from the final view found.
     */
    public HomeScreenCardBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, Group group, ImageView imageView, GPButton gpButton, TextView textView, RecyclerView recyclerView, HomeScreenBasicCard homeScreenBasicCard, LoadingButtonBinding loadingButtonBinding) {
        this.root = frameLayout;
        this.container = constraintLayout;
        this.group = group;
        this.image = imageView;
        this.button = gpButton;
        this.title = textView;
        this.list = recyclerView;
        this.card = homeScreenBasicCard;
        this.stateLayout = loadingButtonBinding;
    }

    public static HomeScreenCardBinding bind(View view) {
        // i is updated before each lookup. A card layout without the list, for example, fails with
        // i equal to ViewIds.homeCardList, and the basic card and state lookups are skipped.
        int i = ViewIds.homeCardContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = ViewIds.homeCardGroup;
            // A Group is a ConstraintLayout helper that references other views by id; finding it
            // here neither finds nor checks the views it references.
            Group group = (Group) ViewBindings.findChildViewById(view, i);
            if (group != null) {
                i = ViewIds.homeCardImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = ViewIds.homeCardButton;
                    GPButton gpButton = (GPButton) ViewBindings.findChildViewById(view, i);
                    if (gpButton != null) {
                        i = ViewIds.homeCardTitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = ViewIds.homeCardList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = ViewIds.homeCardBasicCard;
                                // The basic card is a custom view type, so the runtime cast fails
                                // with ClassCastException if the layout puts a different class
                                // under this id.
                                HomeScreenBasicCard homeScreenBasicCard = (HomeScreenBasicCard) ViewBindings.findChildViewById(view, i);
                                if (homeScreenBasicCard != null) {
                                    i = ViewIds.homeCardState;
                                    // Looked up as a plain View because only its presence is
                                    // checked here; its own children are resolved by
                                    // LoadingButtonBinding.bind.
                                    View stateView = ViewBindings.findChildViewById(view, i);
                                    if (stateView != null) {
                                        // The root cast to FrameLayout is evaluated before
                                        // LoadingButtonBinding.bind, and both run only after the
                                        // other seven views are found. Any failure from the nested
                                        // bind therefore comes after this method's own checks have
                                        // passed.
                                        return new HomeScreenCardBinding((FrameLayout) view, constraintLayout, group, imageView, gpButton, textView, recyclerView, homeScreenBasicCard, LoadingButtonBinding.bind(stateView));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HomeScreenCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false lets viewGroup supply layout params without attaching the view; z true with a null
        // viewGroup throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(HomeLayoutIds.homeScreenCard, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
