/*
 * Binds an offer to a card: a title, a description, and an image loaded from the offer's image
 * value with a placeholder and a background color. setOffer stores the offer, marks bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock. When an offer
 * change or a full invalidation is pending, it sets both texts and reloads the image, reading the
 * image value only from a non-null offer.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.CardResources;
import net.wellavik.launcher.presentation.ColorRes;
import net.wellavik.launcher.presentation.base.binding.ImageViewBindings;
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer;

public class OfferItemBinding extends BaseOfferItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView imageView;
    /**
     * Pending bits are 0x1 (offer changed) and 0x2 (full refresh). executeBindings adds 0x4 (offer
     * present) or 0x8 (offer null) to its local copy only.
     */
    public long dirtyFlags;

    public OfferItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views in the order the other constructor reads them:
        // container, title, description and image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public OfferItemBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // invalidateAll replaces this at once with 0x2, so the first pass binds every view.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        boolean changed = false;
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean changed = false;
        // Only the item variable is accepted; any other id returns false. A value that is not an
        // Offer fails the cast.
        if (BindingVariables.item == variableId) {
            setOffer((net.wellavik.launcher.presentation.homescreen.model.offer.Offer) variable);
            changed = true;
        }
        return changed;
    }

    public void setOffer(@Nullable net.wellavik.launcher.presentation.homescreen.model.offer.Offer Offer) {
        this.offer = Offer;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(net.wellavik.launcher.presentation.BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String description = null;
        java.lang.String offerImage = null;
        java.lang.String title = null;
        net.wellavik.launcher.presentation.homescreen.model.offer.Offer offer = this.offer;
        if ((dirtyFlags & 0x3) != 0) {
            // read offer == null
            boolean offerNull = offer == null;
            if ((dirtyFlags & 0x3) != 0) {
                if (offerNull) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }


            // read offer.title
            if (offer != null) {
                title = offer.getTitle();
                // read offer.description
                description = offer.getDescription();
            }
        }
        // Example: setOffer(null) sets 0x1, which adds 0x8. This block is then skipped, and null
        // title, description and image value are bound.
        if ((dirtyFlags & 0x4) != 0) {
            // read offer.image
            if (offer != null) {
                offerImage = offer.getImage();
            }
        }

        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
            // Runs on every offer change or full refresh, even with a null image value. It passes
            // the placeholder drawable and the image background color resolved from resources.
            ImageViewBindings.loadImage(this.imageView, offerImage, AppCompatResources.getDrawable(this.imageView.getContext(), CardResources.imagePlaceholder),
                    null, null, getColorFromResource(imageView, ColorRes.imageBackground));
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
