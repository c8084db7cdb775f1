/*
 * Creates or wraps one checklist item view and holds references to its image, rating bar, card,
 * inner container and three text views for the code that fills them. inflate builds the tree from
 * the item layout and delegates to bind, which checks the seven child IDs in order and throws on
 * the first missing one.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.ViewIds;

/**
 * View binding for the checklist item layout.
 */
public final class ChecklistItemBinding implements ViewBinding {
  /**
   * Named root here rather than rootView; it is the view passed to bind, cast to ConstraintLayout,
   * and is what getRoot returns.
   */
  public final ConstraintLayout root;

  public final ImageView imageView;

  public final LinearLayout container;

  public final MaterialCardView card;

  public final AppCompatRatingBar ratingBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public ChecklistItemBinding(ConstraintLayout root, ImageView imageView,
      LinearLayout container, MaterialCardView card, AppCompatRatingBar ratingBar,
      TextView titleText, TextView subtitleText, TextView priceText) {
    this.root = root;
    this.imageView = imageView;
    this.container = container;
    this.card = card;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflation uses parent only to generate layout parameters; the view is attached by hand when
   * attachToParent is true, and in that case parent must not be null.
   */
  public static ChecklistItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.checklistItem, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ChecklistItemBinding bind(View rootView) {
    int id;
    // Assigning id before each lookup lets the code after this block report exactly which view was
    // absent. For example, a missing card stops at the third lookup with id equal to
    // ViewIds.itemCard, and the later rating bar and text lookups never run.
    missingId: {
      id = ViewIds.itemImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.itemContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.itemCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.itemRatingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.itemPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Only this path builds an instance, so every field of a ChecklistItemBinding obtained from
      // bind is non-null.
      return new ChecklistItemBinding((ConstraintLayout) rootView, imageView, container, card, ratingBar, titleText, subtitleText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
