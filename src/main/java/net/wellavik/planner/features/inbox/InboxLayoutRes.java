package net.wellavik.planner.features.inbox;

/**
 * Layout resources of the inbox views.
 */
public final class InboxLayoutRes {
    public static final int itemEmpty = R.layout.inbox_item_empty;

    private InboxLayoutRes() {}
}
