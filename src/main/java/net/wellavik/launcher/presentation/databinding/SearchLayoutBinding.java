/*
 * Holds the views of a search screen laid out under a BetterViewAnimator: eleven required
 * children, among them an autocomplete text input, a results list, a progress bar, loading and
 * error views, plus the root itself. bind resolves each child by id beneath the given root in a
 * fixed order, throws naming the first id it cannot find, and otherwise passes everything to the
 * constructor. After that the fields are final, so the binding reflects exactly the views found at
 * bind time, and getRoot and viewAnimator give the same root object.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

 public final class SearchLayoutBinding implements ViewBinding {
    /**
     * Same instance as viewAnimator, because bind hands the root over for both.
     */
    public final BetterViewAnimator rootView;

    public final AppCompatButton button;

    public final ConstraintLayout contentLayout;

    public final StateCardErrorLayout errorLayout;

    public final ImageButton iconButton;

    public final DotsLoadingView loadingView;

    public final MaterialCardView cardView;

    public final ProgressBar progressBar;

    public final RecyclerView itemsRecyclerView;

    /**
     * Filled from the constructor parameter named textView; titleText is a separate view found by
     * ViewIds.titleText.
     */
    public final TextView messageText;

    public final AppCompatAutoCompleteTextView autoCompleteInput;

    public final TextView titleText;

    public final BetterViewAnimator viewAnimator;

    /**
     * Parameters are positional; messageText and titleText are both TextView and sit apart in the
     * list, so passing them in the other order would compile and silently swap the two fields.
     */
    public SearchLayoutBinding(BetterViewAnimator rootView, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, StateCardErrorLayout stateCardErrorLayout, ImageButton imageButton, DotsLoadingView dotsLoadingView, MaterialCardView materialCardView, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, TextView titleText, BetterViewAnimator viewAnimator) {
        this.rootView = rootView;
        this.button = appCompatButton;
        this.contentLayout = constraintLayout;
        this.errorLayout = stateCardErrorLayout;
        this.iconButton = imageButton;
        this.loadingView = dotsLoadingView;
        this.cardView = materialCardView;
        this.progressBar = progressBar;
        this.itemsRecyclerView = recyclerView;
        this.messageText = textView;
        this.autoCompleteInput = appCompatAutoCompleteTextView;
        this.titleText = titleText;
        this.viewAnimator = viewAnimator;
    }

    /**
     * Each step stores the next id in id before looking it up, so on failure id still holds the
     * missing view. For example, if the progress bar is absent, the first six lookups succeed, id
     * is ViewIds.progressBar, and the exception names that resource. The casts expect each id to
     * belong to a view of the declared class.
     */
    @NonNull
    public static SearchLayoutBinding bind(@NonNull View rootView) {
        int id = ViewIds.button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (appCompatButton != null) {
            id = ViewIds.contentLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = ViewIds.errorLayout;
                StateCardErrorLayout stateCardErrorLayout = (StateCardErrorLayout) ViewBindings.findChildViewById(rootView, id);
                if (stateCardErrorLayout != null) {
                    id = ViewIds.iconButton;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (imageButton != null) {
                        id = ViewIds.loadingView;
                        DotsLoadingView dotsLoadingView = (DotsLoadingView) ViewBindings.findChildViewById(rootView, id);
                        if (dotsLoadingView != null) {
                            id = ViewIds.cardView;
                            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                            if (materialCardView != null) {
                                id = ViewIds.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = ViewIds.itemsRecyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = ViewIds.messageText;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = ViewIds.autoCompleteInput;
                                            AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (appCompatAutoCompleteTextView != null) {
                                                id = ViewIds.titleText;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {
                                                    // the root view is also bound under its own id
                                                    BetterViewAnimator viewAnimator = (BetterViewAnimator) rootView;
                                                    // Runs only after all eleven lookups returned
                                                    // non-null views; the root cast above throws
                                                    // ClassCastException if the layout root is not a
                                                    // BetterViewAnimator.
                                                    return new SearchLayoutBinding(viewAnimator, appCompatButton, constraintLayout, stateCardErrorLayout, imageButton, dotsLoadingView, materialCardView, progressBar, recyclerView, textView, appCompatAutoCompleteTextView, titleText, viewAnimator);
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
        // getResourceName converts the failing id to its full resource name for the message;
        // throwing here means bind never returns a partly filled binding.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Narrows the ViewBinding return type to BetterViewAnimator so callers get the animator
     * without casting.
     */
    @Override
    @NonNull
    public BetterViewAnimator getRoot() {
        return this.rootView;
    }
}
