/*
 * Binds inbox_loading, whose action button, title and subtitle texts and progress bar are inflated
 * directly into a given parent. inflate attaches them to parent and binds parent, so getRoot
 * returns that parent; bind needs all four children and throws naming the first missing id.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class InboxLoadingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progress;

  public InboxLoadingBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent from callers that ignore the annotation, failing with the
    // message parent before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation leaves no separate root, so the parent is what gets bound.
    inflater.inflate(net.wellavik.planner.features.inbox.R.layout.inbox_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static InboxLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out here, leaving id set to that child's id for the error
    // message.
    missingId: {
      id = net.wellavik.planner.features.inbox.R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = net.wellavik.planner.features.inbox.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No cast, so any View containing the four children can serve as the root.
      return new InboxLoadingBinding(rootView, actionButton, titleText, subtitleText, progress);
    }
    // Looks up the resource name of the missing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
