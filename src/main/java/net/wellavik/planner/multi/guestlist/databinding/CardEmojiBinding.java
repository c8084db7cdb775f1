/*
 * Ties the three child views of the emoji card layout to typed fields so callers reach them
 * without repeated lookups. inflate expands GuestlistLayouts.cardEmoji and hands its root to bind.
 * bind finds the image, then the title, then the emoji text, and builds the binding only when all
 * three exist.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;

public final class CardEmojiBinding implements ViewBinding {

    public final EmojiAppCompatTextView emojiText;

    public final ImageView image;

    public final MaterialCardView root;

    public final TextView titleText;

    public CardEmojiBinding(MaterialCardView rootView, ImageView image0,
            TextView titleText, EmojiAppCompatTextView emojiText) {
        this.root = rootView;
        this.image = image0;
        this.titleText = titleText;
        this.emojiText = emojiText;
    }

    /**
     * Each lookup overwrites i before searching, so when one fails i still holds that view's ID
     * and the exception names it. For example, if the image and title are found but emojiText is
     * not, the message reports the emojiText resource name. The root is cast to MaterialCardView,
     * so a root of any other type throws ClassCastException.
     */
    public static CardEmojiBinding bind(View rootView) {
        int i = GuestlistIds.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            // The title is looked up by cardTitleText, not titleText, so it uses a different ID
            // from ItemGuestContactFormBinding's title.
            i = GuestlistIds.cardTitleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = GuestlistIds.emojiText;
                EmojiAppCompatTextView emojiAppCompatTextView = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (emojiAppCompatTextView != null) {
                    return new CardEmojiBinding((MaterialCardView) rootView, imageView, textView,
                            emojiAppCompatTextView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching and then adds the view itself, so parent can supply layout
     * parameters either way. parent must be non-null when attachToParent is true.
     */
    public static CardEmojiBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(GuestlistLayouts.cardEmoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
