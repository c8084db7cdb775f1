/*
 * Wraps a card layout that has one required ImageView. inflate builds it, bind checks that the
 * image is present, and the holder exposes the MaterialCardView root and the image.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class ImageCardBinding implements androidx.viewbinding.ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView image;

  public ImageCardBinding(MaterialCardView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ImageCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      // With only one lookup, a failure here always reports ViewIds.image in the exception
      // message.
      ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView.
      return new ImageCardBinding((MaterialCardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is created unattached and then added to parent only when the flag asks for it.
    View root = inflater.inflate(LayoutIds.imageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
