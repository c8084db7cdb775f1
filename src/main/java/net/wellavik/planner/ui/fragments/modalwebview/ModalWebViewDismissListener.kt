/*
 * Marker type kept by ModalWebViewFragment as its dismiss listener.
 */
package net.wellavik.planner.ui.fragments.modalwebview

public interface ModalWebViewDismissListener
