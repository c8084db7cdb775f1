/*
 * Declares an empty final class with no declared fields or methods.
 */
package net.wellavik.planner.features.inbox.presentation.views;

public final class InboxViews {
}
