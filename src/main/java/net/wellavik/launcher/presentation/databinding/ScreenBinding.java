/*
 * Declares a data binding for a screen layout and holds its views: title, price-to-include, action
 * and remove containers, a guideline, several text views, and a view model variable. The inflate
 * methods load LayoutIds.screen through the data binding inflater. Because this class is abstract,
 * the object they return is a concrete subclass that implements setViewModel.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

public abstract class ScreenBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionContainer;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView actionToIncludeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView includeText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ConstraintLayout priceToIncludeContainer;
    @NonNull
    public final ConstraintLayout removeContainer;
    @NonNull
    public final TextView removeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout titleContainer;
    /**
     * Declared here for subclasses; no code in this class reads or writes it.
     */
    public HomeScreenAndroidViewModel viewModel;

    public ScreenBinding(
            final Object bindingComponent, final View root, final int localFieldCount, final TextView actionText,
            final ConstraintLayout actionConstraintLayout, final TextView actionToIncludeText,
            final Guideline guideline, final TextView countText, final ConstraintLayout priceToIncludeContainer,
            final TextView detailText, final TextView includeText, final TextView labelText,
            final ConstraintLayout removeContainer, final TextView priceText, final TextView removeText,
            final ConstraintLayout titleContainer, final TextView titleText) {
        // localFieldCount tells the base how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        // The parameter named actionConstraintLayout is stored as actionContainer.
        actionContainer = actionConstraintLayout;
        this.actionToIncludeText = actionToIncludeText;
        this.guideline = guideline;
        this.countText = countText;
        this.priceToIncludeContainer = priceToIncludeContainer;
        this.detailText = detailText;
        this.includeText = includeText;
        this.labelText = labelText;
        this.removeContainer = removeContainer;
        this.priceText = priceText;
        this.removeText = removeText;
        this.titleContainer = titleContainer;
        this.titleText = titleText;
    }

    @NonNull
    public static ScreenBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ScreenBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // inflateInternal inflates LayoutIds.screen into root, attaching it when attachToRoot is
        // true, and returns the binding cast to this type.
        return inflateInternal(
                inflater, LayoutIds.screen, root, attachToRoot, component);
    }

    /**
     * Implementations receive the view model for this layout through the parameter named screen,
     * which may be null.
     */
    public abstract void setViewModel(@Nullable HomeScreenAndroidViewModel screen);
}
