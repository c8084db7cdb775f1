/*
 * Binds the views of the avatar_card layout to typed fields, so callers reach them without doing
 * their own lookups. inflate builds the layout under a parent without attaching it, adds it to the
 * parent when asked, and passes the result to bind. bind finds eight child views by id in a fixed
 * order and builds a binding only when every one is present. Otherwise the id of the first view
 * not found is turned into a resource name and thrown in a NullPointerException, so a binding
 * object never holds a null field.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.R;
import net.wellavik.planner.ui.views.avatar.AvatarView;

public final class AvatarCardBinding implements ViewBinding {
    /**
     * The card view passed to bind. It is the layout root itself, not one of the looked-up
     * children.
     */
    public final MaterialCardView root;
    public final AvatarView avatar;
    public final EmojiAppCompatTextView name;
    public final TextView detailOne;
    public final TextView detailTwo;
    public final TextView detailThree;
    public final TextView detailFour;
    public final MaterialCardView badgeCard;
    public final LinearLayout footer;

    public AvatarCardBinding(MaterialCardView root, AvatarView avatar,
            EmojiAppCompatTextView name, TextView detailOne, TextView detailTwo, TextView detailThree,
            TextView detailFour, MaterialCardView badgeCard, LinearLayout footer) {
        this.root = root;
        this.avatar = avatar;
        this.name = name;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
        this.badgeCard = badgeCard;
        this.footer = footer;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static AvatarCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent to create layout params, while attachment is
        // left to the check below. attachToParent true with a null parent fails at addView with a
        // NullPointerException.
        View view = inflater.inflate(R.layout.avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AvatarCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so when the chain falls through it still holds the
        // id of the first view that came back null. For example, a layout lacking detail_three
        // ends with id equal to R.id.detail_three, and the later lookups never run.
        int id = R.id.avatar;
        // findChildViewById searches the children of rootView, not rootView itself. The result is
        // cast to the declared type, so a view of another class under this id throws
        // ClassCastException at this assignment.
        AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.emoji_text;
            EmojiAppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                id = R.id.detail_one;
                TextView detailOne = ViewBindings.findChildViewById(rootView, id);
                if (detailOne != null) {
                    id = R.id.detail_two;
                    TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
                    if (detailTwo != null) {
                        id = R.id.detail_three;
                        TextView detailThree = ViewBindings.findChildViewById(rootView, id);
                        if (detailThree != null) {
                            id = R.id.detail_four;
                            TextView detailFour = ViewBindings.findChildViewById(rootView, id);
                            if (detailFour != null) {
                                id = R.id.badge_card;
                                MaterialCardView badgeCard = ViewBindings.findChildViewById(rootView, id);
                                if (badgeCard != null) {
                                    id = R.id.footer;
                                    LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
                                    if (footer != null) {
                                        // The root cast assumes the layout's top element is a
                                        // MaterialCardView; any other root type throws
                                        // ClassCastException here.
                                        return new AvatarCardBinding((MaterialCardView) rootView,
                                                avatar, name, detailOne, detailTwo, detailThree, detailFour,
                                                badgeCard, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name string. An id unknown to
        // the resources throws Resources.NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
