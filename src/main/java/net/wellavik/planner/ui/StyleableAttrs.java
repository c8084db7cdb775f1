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
    public static final int[] fieldHorizontalView = R.styleable.fieldHorizontalView;
    public static final int fieldHorizontalViewSubtitle = R.styleable.fieldHorizontalView_subtitle;
    public static final int fieldHorizontalViewTitle = R.styleable.fieldHorizontalView_title;
    public static final int[] formLabelView = R.styleable.formLabelView;
    public static final int formLabelViewLineVisible = R.styleable.formLabelView_lineVisible;
    public static final int formLabelViewPlaceHolder = R.styleable.formLabelView_placeHolder;
    public static final int formLabelViewText = R.styleable.formLabelView_text;
    public static final int[] formSwitcherView = R.styleable.formSwitcherView;
    public static final int formSwitcherViewChecked = R.styleable.formSwitcherView_checked;
    public static final int formSwitcherViewHasSeparator = R.styleable.formSwitcherView_hasSeparator;
    public static final int formSwitcherViewText = R.styleable.formSwitcherView_text;
    public static final int hasArrowAttr = R.styleable.keyValueStyleable_hasArrow;
    public static final int keyAttr = R.styleable.keyValueStyleable_key;
    public static final int[] keyValueStyleable = R.styleable.keyValueStyleable;
    public static final int[] switchCardView = R.styleable.switchCardView;
    public static final int switchCardViewChecked = R.styleable.switchCardView_checked;
    public static final int switchCardViewSubtitle = R.styleable.switchCardView_subtitle;
    public static final int switchCardViewTitle = R.styleable.switchCardView_title;
    public static final int valueAttr = R.styleable.keyValueStyleable_value;
    public static final int[] websiteCaptionView = R.styleable.websiteCaptionView;
    public static final int websiteCaptionViewBody = R.styleable.websiteCaptionView_body;
    public static final int websiteCaptionViewTitle = R.styleable.websiteCaptionView_title;
}
