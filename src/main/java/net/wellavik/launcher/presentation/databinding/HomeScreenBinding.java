package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

/**
 * Base for layouts driven by the home screen view model. Concrete bindings implement setViewModel and
 * read the viewModel field when executing.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {
  public HomeScreenAndroidViewModel viewModel;

  public HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HomeScreenAndroidViewModel viewModel);
}
