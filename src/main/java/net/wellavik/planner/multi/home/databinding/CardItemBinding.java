/*
 * Binds a MaterialCardView root to five required children: an icon, title and subtitle texts, a
 * second image and a caption. inflate creates the card from HomeLayoutIds.cardItem and hands the
 * new root to bind. bind looks each child up by id in a fixed order and either returns the filled
 * wrapper or throws NullPointerException for the first absent id. Callers then reach the views
 * through the final fields or getRoot.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class CardItemBinding implements ViewBinding {
   @NonNull
   public final TextView caption;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final ImageView image;

   @NonNull
   public final MaterialCardView rootView;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final TextView title;

   public CardItemBinding(
      @NonNull MaterialCardView rootView,
      @NonNull ImageView icon,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull ImageView image,
      @NonNull TextView caption
   ) {
      this.rootView = rootView;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
      this.image = image;
      this.caption = caption;
   }

   @NonNull
   public static CardItemBinding bind(@NonNull View view) {
      // The icon field comes from ViewIds.image, while the image field comes from
      // ViewIds.cardImage; keep this mapping in step with the layout.
      int id = ViewIds.image;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
      if (icon != null) {
         id = ViewIds.cardTitle;
         TextView title = (TextView)ViewBindings.findChildViewById(view, id);
         if (title != null) {
            id = ViewIds.cardSubtitle;
            TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
               id = ViewIds.cardImage;
               ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
               if (image != null) {
                  id = ViewIds.captionText;
                  TextView caption = (TextView)ViewBindings.findChildViewById(view, id);
                  if (caption != null) {
                     return new CardItemBinding((MaterialCardView)view, icon, title, subtitle, image, caption);
                  }
               }
            }
         }
      }

      // Example: icon and title resolve but the subtitle lookup returns null, so id is still
      // ViewIds.cardSubtitle here and the message ends with that id's resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false still passes parent, so the inflater can build layout
      // params from it; the root is added by hand afterwards. parent must be non-null when
      // attachToParent is true.
      View root = inflater.inflate(HomeLayoutIds.cardItem, parent, false);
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
