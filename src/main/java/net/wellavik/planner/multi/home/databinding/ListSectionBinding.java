/*
 * Binds a FrameLayout section with a button, a content LinearLayout, a subtitle, a RecyclerView
 * and two included layouts: a title bar wrapped by AvatarItemBinding and a bottom bar wrapped by
 * LoadingButtonBinding. bind resolves the children in one nested chain and creates each nested
 * binding as soon as its root is found. So an exception from the title bar's bind stops the chain
 * before the subtitle is looked up. inflate builds the layout from HomeLayoutIds.listSection and
 * sends it through bind.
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

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class ListSectionBinding implements ViewBinding {
   @NonNull
   public final GPButton button;

   /**
    * Nested binding for the included bottom bar; its views are reached through this object rather
    * than as fields of this class.
    */
   @NonNull
   public final LoadingButtonBinding bottomBar;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final RecyclerView list;

   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final AvatarItemBinding titleBar;

   @NonNull
   public final TextView subtitle;

   public ListSectionBinding(
      @NonNull FrameLayout rootView,
      @NonNull GPButton button,
      @NonNull LinearLayout container,
      @NonNull AvatarItemBinding titleBar,
      @NonNull TextView subtitle,
      @NonNull RecyclerView list,
      @NonNull LoadingButtonBinding bottomBar
   ) {
      this.rootView = rootView;
      this.button = button;
      this.container = container;
      this.titleBar = titleBar;
      this.subtitle = subtitle;
      this.list = list;
      this.bottomBar = bottomBar;
   }

   @NonNull
   public static ListSectionBinding bind(@NonNull View view) {
      int id = ViewIds.sectionButton;
      GPButton button = (GPButton)ViewBindings.findChildViewById(view, id);
      if (button != null) {
         id = ViewIds.contentLayout;
         LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, id);
         if (container != null) {
            id = ViewIds.sectionTitleBar;
            // The title bar root is fetched as plain View and handed to AvatarItemBinding.bind;
            // anything that call throws propagates from here.
            View titleBarView = ViewBindings.findChildViewById(view, id);
            if (titleBarView != null) {
               AvatarItemBinding titleBar = AvatarItemBinding.bind(titleBarView);
               id = ViewIds.sectionSubtitle;
               TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
               if (subtitle != null) {
                  id = ViewIds.sectionList;
                  RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
                  if (list != null) {
                     id = ViewIds.sectionBottomBar;
                     // The bottom bar is checked last, so a missing one yields a message naming
                     // sectionBottomBar only after every other child has resolved.
                     View bottomBarView = ViewBindings.findChildViewById(view, id);
                     if (bottomBarView != null) {
                        LoadingButtonBinding bottomBar = LoadingButtonBinding.bind(bottomBarView);
                        return new ListSectionBinding((FrameLayout)view, button, container, titleBar, subtitle, list, bottomBar);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ListSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached so bind receives the section root; parent must be non-null when
      // attachToParent is true.
      View root = inflater.inflate(HomeLayoutIds.listSection, parent, false);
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
