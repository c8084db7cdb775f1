/*
 * Holds the views of the home screen activity's layout and the two view models bound to it, so an
 * activity can reach them through one object. The view references are fixed once by the
 * constructor, while the two view model fields stay open and are set through the abstract setters
 * that a concrete subclass supplies.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

public abstract class ActivityHomeScreenBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final RoundedImageView roundedImage;
    public final ConstraintLayout contentLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Left non-final, unlike the view fields above, so these can be reassigned after construction.
     */
    public LauncherViewModel baseViewModel;
    public HomeScreenAndroidViewModel homeViewModel;

    public ActivityHomeScreenBinding(Object bindingComponent, View view, int localFieldCount,
                                     ImageView avatarImage, ImageView coverImage, RoundedImageView roundedImage, ConstraintLayout contentLayout, Toolbar toolbar, TextView titleText, TextView subtitleText
    ) {
        // Only the base class uses the binding component, root view and local field count; the
        // view arguments are stored as given.
        super(bindingComponent, view, localFieldCount);

        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.roundedImage = roundedImage;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setBaseViewModel(LauncherViewModel baseViewModel);

    public abstract void setHomeViewModel(HomeScreenAndroidViewModel homeViewModel);
}
