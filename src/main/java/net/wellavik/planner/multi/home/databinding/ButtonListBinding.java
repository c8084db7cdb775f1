/*
 * Wraps an already-inflated LinearLayout and exposes its button, title text and RecyclerView as
 * typed final fields. There is no inflate here, so callers pass in a view they created elsewhere.
 * bind looks the three children up in a fixed order and builds the wrapper only when all are
 * present. Otherwise it throws, naming the first id it could not find.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.ViewIds;

public final class ButtonListBinding implements ViewBinding {
   @NonNull
   public final GPButton button;

   @NonNull
   public final RecyclerView list;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView title;

   public ButtonListBinding(@NonNull LinearLayout rootView, @NonNull GPButton button, @NonNull TextView title, @NonNull RecyclerView list) {
      this.rootView = rootView;
      this.button = button;
      this.title = title;
      this.list = list;
   }

   @NonNull
   public static ButtonListBinding bind(@NonNull View view) {
      // id always holds the id of the latest lookup, so when the chain fails the exception message
      // names the view that was missing.
      int id = ViewIds.actionView;
      GPButton button = (GPButton)ViewBindings.findChildViewById(view, id);
      if (button != null) {
         id = ViewIds.titleText;
         TextView title = (TextView)ViewBindings.findChildViewById(view, id);
         if (title != null) {
            id = ViewIds.recyclerView;
            RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (list != null) {
               // The root cast throws ClassCastException if the passed view is not a LinearLayout,
               // even when all three children resolved.
               return new ButtonListBinding((LinearLayout)view, button, title, list);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
