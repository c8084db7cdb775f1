/*
 * Binds a GPLink, an image and a text that sit directly inside a container the caller owns.
 * inflate places the HomeLayoutIds.includedLink content into parent and then binds parent, so
 * getRoot returns that parent. bind can also be called on any view that already holds the three
 * children.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class IncludedLinkBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final GPLink link;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public IncludedLinkBinding(@NonNull View rootView, @NonNull GPLink link,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.link = link;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must not be null: it receives the inflated views and is then passed to bind as the
    // root. A null throws NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(HomeLayoutIds.includedLink, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludedLinkBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.link;
      GPLink link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // The image field is taken from the view with ID thumbnail.
      id = ViewIds.thumbnail;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is kept uncast, matching the View type of the field, so any container holding the
      // three children is accepted.
      return new IncludedLinkBinding(rootView, link, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
