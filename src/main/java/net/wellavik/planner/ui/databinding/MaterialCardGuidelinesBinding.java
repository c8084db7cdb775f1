/*
 * Inflates a layout whose root is a MaterialCardView and binds an image, an inner card, a badge
 * and two guidelines inside it. inflate creates the root against the parent without attaching,
 * attaches it only if attachToParent is true, then calls bind. bind finds the five children in
 * order and stops at the first missing one with a NullPointerException naming its ID. The root and
 * the inner card are separate fields of the same class, so code must choose between rootView and
 * card deliberately.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class MaterialCardGuidelinesBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final ImageView badge;

  /**
   * Arguments follow bind's lookup order. Image and badge share a type, as do the two guidelines,
   * so the compiler does not catch swapped positions.
   */
  public MaterialCardGuidelinesBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView image, @NonNull MaterialCardView card, @NonNull ImageView badge,
      @NonNull Guideline startGuide, @NonNull Guideline endGuide) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.badge = badge;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is attached below, and only on request.
    View root = inflater.inflate(LayoutIds.materialCardGuidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardGuidelinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.guidelineImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.guidelineCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.guidelineBadge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The guidelines are required like the visible views, even though ConstraintLayout
      // guidelines only serve to position other views.
      id = ViewIds.startGuideline;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or this cast throws after every lookup has
      // passed.
      return new MaterialCardGuidelinesBinding((MaterialCardView) rootView, image, card, badge,
          startGuide, endGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
