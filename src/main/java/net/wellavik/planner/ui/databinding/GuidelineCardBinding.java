/*
 * Binds a card layout whose root is a MaterialCardView. The root contains a start image, a nested
 * second card with its own image, and two Guideline views. bind finds these five children in turn
 * and fails on the first missing one. inflate creates the card and forwards it to bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class GuidelineCardBinding implements androidx.viewbinding.ViewBinding {
  public final MaterialCardView rootView;

  public final Guideline endGuideline;

  public final MaterialCardView secondCard;

  public final ImageView secondImage;

  public final Guideline startGuideline;

  public final ImageView startImage;

  /**
   * The constructor parameters follow the lookup order in bind, not the field order. Direct
   * callers must pass startImage before secondCard, and the two guidelines last.
   */
  public GuidelineCardBinding(MaterialCardView rootView, ImageView startImage,
      MaterialCardView secondCard, ImageView secondImage, Guideline startGuideline,
      Guideline endGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.secondCard = secondCard;
    this.secondImage = secondImage;
    this.startGuideline = startGuideline;
    this.startImage = startImage;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static GuidelineCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.startImage;
      ImageView startImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = ViewIds.secondCard;
      // secondCard is a MaterialCardView nested inside the root. It is distinct from rootView even
      // though both have that type.
      MaterialCardView secondCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Both guidelines are still required. If either id is absent from the layout, bind throws
      // just as it does for any other view.
      id = ViewIds.startGuideline;
      Guideline startGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline endGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, otherwise this cast throws ClassCastException.
      return new GuidelineCardBinding((MaterialCardView) rootView, startImage, secondCard,
          secondImage, startGuideline, endGuideline);
    }
    // Builds the error text from the resource name of whichever id failed last in the chain above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GuidelineCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself. The manual addView keeps attaching optional while the
    // parent's layout parameters still apply.
    View root = inflater.inflate(LayoutIds.guidelineCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
