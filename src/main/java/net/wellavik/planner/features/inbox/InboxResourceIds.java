package net.wellavik.planner.features.inbox;

/**
 * Hard-coded resource id value. It goes stale if the build assigns resource ids differently, since
 * nothing ties it to the generated R class.
 */
public final class InboxResourceIds {
    /**
     * String resource id used by the inbox feature.
     */
    public static final int resourceId = 2131951872;
}
