/*
 * Binds a ConstraintLayout row made of a check control, title, subtitle and price texts, a
 * LinearLayout container and a badge text. inflate builds the row from HomeLayoutIds.checkItem
 * without attaching it, adds it to parent if asked, then calls bind. bind requires all six
 * children and returns a wrapper whose final fields give typed access to them.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckItemBinding implements ViewBinding {
   @NonNull
   public final TextView badge;

   @NonNull
   public final CheckView check;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final TextView price;

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final TextView title;

   public CheckItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CheckView check,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull TextView price,
      @NonNull LinearLayout container,
      @NonNull TextView badge
   ) {
      this.rootView = rootView;
      this.check = check;
      this.title = title;
      this.subtitle = subtitle;
      this.price = price;
      this.container = container;
      this.badge = badge;
   }

   @NonNull
   public static CheckItemBinding bind(@NonNull View view) {
      // Each lookup runs only after the previous one succeeded, so the order here decides which id
      // is reported when several are missing: with both price and badge absent, the message names
      // itemPrice.
      int id = ViewIds.checkView;
      CheckView check = (CheckView)ViewBindings.findChildViewById(view, id);
      if (check != null) {
         id = ViewIds.itemTitle;
         TextView title = (TextView)ViewBindings.findChildViewById(view, id);
         if (title != null) {
            id = ViewIds.itemSubtitle;
            TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
               id = ViewIds.itemPrice;
               TextView price = (TextView)ViewBindings.findChildViewById(view, id);
               if (price != null) {
                  id = ViewIds.itemContainer;
                  LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (container != null) {
                     id = ViewIds.itemBadge;
                     TextView badge = (TextView)ViewBindings.findChildViewById(view, id);
                     if (badge != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if bind
                        // is handed a different root type, even when all children resolved.
                        return new CheckItemBinding((ConstraintLayout)view, check, title, subtitle, price, container, badge);
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the failing integer id into its resource name, so the message shows
      // a readable name rather than a number.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating detached keeps the returned root the inflated row itself rather than parent,
      // which is what bind needs; parent must be non-null if attachToParent is true.
      View root = inflater.inflate(HomeLayoutIds.checkItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
