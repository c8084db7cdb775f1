package net.wellavik.planner.ui;

/**
 * Styleable attribute arrays and indices of the planner UI module, read by its views, bindings and dialogs.
 */
public final class StyleableAttrs {
    public static final int[] CheckCardView = R.styleable.CheckCardView;
    public static final int CheckCardView_cardChecked = R.styleable.CheckCardView_cardChecked;
    public static final int CheckCardView_subtitle = R.styleable.CheckCardView_subtitle;
    public static final int CheckCardView_title = R.styleable.CheckCardView_title;
    public static final int[] CheckView = R.styleable.CheckView;
    public static final int CheckView_checkedColor = R.styleable.CheckView_checkedColor;
    public static final int CheckView_checkedContentDescription = R.styleable.CheckView_checkedContentDescription;
    public static final int CheckView_checkedResource = R.styleable.CheckView_checkedResource;
    public static final int CheckView_uncheckedColor = R.styleable.CheckView_uncheckedColor;
    public static final int CheckView_uncheckedContentDescription = R.styleable.CheckView_uncheckedContentDescription;
    public static final int CheckView_uncheckedResource = R.styleable.CheckView_uncheckedResource;
}
