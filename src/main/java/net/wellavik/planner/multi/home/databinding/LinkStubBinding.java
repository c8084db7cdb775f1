/*
 * Wraps an existing ConstraintLayout holding a link, a label text and a ViewStub, and has no
 * inflate of its own. bind finds the three children in order and throws NullPointerException
 * naming the first one that is missing.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.ViewIds;

public final class LinkStubBinding implements ViewBinding {
   @NonNull
   public final TextView label;

   @NonNull
   public final GPLink link;

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ViewStub stub;

   public LinkStubBinding(@NonNull ConstraintLayout rootView, @NonNull GPLink link, @NonNull TextView label, @NonNull ViewStub stub) {
      this.rootView = rootView;
      this.link = link;
      this.label = label;
      this.stub = stub;
   }

   @NonNull
   public static LinkStubBinding bind(@NonNull View view) {
      // The link is looked up under ViewIds.actionView, the id ButtonListBinding uses for its
      // button; the label comes from ViewIds.titleText.
      int id = ViewIds.actionView;
      GPLink link = (GPLink)ViewBindings.findChildViewById(view, id);
      if (link != null) {
         id = ViewIds.titleText;
         TextView label = (TextView)ViewBindings.findChildViewById(view, id);
         if (label != null) {
            id = ViewIds.extraStub;
            ViewStub stub = (ViewStub)ViewBindings.findChildViewById(view, id);
            if (stub != null) {
               // The stub must not have been inflated yet, since the view found under extraStub is
               // cast to ViewStub.
               return new LinkStubBinding((ConstraintLayout)view, link, label, stub);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
