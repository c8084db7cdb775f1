/*
 * Maps the guest contact card layout onto typed fields: two frames and an inner content layout,
 * two images, a divider, a link, seven static inputs, title and subtitle texts and two form
 * labels. bind walks eighteen child IDs in a fixed order, nesting each check inside the previous
 * one, and only the innermost branch builds the object. Any gap falls through to a single throw at
 * the end. Fields are final and set once by the constructor, so a binding never changes after
 * construction.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.formlabel.FormLabelView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

/**
 * Holds the nineteen views of the item_guest_contact_form layout. When built through bind, every field is
 * non-null, because bind returns only after each lookup has succeeded. This class has no inflate,
 * so callers inflate the layout themselves and pass its root to bind.
 */
public final class ItemGuestContactFormBinding implements ViewBinding {

    /**
     * The layout's root view, a ConstraintLayout distinct from contentLayout, which is a child
     * found by ID.
     */
    public final ConstraintLayout root;

    public final FrameLayout bottomFrame;

    public final ConstraintLayout contentLayout;

    /**
     * Typed as a plain View, so any view type under the divider ID satisfies bind.
     */
    public final View divider;

    public final ImageView firstImage;

    /**
     * The seven inputs are declared here in alphabetical order. The constructor and bind take them
     * in a different order: one, two, three, then titleText, then four to seven.
     */
    public final StaticInputView inputFive;

    public final StaticInputView inputFour;

    public final StaticInputView inputOne;

    public final StaticInputView inputSeven;

    public final StaticInputView inputSix;

    public final StaticInputView inputThree;

    public final StaticInputView inputTwo;

    public final GPLink linkView;

    public final FormLabelView labelOne;

    public final FormLabelView labelTwo;

    public final ImageView secondImage;

    public final TextView subtitleText;

    public final FrameLayout topFrame;

    public final TextView titleText;

    /**
     * Stores each argument without checking it. The argument order follows the order in which bind
     * finds the views, not the field declarations, so swapping two arguments of the same type,
     * such as inputSix and inputSeven, would compile and bind the wrong views.
     */
    public ItemGuestContactFormBinding(ConstraintLayout rootView, FrameLayout topFrame0,
            ConstraintLayout contentLayout0, FrameLayout bottomFrame0,
            ImageView firstImage0, ImageView secondImage0, View divider,
            GPLink linkView, StaticInputView inputOne, StaticInputView inputTwo,
            StaticInputView inputThree, TextView titleText, StaticInputView inputFour,
            StaticInputView inputFive, StaticInputView inputSix,
            StaticInputView inputSeven, TextView subtitleText,
            FormLabelView labelOne, FormLabelView labelTwo) {
        this.root = rootView;
        this.topFrame = topFrame0;
        this.contentLayout = contentLayout0;
        this.bottomFrame = bottomFrame0;
        this.firstImage = firstImage0;
        this.secondImage = secondImage0;
        this.divider = divider;
        this.linkView = linkView;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.titleText = titleText;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    /**
     * Each lookup runs only after the one before succeeds, so the order decides which ID the error
     * message names, not the result. For example, with all views through inputThree present but
     * titleText absent, the exception reports titleText and the remaining seven lookups are
     * skipped.
     */
    public static ItemGuestContactFormBinding bind(View rootView) {
        int i = GuestlistIds.topFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = GuestlistIds.contentLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (constraintLayout != null) {
                i = GuestlistIds.bottomFrame;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout2 != null) {
                    i = GuestlistIds.firstImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView != null) {
                        i = GuestlistIds.secondImage;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView2 != null) {
                            i = GuestlistIds.divider;
                            // This lookup has no cast, unlike its neighbours, so the divider can
                            // never cause a ClassCastException.
                            View view = ViewBindings.findChildViewById(rootView, i);
                            if (view != null) {
                                i = GuestlistIds.linkView;
                                GPLink gPLink = (GPLink) ViewBindings.findChildViewById(rootView, i);
                                if (gPLink != null) {
                                    i = GuestlistIds.inputOne;
                                    StaticInputView staticInputView = (StaticInputView) ViewBindings.findChildViewById(rootView, i);
                                    if (staticInputView != null) {
                                        i = GuestlistIds.inputTwo;
                                        StaticInputView staticInputView2 = (StaticInputView) ViewBindings.findChildViewById(rootView, i);
                                        if (staticInputView2 != null) {
                                            i = GuestlistIds.inputThree;
                                            StaticInputView staticInputView3 = (StaticInputView) ViewBindings.findChildViewById(rootView, i);
                                            if (staticInputView3 != null) {
                                                i = GuestlistIds.titleText;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView != null) {
                                                    i = GuestlistIds.inputFour;
                                                    StaticInputView staticInputView4 = (StaticInputView) ViewBindings.findChildViewById(rootView, i);
                                                    if (staticInputView4 != null) {
                                                        i = GuestlistIds.inputFive;
                                                        StaticInputView staticInputView5 = (StaticInputView) ViewBindings.findChildViewById(rootView, i);
                                                        if (staticInputView5 != null) {
                                                            i = GuestlistIds.inputSix;
                                                            StaticInputView staticInputView6 = (StaticInputView) ViewBindings.findChildViewById(rootView, i);
                                                            if (staticInputView6 != null) {
                                                                i = GuestlistIds.inputSeven;
                                                                StaticInputView staticInputView7 = (StaticInputView) ViewBindings.findChildViewById(rootView, i);
                                                                if (staticInputView7 != null) {
                                                                    i = GuestlistIds.subtitleText;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView2 != null) {
                                                                        i = GuestlistIds.labelOne;
                                                                        FormLabelView formLabelView = (FormLabelView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (formLabelView != null) {
                                                                            i = GuestlistIds.labelTwo;
                                                                            FormLabelView formLabelView2 = (FormLabelView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (formLabelView2 != null) {
                                                                                // The root is cast to ConstraintLayout only after
                                                                                // all eighteen children are found, so a root of
                                                                                // another type fails here with ClassCastException
                                                                                // instead of the NullPointerException below.
                                                                                return new ItemGuestContactFormBinding((ConstraintLayout) rootView,
                                                                                        frameLayout, constraintLayout, frameLayout2, imageView, imageView2,
                                                                                        view, gPLink, staticInputView, staticInputView2, staticInputView3,
                                                                                        textView, staticInputView4, staticInputView5, staticInputView6,
                                                                                        staticInputView7, textView2, formLabelView, formLabelView2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing integer ID into its resource name, so the message
        // shows the layout ID by name rather than as a raw number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Returns the root exactly as bind cast it, typed as ConstraintLayout so callers need no
     * further cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
