/*
 * Declares the shared shape of the special-offer row binding: the non-null container and title
 * views fixed at construction, and a protected offer field that each subclass keeps and applies
 * through its own setOffer.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.model.offer.Offer;

/**
 * Base of the special-offer row binding (view_special_offer): the container and title views and the
 * bound offer.
 */
public abstract class BaseOfferItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected Offer offer;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass will register.
     */
    protected BaseOfferItemBinding(Object bindingComponent, View root, int localFieldCount,
                                   ConstraintLayout container, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void setOffer(@Nullable Offer offer);
}
