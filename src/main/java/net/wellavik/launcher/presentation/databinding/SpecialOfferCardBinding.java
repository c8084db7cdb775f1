/*
 * Binds the special-offer card layout (hsc_special_offer_card): bind finds the card container,
 * title, description and image under a FrameLayout root, failing on the first one missing, and
 * setVariable fills them from an Offer, loading its image with Glide.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.R;
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer;
import com.bumptech.glide.Glide;

public final class SpecialOfferCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView imageView;

  public SpecialOfferCardBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout card, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.card = card;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shows the offer bound under {@link BindingVariables#offer}: its title, description and image.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id returns false and leaves the views unchanged.
    if (variableId != BindingVariables.offer) {
      return false;
    }
    Offer offer = (Offer) variable;
    // A null offer clears both texts to empty.
    titleView.setText(offer == null ? null : offer.getTitle());
    descriptionView.setText(offer == null ? null : offer.getDescription());
    // Only a non-null offer starts an image load, so with null the image view keeps whatever it
    // last showed.
    if (offer != null) {
      // Glide.with(imageView) ties the request to the view's host lifecycle, and into(imageView)
      // replaces any earlier load aimed at the same view.
      Glide.with(imageView).load(offer.getImage()).into(imageView);
    }
    return true;
  }

  @NonNull
  public static SpecialOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding to the parent returns a binding over the card root, not
    // over the parent.
    View root = inflater.inflate(R.layout.hsc_special_offer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run card, title, description, image and stop at the first null, leaving id on that
      // view's id.
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new SpecialOfferCardBinding((FrameLayout) rootView, card, titleView, descriptionView, imageView);
    }
    // The message names the resource of the first missing view, for example the description when
    // card and title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
