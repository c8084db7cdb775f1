/*
 * Inflates a layout that is only a RecyclerView and exposes that view both as the root and as
 * list. bind does no child lookups, so it never raises the missing-view error. Its only checks are
 * the null test and the cast.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.wellavik.planner.ui.LayoutIds;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public RecyclerListBinding2(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recyclerListOnly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding with null fields, so null is rejected here
    // by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView are one object. A root of any other class throws ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new RecyclerListBinding2((RecyclerView) rootView, list);
  }
}
