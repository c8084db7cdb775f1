/*
 * Binds an existing LinearLayout holding a button with a loading state: a content row,
 * LoadingDots, a GPButton, a MaterialCardView, a RelativeLayout container and a label. There is no
 * inflate, so the caller passes a root built elsewhere to bind. bind resolves the six children in
 * a fixed order and keeps them in final fields. This class does not set which of these views is
 * shown.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.ViewIds;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Dot animation view from the LoadingDots library, found by ID loadingDots.
   */
  @NonNull
  public final LoadingDots loadingDots;

  /**
   * Found by ID loadingButton rather than by a plain button ID.
   */
  @NonNull
  public final GPButton button;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  public LoadingButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LoadingDots loadingDots, @NonNull GPButton button, @NonNull MaterialCardView card,
      @NonNull RelativeLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.content = content;
    this.loadingDots = loadingDots;
    this.button = button;
    this.card = card;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // content is looked up first, so a root without it fails before any of the loading views are
      // checked.
      id = ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.loadingDots;
      LoadingDots loadingDots = ViewBindings.findChildViewById(rootView, id);
      if (loadingDots == null) {
        break missingId;
      }

      id = ViewIds.loadingButton;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the separate content field is a child
      // LinearLayout, not the root.
      return new LoadingButtonBinding((LinearLayout) rootView, content, loadingDots, button, card,
          container, label);
    }
    // Only reached through a break, with id left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
