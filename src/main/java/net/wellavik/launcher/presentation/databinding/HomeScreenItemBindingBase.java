/*
 * Abstract binding base for a home-screen list item, keeping the cover image, container, recycler
 * view and title views plus a public viewModel field.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

 public abstract class HomeScreenItemBindingBase extends ViewDataBinding { 
 
 @NonNull public final RoundedImageView coverImage; 
 public final RelativeLayout container; 
 public final RecyclerView recyclerView; 
 public final TextView titleText; 
  /**
   * Not assigned by the constructor, so it is null until set.
   */
  public HomeScreenAndroidViewModel viewModel;
 /**
  * Only coverImage is field-annotated NonNull, though all four constructor parameters are.
  */
 public HomeScreenItemBindingBase(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull RoundedImageView coverImage, @NonNull RelativeLayout container, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) { super(_bindingComponent, root, _localFieldCount);this.coverImage = coverImage; this.container = container; this.recyclerView = recyclerView; this.titleText = titleText; }
  
  /**
   * Abstract: each subclass decides how a new view model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable HomeScreenAndroidViewModel viewModel);
 }
