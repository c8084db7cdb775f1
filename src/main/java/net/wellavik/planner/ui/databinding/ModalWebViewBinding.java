/*
 * Wraps a FrameLayout layout whose only required child is a ModalWebView. bind checks for that
 * child, and inflate builds the layout and then calls bind.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebView;

public final class ModalWebViewBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final ModalWebView webView;

  public ModalWebViewBinding(FrameLayout rootView, ModalWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ModalWebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.webView;
      // The result is assigned to a ModalWebView variable. If the view under this id is of another
      // class, the assignment throws ClassCastException instead of yielding null.
      ModalWebView webView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root has to be a FrameLayout for this cast to succeed.
      return new ModalWebViewBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ModalWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is built without attaching, then added to parent only on request.
    View root = inflater.inflate(LayoutIds.modalWebView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
