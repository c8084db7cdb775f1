/*
 * Abstract binding base for a vendor team dialog, with two public mutable model fields and four
 * text views fixed at construction. The constructor's text-view parameters are not in field order:
 * the first becomes nameText, the second roleText, the third emailText and the fourth phoneText,
 * so callers must pass the views in that order.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorteam.VendorTeamDialogViewModel;

public abstract class VendorTeamBinding extends ViewDataBinding {

  public VendorTeamDialogViewModel vendorTeamPresenter;

  public LauncherViewModel viewModel;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView roleText;

  public VendorTeamBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
    super(obj, view, i);
    this.emailText = textView3;
    this.nameText = textView;
    this.phoneText = textView4;
    this.roleText = textView2;
  }
}
