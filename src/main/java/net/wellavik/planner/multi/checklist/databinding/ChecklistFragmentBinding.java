/*
 * Wraps the views of a form layout: a save button, a loading view, three text inputs, their three
 * TextInputLayouts, a header close view and a form container. bind looks the ten views up in a
 * fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first id not found. inflate builds the layout from LayoutIds.checklistFragment and then calls
 * bind.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.multi.checklist.presentation.views.HeadTitleCloseView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Fields are final and set only by the constructor, which takes them in lookup order rather than
 * in declaration order.
 */
public final class ChecklistFragmentBinding implements ViewBinding {

    @NonNull
    public final HeadTitleCloseView headerCloseView;

    /**
     * Has the same view id as ViewIds.estimatedCostInput.
     */
    @NonNull
    public final TextInputEditText dateInput;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout formContainer;

    /**
     * The three TextInputLayout fields are separate lookups from the three text inputs; bind does
     * not check that a given input sits inside a given layout.
     */
    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final TextInputLayout thirdInputLayout;

    @NonNull
    public final CorporateLoadingView loadingView;

    /**
     * Has the same view id as ViewIds.categoryInput.
     */
    @NonNull
    public final TextInputEditText locationInput;

    @NonNull
    public final Button saveButton;

    /**
     * Has the same view id as ViewIds.descriptionInput.
     */
    @NonNull
    public final TextInputEditText titleInput;

    /**
     * Parameters follow bind's lookup order; several share a type, so swapping two of them would
     * still compile and bind the wrong views.
     */
    public ChecklistFragmentBinding(@NonNull ConstraintLayout root, @NonNull Button saveButton, @NonNull CorporateLoadingView loadingView, @NonNull TextInputEditText titleInput, @NonNull TextInputEditText dateInput, @NonNull TextInputEditText locationInput, @NonNull HeadTitleCloseView headerCloseView, @NonNull LinearLayout formContainer, @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout, @NonNull TextInputLayout thirdInputLayout) {
        this.root = root;
        this.saveButton = saveButton;
        this.loadingView = loadingView;
        this.titleInput = titleInput;
        this.dateInput = dateInput;
        this.locationInput = locationInput;
        this.headerCloseView = headerCloseView;
        this.formContainer = formContainer;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
    }

    @NonNull
    public static ChecklistFragmentBinding bind(@NonNull View view) {
        // Last id tried; the throw below reads it when a lookup fails.
        int id;
        // Any null result ends the if chain and reaches the break, so only the return is skipped.
        missingId: {
            id = ViewIds.saveButton;
            // Each lookup yields null when no descendant of the root has the id, and throws
            // ClassCastException when the view found has another class.
            Button saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton != null) {
                id = ViewIds.loadingView;
                CorporateLoadingView loadingView = ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = ViewIds.titleInput;
                    TextInputEditText titleInput = ViewBindings.findChildViewById(view, id);
                    if (titleInput != null) {
                        id = ViewIds.dateInput;
                        TextInputEditText dateInput = ViewBindings.findChildViewById(view, id);
                        if (dateInput != null) {
                            id = ViewIds.locationInput;
                            TextInputEditText locationInput = ViewBindings.findChildViewById(view, id);
                            if (locationInput != null) {
                                id = ViewIds.headerCloseView;
                                HeadTitleCloseView headerCloseView = ViewBindings.findChildViewById(view, id);
                                if (headerCloseView != null) {
                                    id = ViewIds.formContainer;
                                    LinearLayout formContainer = ViewBindings.findChildViewById(view, id);
                                    if (formContainer != null) {
                                        id = ViewIds.firstInputLayout;
                                        TextInputLayout firstInputLayout = ViewBindings.findChildViewById(view, id);
                                        if (firstInputLayout != null) {
                                            id = ViewIds.secondInputLayout;
                                            TextInputLayout secondInputLayout = ViewBindings.findChildViewById(view, id);
                                            if (secondInputLayout != null) {
                                                id = ViewIds.thirdInputLayout;
                                                TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(view, id);
                                                // Reached only when all ten lookups succeed; the
                                                // root must be a ConstraintLayout or this cast
                                                // throws.
                                                if (thirdInputLayout != null) {
                                                    return new ChecklistFragmentBinding((ConstraintLayout) view, saveButton, loadingView, titleInput, dateInput, locationInput, headerCloseView, formContainer, firstInputLayout, secondInputLayout, thirdInputLayout);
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
            break missingId;
        }
        // With saveButton and thirdInputLayout both missing, the message names saveButton's
        // resource, since the chain stops at the first null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChecklistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, passed with attachToRoot false, only shapes the root's layout params; the
        // attach below needs a non-null parent.
        View root = inflater.inflate(LayoutIds.checklistFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failing lookup throws once the root may already be in
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
