/*
 * Wraps a layout from HomeLayoutIds.title whose root is a lone TextView; bind only checks for null
 * and casts, since there are no children to find.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.wellavik.planner.multi.home.HomeLayoutIds;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public TitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the TextView root; it is added to parent afterwards
    // only if attachToParent is true.
    View root = inflater.inflate(HomeLayoutIds.title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be a TextView.
    return new TitleBinding((TextView) rootView);
  }
}
