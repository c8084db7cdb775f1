/*
 * Holds a literal view id and a font resource id as int constants.
 */
package net.wellavik.planner.ui;

public final class AltViewIds {
    public static final int altViewId = 2131296261;
    public static final int inputFont = R.font.proximanovaregular;
}
