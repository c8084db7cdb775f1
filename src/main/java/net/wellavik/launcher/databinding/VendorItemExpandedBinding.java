/*
 * View binding for vendor_item_expanded, which exposes its 26 views as public fields. They include
 * a photos ViewPager with its indicator, the name, rating and review texts, the deal texts, an
 * ExpandableTextView snippet, the guests, price and dates rows, and a Button. bind looks up each
 * view by id once and casts it; inflate creates the layout and then calls bind.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import co.com.matrimonio.launcher.R;
import net.wellavik.launcher.presentation.screens.providers.vendors.adapter.PhotosIndicatorView;
import net.wellavik.launcher.views.custom.ExpandableTextView;
import net.wellavik.planner.ui.views.check.CheckView;

/** View binding of R.layout.vendor_item_expanded. */
public final class VendorItemExpandedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvRibbon;
    /**
     * An androidx ViewPager; the PhotosIndicatorView after it is an app view and is cast the same
     * way.
     */
    public final ViewPager photosPager;
    public final PhotosIndicatorView photosIndicator;
    /**
     * hasVideo, has3DTour, reviewsStar and dealIcon are typed as plain View, so bind accepts any
     * view type under those ids.
     */
    public final View hasVideo;
    public final View has3DTour;
    /**
     * A CheckView from the planner ui package. The layout must place that type or a subclass under
     * R.id.heart, or the cast in bind throws.
     */
    public final CheckView heart;
    public final TextView vendorName;
    /**
     * Each container field is cast to LinearLayout in bind, so those ids must name LinearLayouts
     * in the layout.
     */
    public final LinearLayout reviewsContainer;
    public final View reviewsStar;
    public final TextView rating;
    public final TextView numReviews;
    public final TextView tvSectorLocation;
    public final LinearLayout containerDeal;
    public final View dealIcon;
    public final TextView numDeals;
    public final TextView dealDiscount;
    /**
     * The cast in bind needs an ExpandableTextView or a subclass under R.id.vendorSnippet.
     */
    public final ExpandableTextView vendorSnippet;
    public final LinearLayout infoContainer;
    public final LinearLayout containerGuests;
    public final TextView guestsValue;
    public final LinearLayout containerPrice;
    public final TextView priceLabel;
    public final TextView priceValue;
    public final LinearLayout containerDates;
    public final TextView datesValue;
    public final Button moreInfoButton;

    /**
     * Arguments are matched by position to the list in bind. Many neighbours share a type, e.g.
     * rating and numReviews are both TextView, so swapping two would still compile and bind the
     * wrong views.
     */
    private VendorItemExpandedBinding(LinearLayout rootView, TextView tvRibbon, ViewPager photosPager, PhotosIndicatorView photosIndicator, View hasVideo, View has3DTour, CheckView heart, TextView vendorName, LinearLayout reviewsContainer, View reviewsStar, TextView rating, TextView numReviews, TextView tvSectorLocation, LinearLayout containerDeal, View dealIcon, TextView numDeals, TextView dealDiscount, ExpandableTextView vendorSnippet, LinearLayout infoContainer, LinearLayout containerGuests, TextView guestsValue, LinearLayout containerPrice, TextView priceLabel, TextView priceValue, LinearLayout containerDates, TextView datesValue, Button moreInfoButton) {
        this.rootView = rootView;
        this.tvRibbon = tvRibbon;
        this.photosPager = photosPager;
        this.photosIndicator = photosIndicator;
        this.hasVideo = hasVideo;
        this.has3DTour = has3DTour;
        this.heart = heart;
        this.vendorName = vendorName;
        this.reviewsContainer = reviewsContainer;
        this.reviewsStar = reviewsStar;
        this.rating = rating;
        this.numReviews = numReviews;
        this.tvSectorLocation = tvSectorLocation;
        this.containerDeal = containerDeal;
        this.dealIcon = dealIcon;
        this.numDeals = numDeals;
        this.dealDiscount = dealDiscount;
        this.vendorSnippet = vendorSnippet;
        this.infoContainer = infoContainer;
        this.containerGuests = containerGuests;
        this.guestsValue = guestsValue;
        this.containerPrice = containerPrice;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.containerDates = containerDates;
        this.datesValue = datesValue;
        this.moreInfoButton = moreInfoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from XML are dropped and the view stays
     * unattached.
     */
    public static VendorItemExpandedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Inflating against parent without attaching
     * lets it supply the layout params, and addView happens only afterwards.
     */
    public static VendorItemExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vendor_item_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No id is checked: a view absent from the layout leaves its field null rather than failing
     * here, but a view of the wrong type under an id throws ClassCastException. The root must be a
     * LinearLayout.
     */
    public static VendorItemExpandedBinding bind(View root) {
        return new VendorItemExpandedBinding((LinearLayout) root,
                (TextView) root.findViewById(R.id.tvRibbon),
                (ViewPager) root.findViewById(R.id.photosPager),
                (PhotosIndicatorView) root.findViewById(R.id.photosIndicator),
                (View) root.findViewById(R.id.hasVideo),
                (View) root.findViewById(R.id.has3DTour),
                (CheckView) root.findViewById(R.id.heart),
                (TextView) root.findViewById(R.id.vendorName),
                (LinearLayout) root.findViewById(R.id.reviewsContainer),
                (View) root.findViewById(R.id.reviewsStar),
                (TextView) root.findViewById(R.id.rating),
                (TextView) root.findViewById(R.id.numReviews),
                (TextView) root.findViewById(R.id.tvSectorLocation),
                (LinearLayout) root.findViewById(R.id.containerDeal),
                (View) root.findViewById(R.id.dealIcon),
                (TextView) root.findViewById(R.id.numDeals),
                (TextView) root.findViewById(R.id.dealDiscount),
                (ExpandableTextView) root.findViewById(R.id.vendorSnippet),
                (LinearLayout) root.findViewById(R.id.infoContainer),
                (LinearLayout) root.findViewById(R.id.containerGuests),
                (TextView) root.findViewById(R.id.guestsValue),
                (LinearLayout) root.findViewById(R.id.containerPrice),
                (TextView) root.findViewById(R.id.priceLabel),
                (TextView) root.findViewById(R.id.priceValue),
                (LinearLayout) root.findViewById(R.id.containerDates),
                (TextView) root.findViewById(R.id.datesValue),
                (Button) root.findViewById(R.id.moreInfoButton));
    }
}
