/*
 * Binds the extended home card, a FrameLayout holding a MaterialCardView with an image, a content
 * area, a RecyclerView, a title, a GPButton and an included loading header. inflate builds the
 * tree from HomeLayoutIds.extendedCard and passes it to bind. bind resolves the seven children in
 * a fixed order and wraps the included header in its own LoadingCardBinding. The result holds
 * every view in final fields, and callers reach the header's views through header rather than
 * through this class.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class ExtendedCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final GPButton button;

  /**
   * Nested binding for the view with ID loadingCard, built by LoadingCardBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final LoadingCardBinding header;

  public ExtendedCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView image, @NonNull LinearLayout content, @NonNull RecyclerView list,
      @NonNull TextView title, @NonNull GPButton button, @NonNull LoadingCardBinding header) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.content = content;
    this.list = list;
    this.title = title;
    this.button = button;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only layout parameters come from parent. Attaching is done
    // separately, so bind always receives the inflated root itself.
    View root = inflater.inflate(HomeLayoutIds.extendedCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.mainCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.cardImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.cardContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.cardList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.cardTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.cardButton;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The header is found as a plain View because its typed fields come from the nested binding
      // created next.
      id = ViewIds.loadingCard;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the six earlier lookups and the header lookup have passed, so a missing
      // header is reported with this method's message before LoadingCardBinding.bind is tried.
      LoadingCardBinding headerBinding = LoadingCardBinding.bind(header);

      // The root must be a FrameLayout for this cast to succeed.
      return new ExtendedCardBinding((FrameLayout) rootView, card, image, content, list, title,
          button, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
