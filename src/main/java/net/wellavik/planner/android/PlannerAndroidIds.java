package net.wellavik.planner.android;

/**
 * Resource value used by this module.
 */
public final class PlannerAndroidIds {
    /**
     * A compile-time constant int, so callers inline its value and must be rebuilt if it changes.
     */
    public static final int rootLayoutId = 2131099761;
}
