/*
 * Binds a MaterialCardView card that holds three BannerInputLayout fields and three TextViews,
 * either from an existing view through bind or by inflating the checklistInput layout through
 * inflate. bind collects six children in a fixed order and either returns a full binding or
 * throws, naming the first one missing. The text fields come from ids with different names:
 * titleText from headerText, subtitleText from titleView and hintText from subtitleView.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.presentation.views.BannerInputLayout;

public final class ChecklistInputBinding implements ViewBinding {
    @NonNull
    public final TextView hintText;

    @NonNull
    public final BannerInputLayout firstInput;

    @NonNull
    public final BannerInputLayout secondInput;

    @NonNull
    public final BannerInputLayout thirdInput;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialCardView root;

    public ChecklistInputBinding(@NonNull MaterialCardView root, @NonNull BannerInputLayout firstInput, @NonNull BannerInputLayout secondInput, @NonNull BannerInputLayout thirdInput, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @NonNull
    public static ChecklistInputBinding bind(@NonNull View root) {
        int id = net.wellavik.planner.multi.checklist.ViewIds.firstInput;
        BannerInputLayout firstInput = (BannerInputLayout) ViewBindings.findChildViewById(root, id);
        if (firstInput != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.secondInput;
            BannerInputLayout secondInput = (BannerInputLayout) ViewBindings.findChildViewById(root, id);
            if (secondInput != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.thirdInput;
                BannerInputLayout thirdInput = (BannerInputLayout) ViewBindings.findChildViewById(root, id);
                if (thirdInput != null) {
                    id = net.wellavik.planner.multi.checklist.ViewIds.headerText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = net.wellavik.planner.multi.checklist.ViewIds.titleView;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (subtitleText != null) {
                            id = net.wellavik.planner.multi.checklist.ViewIds.subtitleView;
                            TextView hintText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (hintText != null) {
                                return new ChecklistInputBinding((MaterialCardView) root, firstInput, secondInput, thirdInput, titleText, subtitleText, hintText);
                            }
                        }
                    }
                }
            }
        }
        // id was last set by the lookup that returned null; for example, it is headerText when the
        // three inputs exist but the header text does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChecklistInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checklistInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same MaterialCardView that bind received, cast to its concrete type.
        return this.root;
    }
}
