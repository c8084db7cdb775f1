/*
 * Binds a FrameLayout holding four ShapeableImageViews with IDs photo1 to photo4. Only bind is
 * provided, so the caller supplies the root. bind checks the four images in numeric order and
 * returns a binding whose fields keep the same numbering as the IDs.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.wellavik.planner.multi.home.ViewIds;

public final class PhotoGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView photo1;

  @NonNull
  public final ShapeableImageView photo2;

  @NonNull
  public final ShapeableImageView photo3;

  @NonNull
  public final ShapeableImageView photo4;

  public PhotoGridBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView photo1,
      @NonNull ShapeableImageView photo2, @NonNull ShapeableImageView photo3,
      @NonNull ShapeableImageView photo4) {
    this.rootView = rootView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Example: a root containing only photo1 and photo2 fails at the third lookup, and the
      // exception names photo3.
      id = ViewIds.photo1;
      ShapeableImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = ViewIds.photo2;
      ShapeableImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = ViewIds.photo3;
      ShapeableImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = ViewIds.photo4;
      ShapeableImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      // Reached only when all four images were found; the root must be a FrameLayout for the cast.
      return new PhotoGridBinding((FrameLayout) rootView, photo1, photo2, photo3, photo4);
    }
    // Builds the message from the resource name of the failed ID, read through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
