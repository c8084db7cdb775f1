/*
 * Adapts the data binding text-change callback to a shared handler. It puts the fixed view id in
 * front of the unchanged start, before and count values, so one handler can tell which field's
 * text changed.
 */
package net.wellavik.launcher.presentation.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeCallback implements TextViewBindingAdapter.OnTextChanged {
  public interface TextChangeHandler {
    void notifyTextChanged(int viewId, CharSequence sequence, int start, int before, int count);
  }

  public final TextChangeHandler handler;

  public final int viewId;

  public TextChangeCallback(TextChangeHandler handler, int viewId) {
    this.handler = handler;
    this.viewId = viewId;
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    handler.notifyTextChanged(viewId, sequence, start, before, count);
  }
}
