/*
 * Binds a MaterialCardView card with a check control, a content ConstraintLayout, a link, a title,
 * an image with a FrameLayout overlay, a divider and a subtitle. bind checks the eight children
 * one after another, each lookup nested inside the previous success. It then builds the wrapper
 * from the root cast to MaterialCardView. inflate creates the card from HomeLayoutIds.checkCard
 * and reuses bind, so both entry points demand the same set of children.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckCardBinding implements ViewBinding {
   @NonNull
   public final CheckView check;

   @NonNull
   public final ConstraintLayout content;

   /**
    * divider is typed as plain View, so a view of any type carrying the divider id is accepted
    * without a cast.
    */
   @NonNull
   public final View divider;

   @NonNull
   public final ImageView image;

   @NonNull
   public final GPLink link;

   @NonNull
   public final FrameLayout overlay;

   @NonNull
   public final MaterialCardView rootView;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final TextView title;

   public CheckCardBinding(
      @NonNull MaterialCardView rootView,
      @NonNull CheckView check,
      @NonNull ConstraintLayout content,
      @NonNull GPLink link,
      @NonNull TextView title,
      @NonNull ImageView image,
      @NonNull FrameLayout overlay,
      @NonNull View divider,
      @NonNull TextView subtitle
   ) {
      this.rootView = rootView;
      this.check = check;
      this.content = content;
      this.link = link;
      this.title = title;
      this.image = image;
      this.overlay = overlay;
      this.divider = divider;
      this.subtitle = subtitle;
   }

   @NonNull
   public static CheckCardBinding bind(@NonNull View view) {
      // Lookups run check, content, link, title, image, overlay, divider, subtitle; the first null
      // stops the chain and leaves id pointing at that view.
      int id = ViewIds.cardCheck;
      CheckView check = (CheckView)ViewBindings.findChildViewById(view, id);
      if (check != null) {
         id = ViewIds.cardContent;
         ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (content != null) {
            id = ViewIds.cardLink;
            GPLink link = (GPLink)ViewBindings.findChildViewById(view, id);
            if (link != null) {
               id = ViewIds.titleText;
               TextView title = (TextView)ViewBindings.findChildViewById(view, id);
               if (title != null) {
                  id = ViewIds.image;
                  ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (image != null) {
                     id = ViewIds.imageOverlay;
                     FrameLayout overlay = (FrameLayout)ViewBindings.findChildViewById(view, id);
                     if (overlay != null) {
                        id = ViewIds.divider;
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                           // The subtitle field is filled from the view with id
                           // ViewIds.captionText.
                           id = ViewIds.captionText;
                           TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
                           if (subtitle != null) {
                              // The constructor's parameter order differs from the field
                              // declaration order; follow the constructor signature when creating
                              // one directly.
                              return new CheckCardBinding((MaterialCardView)view, check, content, link, title, image, overlay, divider, subtitle);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if image and everything before it resolve but the overlay is absent, id equals
      // ViewIds.imageOverlay and getResourceName turns it into the text of the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static CheckCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed here for layout params only; it must be non-null when attachToParent is
      // true, because addView is called on it.
      View root = inflater.inflate(HomeLayoutIds.checkCard, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public MaterialCardView getRoot() {
      return this.rootView;
   }
}
