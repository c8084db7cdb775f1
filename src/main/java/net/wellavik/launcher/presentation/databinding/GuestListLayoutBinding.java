/*
 * Resolves the guest-list card's views from an inflated hierarchy and holds them as final fields.
 * bind looks up each child by id in a fixed order. On the first id that yields no view, it throws
 * with that id's resource name instead of returning a partly filled binding. The root is cast to
 * BetterViewAnimator and also stored as animator, so both fields refer to the same object.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.layouts.GuestListItemLayout;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

@SuppressWarnings("ALL")
public final class GuestListLayoutBinding implements ViewBinding { 

 /**
  * button is not annotated NonNull, yet bind fails when it is absent, so a binding built through
  * bind always has it.
  */
 @NonNull
 public final BetterViewAnimator root;   public final AppCompatButton button; @NonNull
 public final ConstraintLayout contentLayout; @NonNull
 public final StateCardErrorLayout errorLayout; @NonNull
 public final GridLayout gridLayout; @NonNull
 public final ImageView imageView; @NonNull
 public final GuestListItemLayout guestItemOne; @NonNull
 public final GuestListItemLayout guestItemTwo; @NonNull
 public final LinearLayout guestListContainer; @NonNull
 public final GuestListItemLayout guestItemThree; @NonNull
 public final GuestListItemLayout guestItemFour; @NonNull
 public final DotsLoadingView loadingView; @NonNull
 public final TextView titleText; @NonNull
 public final TextView subtitleText; @NonNull
 public final BetterViewAnimator animator;  public GuestListLayoutBinding(@NonNull BetterViewAnimator rootView, AppCompatButton button, @NonNull ConstraintLayout contentLayout, @NonNull StateCardErrorLayout errorLayout, @NonNull GridLayout gridLayout, @NonNull ImageView imageView, @NonNull GuestListItemLayout guestItemOne, @NonNull GuestListItemLayout guestItemTwo, @NonNull LinearLayout guestListContainer, @NonNull GuestListItemLayout guestItemThree, @NonNull GuestListItemLayout guestItemFour, @NonNull DotsLoadingView loadingView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull BetterViewAnimator animator)  
 { this.root = rootView; this.button = button; this.contentLayout = contentLayout; this.errorLayout = errorLayout; this.gridLayout = gridLayout; this.imageView = imageView; this.guestItemOne = guestItemOne; this.guestItemTwo = guestItemTwo; this.guestListContainer = guestListContainer; this.guestItemThree = guestItemThree; this.guestItemFour = guestItemFour; this.loadingView = loadingView; this.titleText = titleText; this.subtitleText = subtitleText; this.animator = animator; } 

 /**
  * Returns the root animator, the same instance held in animator when built by bind.
  */
 @Override
 @NonNull
 public BetterViewAnimator getRoot() { return root; } 

 /**
  * Any view whose id is not found under rootView aborts the whole bind; a view of the wrong class
  * at that id fails with ClassCastException on assignment rather than with this method's message.
  */
 @NonNull
public static GuestListLayoutBinding bind(@NonNull View rootView) {  
 // id always holds the id of the lookup in progress, which is what the error path reports after a
 // break.
 int id;
// Breaking out of this labeled block skips the return and falls through to the exception below.
// Lookup order therefore decides which id is named when several are missing, for example button
// before titleText.
missingId: {
id = ViewIds.button;
AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
if (button == null) {
break missingId;
}

id = ViewIds.contentLayout;
ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
if (contentLayout == null) {
break missingId;
}

id = ViewIds.errorLayout;
StateCardErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
if (errorLayout == null) {
break missingId;
}

id = ViewIds.gridLayout;
GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
if (gridLayout == null) {
break missingId;
}

id = ViewIds.imageView;
ImageView imageView = ViewBindings.findChildViewById(rootView, id);
if (imageView == null) {
break missingId;
}

id = ViewIds.guestItemOne;
GuestListItemLayout guestItemOne = ViewBindings.findChildViewById(rootView, id);
if (guestItemOne == null) {
break missingId;
}

id = ViewIds.guestItemTwo;
GuestListItemLayout guestItemTwo = ViewBindings.findChildViewById(rootView, id);
if (guestItemTwo == null) {
break missingId;
}

id = ViewIds.guestListContainer;
LinearLayout guestListContainer = ViewBindings.findChildViewById(rootView, id);
if (guestListContainer == null) {
break missingId;
}

id = ViewIds.guestItemThree;
GuestListItemLayout guestItemThree = ViewBindings.findChildViewById(rootView, id);
if (guestItemThree == null) {
break missingId;
}

id = ViewIds.guestItemFour;
GuestListItemLayout guestItemFour = ViewBindings.findChildViewById(rootView, id);
if (guestItemFour == null) {
break missingId;
}

id = ViewIds.loadingView;
DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
if (loadingView == null) {
break missingId;
}

id = ViewIds.titleText;
TextView titleText = ViewBindings.findChildViewById(rootView, id);
if (titleText == null) {
break missingId;
}

id = ViewIds.subtitleText;
TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
if (subtitleText == null) {
break missingId;
}

// There is no lookup for the animator because it is the root itself, so a root that is not a
// BetterViewAnimator throws ClassCastException here.
BetterViewAnimator animator = (BetterViewAnimator) rootView;

return new GuestListLayoutBinding((BetterViewAnimator) rootView, button, contentLayout,
      errorLayout, gridLayout, imageView, guestItemOne, guestItemTwo, guestListContainer,
      guestItemThree, guestItemFour, loadingView, titleText, subtitleText, animator);
}
// Reached only after a break; the numeric id is turned into its resource name so the message names
// the view.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 } 

  }
