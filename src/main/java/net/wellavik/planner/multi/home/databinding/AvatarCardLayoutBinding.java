/*
 * Binds the views of the layout referenced by HomeLayoutIds.avatarCard to nine typed fields, using
 * id constants from ViewIds rather than R. inflate creates the view without attaching it, adds it
 * to the parent on request, and delegates to bind. bind looks up eight children in a fixed order
 * and creates a binding only when all are found. A missing view stops the chain and is reported by
 * its resource name in a NullPointerException.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;
import net.wellavik.planner.ui.views.avatar.AvatarView;

public final class AvatarCardLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AvatarView avatar;
    public final Barrier barrier;
    public final CardView card;
    public final AppCompatTextView caption;
    public final GPLink link;
    public final ImageView image;
    public final AppCompatTextView subtitle;
    public final TextView title;

    /**
     * Parameters arrive in bind's lookup order (avatar, barrier, title, card, image, subtitle,
     * caption, link), which differs from the field declaration order. A new view must be added at
     * the same position in both this list and the call in bind, or same-typed views could be
     * swapped.
     */
    public AvatarCardLayoutBinding(ConstraintLayout constraintLayout, AvatarView avatarView, Barrier barrier, TextView textView, CardView cardView, ImageView imageView, AppCompatTextView subtitleView, AppCompatTextView captionView, GPLink gpLink) {
        this.root = constraintLayout;
        this.avatar = avatarView;
        this.barrier = barrier;
        this.title = textView;
        this.card = cardView;
        this.image = imageView;
        this.subtitle = subtitleView;
        this.caption = captionView;
        this.link = gpLink;
    }

    public static AvatarCardLayoutBinding bind(View view) {
        // i tracks the id of the current lookup. If, say, the image is absent, the exception names
        // ViewIds.avatarCardImage, and the subtitle, caption and link lookups never run.
        int i = ViewIds.avatarCardAvatar;
        // The cast is checked at runtime: a view under this id that is not an AvatarView throws
        // ClassCastException rather than leading to the missing-view exception.
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatarView != null) {
            i = ViewIds.avatarCardBarrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
            if (barrier != null) {
                i = ViewIds.avatarCardTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = ViewIds.avatarCardContainer;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                    if (cardView != null) {
                        i = ViewIds.avatarCardImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = ViewIds.avatarCardSubtitle;
                            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (subtitleView != null) {
                                // The caption uses ViewIds.captionText, the same id constant
                                // ButtonsFooterBinding uses for its footer text, so a change to
                                // that id affects both bindings.
                                i = ViewIds.captionText;
                                AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (captionView != null) {
                                    i = ViewIds.avatarCardLink;
                                    GPLink gpLink = (GPLink) ViewBindings.findChildViewById(view, i);
                                    if (gpLink != null) {
                                        // The root view is cast to ConstraintLayout only after all
                                        // eight children are found; a layout whose top element is
                                        // another type throws ClassCastException here.
                                        return new AvatarCardLayoutBinding((ConstraintLayout) view, avatarView, barrier, textView, cardView, imageView, subtitleView, captionView, gpLink);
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

    public static AvatarCardLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false keeps the inflater from attaching the view while still letting viewGroup supply
        // layout params. z alone decides whether the view is added, and z true with a null
        // viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(HomeLayoutIds.avatarCard, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
