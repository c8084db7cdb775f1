/*
 * Wraps an existing ConstraintLayout that lines up a label and a subtitle against a Barrier, with
 * primary and secondary links, a note text and a ViewStub for optional extra content. There is
 * bind but no inflate, so the layout is inflated elsewhere and passed in. bind checks all seven
 * children in sequence and either returns the wrapper or throws naming the first absent id.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.ViewIds;

public final class LinkBarrierBinding implements ViewBinding {
   @NonNull
   public final Barrier barrier;

   /**
    * A ViewStub replaces itself in its parent when inflated, so this field keeps pointing to the
    * stub rather than to the view it produces.
    */
   @NonNull
   public final ViewStub extra;

   @NonNull
   public final TextView label;

   @NonNull
   public final GPLink link;

   @NonNull
   public final GPLink secondaryLink;

   @NonNull
   public final TextView note;

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final TextView subtitle;

   public LinkBarrierBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier,
      @NonNull TextView label,
      @NonNull TextView subtitle,
      @NonNull GPLink link,
      @NonNull GPLink secondaryLink,
      @NonNull TextView note,
      @NonNull ViewStub extra
   ) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.label = label;
      this.subtitle = subtitle;
      this.link = link;
      this.secondaryLink = secondaryLink;
      this.note = note;
      this.extra = extra;
   }

   @NonNull
   public static LinkBarrierBinding bind(@NonNull View view) {
      int id = ViewIds.barrier;
      Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, id);
      if (barrier != null) {
         id = ViewIds.barrierLabel;
         TextView label = (TextView)ViewBindings.findChildViewById(view, id);
         if (label != null) {
            // subtitle is read from ViewIds.titleText, while the field named label comes from
            // ViewIds.barrierLabel.
            id = ViewIds.titleText;
            TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
               id = ViewIds.primaryLink;
               GPLink link = (GPLink)ViewBindings.findChildViewById(view, id);
               if (link != null) {
                  id = ViewIds.secondaryLink;
                  GPLink secondaryLink = (GPLink)ViewBindings.findChildViewById(view, id);
                  if (secondaryLink != null) {
                     id = ViewIds.noteText;
                     TextView note = (TextView)ViewBindings.findChildViewById(view, id);
                     if (note != null) {
                        id = ViewIds.extraStub;
                        // bind expects the stub not yet inflated, since the view found under
                        // extraStub is cast to ViewStub.
                        ViewStub extra = (ViewStub)ViewBindings.findChildViewById(view, id);
                        if (extra != null) {
                           return new LinkBarrierBinding((ConstraintLayout)view, barrier, label, subtitle, link, secondaryLink, note, extra);
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds whichever lookup failed; for example, with both links found but the note missing,
      // the message names noteText.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
