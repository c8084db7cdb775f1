/*
 * Holds typed references to the views of a card layout with up to three action buttons, images,
 * spacers and a divider, plus the home-screen view model the layout binds to. The constructor
 * receives each view once and stores it in a final field, so the view references are fixed for the
 * life of the binding. Only the model can change, through the abstract setter that a concrete
 * subclass implements.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

public abstract class CardActionsBinding extends ViewDataBinding {

    /**
     * Current model for the layout's expressions; nothing in this class writes it.
     */
    public HomeScreenAndroidViewModel mHomeState;

    /**
     * The first three arguments go straight to ViewDataBinding. The view arguments arrive in a
     * different order from the field declarations, and several are renamed on the way, for example
     * borderView becomes divider and btnTernary becomes tertiaryButton, so callers must keep this
     * parameter order.
     */
    public CardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Guideline guideline,
                                 ImageView imageView,
                                 Space space,
                                 AppCompatButton btnPrimary,
                                 AppCompatButton btnSecondary,
                                 AppCompatButton btnTernary,
                                 RoundedImageView avatarImage,
                                 Space space2,
                                 ImageView badgeImage,
                                 View borderView,
                                 RoundedImageView coverImageView,
                                 Space space3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.logoImage = imageView;
        this.topSpace = space;
        this.primaryButton = btnPrimary;
        this.secondaryButton = btnSecondary;
        this.tertiaryButton = btnTernary;
        this.avatarImage = avatarImage;
        this.bottomSpace = space2;
        this.badgeImage = badgeImage;
        this.divider = borderView;
        this.coverImage = coverImageView;
        this.endSpace = space3;
    }

    public final Guideline guideline;
    public final ImageView logoImage;
    public final Space topSpace;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatButton tertiaryButton;
    public final RoundedImageView avatarImage;
    public final Space bottomSpace;
    public final ImageView badgeImage;
    public final RoundedImageView coverImage;
    public final Space endSpace;
    public final View divider;

    public abstract void setHomeState(HomeScreenAndroidViewModel homeState);
    
}
