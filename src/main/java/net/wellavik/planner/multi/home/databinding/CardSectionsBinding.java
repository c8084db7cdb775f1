/*
 * Binds a FrameLayout section holding a content LinearLayout, a button and three included
 * sub-layouts: a header, a footer and an empty-state block. bind resolves the plain views first.
 * For each included layout it then finds the layout's root view and wraps it with the matching
 * nested binding's bind, so the nested wrappers exist before this object is built. inflate creates
 * the layout from HomeLayoutIds.cardSections and routes it through the same bind.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class CardSectionsBinding implements ViewBinding {
   @NonNull
   public final GPButton button;

   @NonNull
   public final LinearLayout layout;

   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final RecyclerListBinding empty;

   @NonNull
   public final LoadingBinding footer;

   @NonNull
   public final CardLinkBinding header;

   public CardSectionsBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout layout,
      @NonNull GPButton button,
      @NonNull CardLinkBinding header,
      @NonNull LoadingBinding footer,
      @NonNull RecyclerListBinding empty
   ) {
      this.rootView = rootView;
      this.layout = layout;
      this.button = button;
      this.header = header;
      this.footer = footer;
      this.empty = empty;
   }

   @NonNull
   public static CardSectionsBinding bind(@NonNull View view) {
      int id = ViewIds.contentLayout;
      LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (layout != null) {
         id = ViewIds.cardsButton;
         GPButton button = (GPButton)ViewBindings.findChildViewById(view, id);
         if (button != null) {
            id = ViewIds.cardsHeader;
            // Included layouts are fetched as plain View and converted by CardLinkBinding.bind;
            // any exception that call throws propagates out of this method unchanged, before id
            // moves on.
            View headerView = ViewBindings.findChildViewById(view, id);
            if (headerView != null) {
               CardLinkBinding header = CardLinkBinding.bind(headerView);
               id = ViewIds.cardsFooter;
               View footerView = ViewBindings.findChildViewById(view, id);
               if (footerView != null) {
                  LoadingBinding footer = LoadingBinding.bind(footerView);
                  // The empty-state lookup runs last, so its absence is reported only after header
                  // and footer have both resolved.
                  id = ViewIds.cardsEmpty;
                  View emptyView = ViewBindings.findChildViewById(view, id);
                  if (emptyView != null) {
                     RecyclerListBinding empty = RecyclerListBinding.bind(emptyView);
                     return new CardSectionsBinding((FrameLayout)view, layout, button, header, footer, empty);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // The message uses id at the moment of failure: if header and footer resolve but cardsEmpty
      // is absent, it names cardsEmpty.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CardSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached and added by hand when attachToParent is true; parent must
      // then be non-null.
      View root = inflater.inflate(HomeLayoutIds.cardSections, parent, false);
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
