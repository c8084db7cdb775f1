/*
 * Binds a FrameLayout screen that holds a content LinearLayout with a filter bar and a
 * RecyclerView, plus a button and a label. inflate creates it from HomeLayoutIds.filterBarList and
 * passes the root to bind. bind resolves the five children in order and throws
 * NullPointerException naming the first missing id. getRoot returns the same FrameLayout that bind
 * received.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpfilterbar.GPFilterBarView;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class FilterBarListBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final GPButton button;

   @NonNull
   public final GPFilterBarView filterBar;

   @NonNull
   public final LinearLayout layout;

   @NonNull
   public final TextView label;

   @NonNull
   public final RecyclerView recycler;

   public FilterBarListBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout layout,
      @NonNull GPFilterBarView filterBar,
      @NonNull RecyclerView recycler,
      @NonNull GPButton button,
      @NonNull TextView label
   ) {
      this.rootView = rootView;
      this.layout = layout;
      this.filterBar = filterBar;
      this.recycler = recycler;
      this.button = button;
      this.label = label;
   }

   @NonNull
   public static FilterBarListBinding bind(@NonNull View view) {
      // contentLayout is the same id that CardSectionsBinding and ListSectionBinding look up, and
      // each of these bindings casts the view under it to LinearLayout.
      int id = ViewIds.contentLayout;
      LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (layout != null) {
         id = ViewIds.filterBar;
         GPFilterBarView filterBar = (GPFilterBarView)ViewBindings.findChildViewById(view, id);
         if (filterBar != null) {
            // The list uses the shared ViewIds.recyclerView id, which ButtonListBinding also uses.
            id = ViewIds.recyclerView;
            RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (recycler != null) {
               id = ViewIds.filterListButton;
               GPButton button = (GPButton)ViewBindings.findChildViewById(view, id);
               if (button != null) {
                  id = ViewIds.filterListLabel;
                  TextView label = (TextView)ViewBindings.findChildViewById(view, id);
                  if (label != null) {
                     return new FilterBarListBinding((FrameLayout)view, layout, filterBar, recycler, button, label);
                  }
               }
            }
         }
      }

      // Example: with layout, filter bar and list found but the button missing, id is
      // ViewIds.filterListButton here and the label is never looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static FilterBarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied after inflation so bind receives the inflated root, not the
      // parent; parent must then be non-null.
      View root = inflater.inflate(HomeLayoutIds.filterBarList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
