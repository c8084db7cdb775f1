/*
 * Re-exports the module's styleable attribute arrays and their index constants. An int[] such as
 * PriceView is passed to obtainStyledAttributes, and the returned TypedArray is then read with the
 * matching PriceView_* indices and recycled after reading.
 */
package net.wellavik.planner.multi.checklist;

/**
 * Styleable attributes of the checklist module's views.
 */
public final class ChecklistStyleable {

    /**
     * Each array field refers to the same array object as its R field. The indices below it, such
     * as BannerInputLayout_title, are positions in this array only and mean nothing for another
     * styleable.
     */
    public static final int[] BannerInputLayout = R.styleable.BannerInputLayout;
    public static final int BannerInputLayout_android_inputType = R.styleable.BannerInputLayout_android_inputType;
    public static final int BannerInputLayout_title = R.styleable.BannerInputLayout_title;
    public static final int BannerInputLayout_android_text = R.styleable.BannerInputLayout_android_text;
    public static final int BannerInputLayout_android_hint = R.styleable.BannerInputLayout_android_hint;
    public static final int BannerInputLayout_editable = R.styleable.BannerInputLayout_editable;
    public static final int[] HeadTitleCloseView = R.styleable.HeadTitleCloseView;
    public static final int HeadTitleCloseView_text = R.styleable.HeadTitleCloseView_text;
    public static final int[] PriceView = R.styleable.PriceView;
    public static final int PriceView_title = R.styleable.PriceView_title;
    public static final int PriceView_value = R.styleable.PriceView_value;
    public static final int[] VendorInfoView = R.styleable.VendorInfoView;
    public static final int VendorInfoView_hasCardRadius = R.styleable.VendorInfoView_hasCardRadius;
    public static final int VendorInfoView_enableRating = R.styleable.VendorInfoView_enableRating;
}
