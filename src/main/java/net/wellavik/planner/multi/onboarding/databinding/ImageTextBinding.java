package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.onboarding.R;

/**
 * Typed handles to the children of R.layout.image_text. All of them are resolved once in bind, so
 * every field is non-null after construction.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final TextView messageEditText;

  @NonNull
  public final TextView sendNewEmailButton;

  public ImageTextBinding(@NonNull View rootView, @NonNull ImageView iconSuccess,
      @NonNull TextView messageEditText, @NonNull TextView sendNewEmailButton) {
    this.rootView = rootView;
    this.iconSuccess = iconSuccess;
    this.messageEditText = messageEditText;
    this.sendNewEmailButton = sendNewEmailButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, because the inflated views go into parent and
    // parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.image_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this block skips the return and reaches the throw; id then holds the first
    // lookup that came back null.
    missingId: {
      id = R.id.icon_success;
      ImageView iconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (iconSuccess == null) {
        break missingId;
      }

      // messageEditText is a plain TextView read from message_text.
      id = R.id.message_text;
      TextView messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      // sendNewEmailButton is a TextView read from subtitle_text.
      id = R.id.subtitle_text;
      TextView sendNewEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNewEmailButton == null) {
        break missingId;
      }

      return new ImageTextBinding(rootView, iconSuccess, messageEditText, sendNewEmailButton);
    }
    // Resolves the failed id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
