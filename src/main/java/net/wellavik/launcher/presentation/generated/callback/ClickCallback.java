/*
 * Adapts a View click to a shared handler by tagging each listener with a fixed id. One handler
 * can then serve many views and tell them apart by that id.
 */
package net.wellavik.launcher.presentation.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
  public interface ClickHandler {
    void onViewClicked(int viewId, View view);
  }

  public final ClickHandler handler;

  public final int viewId;

  public ClickCallback(ClickHandler handler, int viewId) {
    this.handler = handler;
    this.viewId = viewId;
  }

  @Override
  public void onClick(View view) {
    handler.onViewClicked(viewId, view);
  }
}
