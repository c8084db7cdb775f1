/*
 * Inflates a ConstraintLayout with an image and two text lines and binds them as icon, title and
 * subtitle. bind looks up the three pair IDs in that order. It throws a NullPointerException
 * naming the first one it cannot find, so a layout missing both title and subtitle reports only
 * the title.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Title and subtitle share a type, so swapping them in a direct constructor call compiles but
   * binds the texts the wrong way round.
   */
  public ImageTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, and added to parent only when attachToParent is true. A null parent
    // with true fails at addView.
    View root = inflater.inflate(LayoutIds.imageTextPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.pairIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.pairTitle;
      // Any TextView subclass satisfies this assignment; a view of another class fails with
      // ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.pairSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws once all three lookups have
      // passed.
      return new ImageTextPairBinding((ConstraintLayout) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
