package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;

/**
 * Binding of dialog_edit_profile: views are found by their tags binding_0 to binding_21 (in the
 * order of EditProfileDialogBinding's constructor); the dialog drives the views from its own code.
 */
public class DialogEditProfileBinding extends EditProfileDialogBinding {

    public DialogEditProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, null));
    }

    private DialogEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0, (ConstraintLayout) b[0], (AppCompatButton) b[1], (Countdown) b[2],
                (ImageView) b[3], (EditText) b[4], (EditText) b[5], (EditText) b[6], (EditText) b[7],
                (RoundedImageView) b[8], (Space) b[9], (EditText) b[10], (FrameLayout) b[11], (ScrollView) b[12],
                (RoundedImageView) b[13], (Space) b[14], (EditText) b[15], (FrameLayout) b[16], (FrameLayout) b[17],
                (EditText) b[18], (FrameLayout) b[19], (TextView) b[20], (ImageView) b[21]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId) {
            dialogViewModel = (EditProfileViewModel) variable;
        } else if (BindingVariables.mvvmViewModel == variableId) {
            baseViewModel = (LauncherViewModel) variable;
        } else if (BindingVariables.hscVM == variableId) {
            homeScreenViewModel = (HomeScreenViewModel2) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
    }
}
