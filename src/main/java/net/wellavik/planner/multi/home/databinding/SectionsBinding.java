/*
 * Binds a FrameLayout root holding a GPLink, a MaterialCardView, two title-and-subtitle sections
 * and an image. Each section is bound by TitleSubtitleBinding, so this binding holds two nested
 * bindings rather than raw views. bind walks the children in order and throws for the first one it
 * cannot find.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.R;

public final class SectionsBinding implements ViewBinding {
    public final FrameLayout root;
    public final GPLink link;
    public final MaterialCardView card;
    public final TitleSubtitleBinding firstSection;
    public final TitleSubtitleBinding secondSection;
    public final ImageView image;

    public SectionsBinding(FrameLayout root, GPLink link, MaterialCardView card,
            TitleSubtitleBinding firstSection, TitleSubtitleBinding secondSection, ImageView image) {
        this.root = root;
        this.link = link;
        this.card = card;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.image = image;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As elsewhere, attaching after inflation hands bind the sections root rather than the
        // parent.
        View view = inflater.inflate(R.layout.sections, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SectionsBinding bind(View rootView) {
        int id = R.id.link;
        GPLink link = (GPLink) ViewBindings.findChildViewById(rootView, id);
        if (link != null) {
            id = R.id.container;
            // The card field is looked up under the container id.
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.first_section;
                View firstSectionView = ViewBindings.findChildViewById(rootView, id);
                if (firstSectionView != null) {
                    // The nested bind runs before second_section is looked up, so a first section
                    // lacking section_title or supporting_text throws its own error naming that
                    // inner id, and the later checks never run.
                    TitleSubtitleBinding firstSection = TitleSubtitleBinding.bind(firstSectionView);
                    id = R.id.second_section;
                    View secondSectionView = ViewBindings.findChildViewById(rootView, id);
                    if (secondSectionView != null) {
                        // The second section is bound the same way; both sections use the same
                        // inner ids, each searched only within its own section view.
                        TitleSubtitleBinding secondSection = TitleSubtitleBinding.bind(secondSectionView);
                        id = R.id.image;
                        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            return new SectionsBinding((FrameLayout) rootView, link, card, firstSection,
                                    secondSection, image);
                        }
                    }
                }
            }
        }
        // id holds the last outer id tried; failures inside the nested binds are raised there
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
