/*
 * Binds a planner list item: a ConstraintLayout with an image, a GPButton, a title, a nested
 * RecyclerView and three more text views. inflate builds it from HomeLayoutIds.itemPlanner and
 * passes the new root to bind. bind finds the seven children in declaration order and stores them
 * in final fields. The @Nullable parent lets the item be inflated with no container.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class ItemPlannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final GPButton button;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView price;

  public ItemPlannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull GPButton button, @NonNull TextView title, @NonNull RecyclerView list,
      @NonNull TextView subtitle, @NonNull TextView date, @NonNull TextView price) {
    this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.title = title;
    this.list = list;
    this.subtitle = subtitle;
    this.date = date;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, in which case the inflater gets no layout parameters from a
    // container. attachToParent must then be false, because the addView call below uses parent.
    View root = inflater.inflate(HomeLayoutIds.itemPlanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlannerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Field and ID names differ here: image is found by ID icon, and later date uses ID
      // primaryText and price uses ID label.
      id = ViewIds.icon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.button;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.list;
      // The RecyclerView is only located here; no adapter or layout manager is set on it.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.primaryText;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The arguments follow the constructor's
      // order, so swapping two TextViews would compile but bind the wrong views.
      return new ItemPlannerBinding((ConstraintLayout) rootView, image, button, title, list,
          subtitle, date, price);
    }
    // The message ends with the resource name of whichever ID failed; for example, it names the
    // label ID when only price is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
