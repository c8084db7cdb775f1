/*
 * Binds the inbox_item layout, whose views are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate attaches the layout to parent and then binds
 * parent itself, so rootView is that parent and the ten child views are found beneath it. bind
 * requires every child and throws, naming the id, at the first one missing.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class InboxItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because, when inflate is used, this is the parent container passed in,
   * not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View badge;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShapeableImageView leftImage;

  @NonNull
  public final ShapeableImageView rightImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ShapeableImageView thumbnail;

  public InboxItemBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull View badge,
      @NonNull ImageView avatar, @NonNull ShapeableImageView leftImage,
      @NonNull ShapeableImageView rightImage, @NonNull ConstraintLayout container,
      @NonNull TextView subtitle, @NonNull ShapeableImageView thumbnail) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.badge = badge;
    this.avatar = avatar;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a Java caller from passing null, so this check throws
    // an exception labelled parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the next step
    // binds parent rather than a returned root.
    inflater.inflate(net.wellavik.planner.features.inbox.R.layout.inbox_item, parent);
    return bind(parent);
  }

  @NonNull
  public static InboxItemBinding bind(@NonNull View rootView) {
    // Records the lookup last attempted so the error path after the block can name the missing
    // child.
    int id;
    // Each break jumps out of this block at the first null lookup, so later children are not
    // searched.
    missingId: {
      id = net.wellavik.planner.features.inbox.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.leftImage;
      ShapeableImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.rightImage;
      ShapeableImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The subtitle field is filled from the label id, so the layout needs a TextView with that
      // id.
      id = net.wellavik.planner.features.inbox.R.id.label;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // No cast is applied, so rootView may be any View, matching the parent-based inflate.
      return new InboxItemBinding(rootView, titleText, dividerTop, dividerBottom, badge, avatar,
          leftImage, rightImage, container, subtitle, thumbnail);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
