package net.wellavik.planner.multi.auth;

/** Resource IDs used by the auth module. */
public final class AuthColors {

    /**
     * Constant variable: Java inlines it into callers, so changing it means recompiling them.
     */
    public static final int primaryColor = 2131099767;

}
