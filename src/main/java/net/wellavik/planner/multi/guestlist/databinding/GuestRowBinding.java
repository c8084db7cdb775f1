/*
 * Binds a guest row: three linear layouts, three images, three text views and an emoji text view,
 * all required children of a root kept as a plain View. bind checks the children in the order the
 * constructor takes them, through ten lookups nested one inside another. It returns a binding only
 * when the last lookup succeeds. The root is stored without a cast, so any View type can serve as
 * the root, and getRoot returns it as View.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class GuestRowBinding implements ViewBinding {
    /**
     * Typed as View rather than as a layout class because bind passes the root through uncast.
     */
    public final View root;
    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final AppCompatImageView firstIcon;

    public final ImageView secondImage;

    public final AppCompatImageView thirdIcon;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final EmojiAppCompatTextView emojiText;

    /**
     * Arguments are assigned in order with no null checks, so a binding built directly can hold
     * nulls that bind would have rejected.
     */
    public GuestRowBinding(View root, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, AppCompatImageView firstIcon, ImageView secondImage, AppCompatImageView thirdIcon, TextView firstText, TextView secondText, TextView thirdText, EmojiAppCompatTextView emojiText) {
        this.root = root;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstIcon = firstIcon;
        this.secondImage = secondImage;
        this.thirdIcon = thirdIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.emojiText = emojiText;
    }

    public static GuestRowBinding bind(View view) {
        // i tracks the ID of the lookup in progress. A failure at any depth falls out of the
        // nested ifs to the single throw at the end, which reports i.
        int i = GuestlistIds.rowFirstLayout;
        LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (firstLayout != null) {
            i = GuestlistIds.rowSecondLayout;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (secondLayout != null) {
                i = GuestlistIds.rowThirdLayout;
                LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (thirdLayout != null) {
                    i = GuestlistIds.rowFirstIcon;
                    // The casts assume the layout uses these exact widget classes. A child with
                    // the right ID but another class throws ClassCastException rather than the
                    // missing-view NullPointerException.
                    AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (firstIcon != null) {
                        i = GuestlistIds.rowSecondImage;
                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (secondImage != null) {
                            i = GuestlistIds.rowThirdIcon;
                            AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (thirdIcon != null) {
                                i = GuestlistIds.rowFirstText;
                                TextView firstText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (firstText != null) {
                                    i = GuestlistIds.rowSecondText;
                                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (secondText != null) {
                                        i = GuestlistIds.rowThirdText;
                                        TextView thirdText = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (thirdText != null) {
                                            i = GuestlistIds.rowEmojiText;
                                            EmojiAppCompatTextView emojiText = (EmojiAppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (emojiText != null) {
                                                // Reached only after all ten children resolve. For
                                                // example, a row with every child present except
                                                // rowEmojiText gets as far as the emoji lookup and
                                                // then throws naming that ID.
                                                return new GuestRowBinding(view, firstLayout, secondLayout, thirdLayout, firstIcon, secondImage, thirdIcon, firstText, secondText, thirdText, emojiText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolving the name needs the view's Resources, so the message carries the resource name
        // of the ID rather than its integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
