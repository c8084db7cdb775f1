/*
 * Holds direct references to the views of the profile-editing dialog, plus three view model slots
 * for binding expressions to read. The constructor receives every view already resolved and passes
 * the binding component, root and int argument to ViewDataBinding. It then stores each view in its
 * matching final field, and subclasses supply the binding behaviour.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;

 /**
  * Abstract, so an instance only comes from a concrete subclass that resolves the views and calls
  * the constructor below with them in parameter order.
  */
 public abstract class EditProfileDialogBinding extends ViewDataBinding { 

 @NonNull
 public final ConstraintLayout root; 
 public final AppCompatButton saveButton; 
 @NonNull
 public final Countdown countdown; 
 public final ImageView image; 
 @NonNull
 public final EditText firstNameInput; 
 @NonNull
 public final EditText lastNameInput; 
 @NonNull
 public final EditText emailInput; 
 public final EditText phoneInput; 
 public final RoundedImageView avatarImage; 
 public final Space spaceTop; 
 public final EditText bioInput; 
 @NonNull
 public final FrameLayout bioContainer; 
 public final ScrollView scrollView; 
 @NonNull
 public final RoundedImageView coverImage; 
 public final Space spaceBottom; 
 @NonNull
 public final EditText nameInput; 
 @NonNull
 public final FrameLayout nameContainer; 
 public final FrameLayout timeContainer; 
 @NonNull
 public final EditText locationInput; 
 @NonNull
 public final FrameLayout locationContainer; 
 @NonNull
 public final TextView titleText; 
 /**
  * Arguments are positional: swapping two of the same type, such as the many EditText or
  * FrameLayout parameters, compiles but wires fields to the wrong views. Fields marked NonNull
  * promise a view; the unannotated ones (saveButton, image, phoneInput and others) carry no such
  * promise here.
  */
 @NonNull
 public final ImageView icon;   public EditProfileDialogBinding(Object _bindingComponent, View _root, int _lineNumber, ConstraintLayout root, AppCompatButton saveButton, Countdown countdown, ImageView image, EditText firstNameInput, EditText lastNameInput, EditText emailInput, EditText phoneInput, RoundedImageView avatarImage, Space spaceTop, EditText bioInput, FrameLayout bioContainer, ScrollView scrollView, RoundedImageView coverImage, Space spaceBottom, EditText nameInput, FrameLayout nameContainer, FrameLayout timeContainer, EditText locationInput, FrameLayout locationContainer, TextView titleText, ImageView icon)  
 { super(_bindingComponent, _root, _lineNumber); this.root = root; this.saveButton = saveButton; this.countdown = countdown; this.image = image; this.firstNameInput = firstNameInput; this.lastNameInput = lastNameInput; this.emailInput = emailInput; this.phoneInput = phoneInput; this.avatarImage = avatarImage; this.spaceTop = spaceTop; this.bioInput = bioInput; this.bioContainer = bioContainer; this.scrollView = scrollView; this.coverImage = coverImage; this.spaceBottom = spaceBottom; this.nameInput = nameInput; this.nameContainer = nameContainer; this.timeContainer = timeContainer; this.locationInput = locationInput; this.locationContainer = locationContainer; this.titleText = titleText; this.icon = icon; } 

  /**
   * The three view model fields are public and mutable, and the constructor leaves them null;
   * nothing in this class marks bindings dirty when they are assigned, so a subclass must do that
   * for a change to reach the views.
   */
  public HomeScreenAndroidViewModel homeScreenViewModel;
  public EditProfileViewModel dialogViewModel;
  public LauncherViewModel baseViewModel;
 }
