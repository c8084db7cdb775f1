/*
 * Binds one item of the drop-down picker list: a LinearLayout root with an icon, a title, a check
 * image and a line view. Each item is inflated and bound on its own through inflate or bind; bind
 * resolves the four ids in order, throws naming the first missing one and casts the root.
 */
package com.bravatec.android.lib.design_system.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.R;

/**
 * View binding of layout/gp_drop_down_picker_item.
 */
public final class GpDropDownPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView check;

  /**
   * Typed as plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View line;

  private GpDropDownPickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView check, @NonNull View line) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.check = check;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpDropDownPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes yield no LayoutParams; passing the list as
    // parent with attachToParent false keeps them without adding the item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpDropDownPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gp_drop_down_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpDropDownPickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is icon, title, check, line, which decides which id is named when more
      // than one is missing.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another type fails here after every lookup has
      // passed.
      return new GpDropDownPickerItemBinding((LinearLayout) rootView, icon, title, check, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
