/*
 * Abstract data-binding base for a menu item layout. It stores the MenuGroup variable and the
 * iconView reference and passes the observer slot count to ViewDataBinding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup;

public abstract class MenuItemBaseBinding extends ViewDataBinding {

  public MenuGroup menuGroup;

  @NonNull
  public final ImageView iconView;

  public MenuItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }
}
