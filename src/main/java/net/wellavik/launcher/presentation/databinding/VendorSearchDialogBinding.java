/*
 * Declares the views of the vendor search dialog layout and the two models it can bind, a
 * VendorSearchViewModel and a HomeScreenAndroidViewModel, for a subclass to fill and observe. The
 * constructor stores the twelve views after the ViewDataBinding setup; neither model is set here.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchViewModel;

public abstract class VendorSearchDialogBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final TextView titleText;

  public final EditText searchField;

  public final ImageView clearIcon;

  public final ConstraintLayout searchBar;

  public final RecyclerView resultsList;

  public final TextView emptyText;

  public final ConstraintLayout contentLayout;

  public final TextView headerText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final ImageView closeIcon;

  /**
   * Null until assigned, since nothing in this class sets it.
   */
  public VendorSearchViewModel vendorSearchModel;

  /**
   * Also null until assigned; it is the second model this layout can bind next to
   * vendorSearchModel.
   */
  public HomeScreenAndroidViewModel homeModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots a subclass may
   * register; the views are stored as given, with no null checks.
   */
  public VendorSearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView titleText, EditText searchField, ImageView clearIcon,
      ConstraintLayout searchBar, RecyclerView resultsList, TextView emptyText,
      ConstraintLayout contentLayout, TextView headerText, TextView subtitleText,
      TextView footerText, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.searchField = searchField;
    this.clearIcon = clearIcon;
    this.searchBar = searchBar;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.closeIcon = closeIcon;
  }
}
