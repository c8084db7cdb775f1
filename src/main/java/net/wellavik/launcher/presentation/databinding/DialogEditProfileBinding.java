/*
 * Binds the edit-profile dialog to two view models: the dialog's EditProfileViewModel supplies the
 * wedding date and time texts, and the home screen view model's state supplies the owner, partner
 * and venue names and drives the countdown. Setting a variable or calling invalidateAll marks the
 * binding dirty and requests a rebind, and a change in any of the six observed LiveData values
 * marks its own bit. executeBindings copies all six texts into the inputs on every pass, but
 * attaches listeners and the countdown's view model only after a variable change or a full rebind.
 * Nothing is bound until both the dialog and home view models are set.
 */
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;

/**
 * Binding of dialog_edit_profile: views are found by their tags binding_0 to binding_21 (in the
 * order of EditProfileDialogBinding's constructor); the dialog's view model and the home's state fill the fields.
 */
public class DialogEditProfileBinding extends EditProfileDialogBinding {

    /**
     * The 22 sets the length of the array that the private constructor reads up to index 21.
     */
    public DialogEditProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, null));
    }

    /**
     * The 6 is the count of LiveData slots (0 to 5) registered in executeBindings, and
     * onFieldChange shifts by those slot numbers.
     */
    private DialogEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 6, (ConstraintLayout) b[0], (AppCompatButton) b[1], (Countdown) b[2],
                (ImageView) b[3], (EditText) b[4], (EditText) b[5], (EditText) b[6], (EditText) b[7],
                (RoundedImageView) b[8], (Space) b[9], (EditText) b[10], (FrameLayout) b[11], (ScrollView) b[12],
                (RoundedImageView) b[13], (Space) b[14], (EditText) b[15], (FrameLayout) b[16], (FrameLayout) b[17],
                (EditText) b[18], (FrameLayout) b[19], (TextView) b[20], (ImageView) b[21]);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
    }

    // One bit per observed LiveData slot (0 to 5) and one per variable; 0x200 marks a full rebind.
    private long dirtyFlags = 0x200L;

    @Override
    public void invalidateAll() {
        // Flags are read and cleared under the same lock in executeBindings, so a bit set while a
        // rebind runs survives to the next pass.
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // executeBindings clears the flags before it can return early, so after a pass that lacked
        // a view model this reports false.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot given to updateLiveDataRegistration, so a partner name
            // change (slot 1) sets 0x2.
            dirtyFlags |= 1L << localFieldId;
        }
        // Returning true tells ViewDataBinding to schedule a rebind for the change.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // All three variables mark the same 0x40 bit, so executeBindings cannot tell which one
        // changed and reattaches every listener.
        if (BindingVariables.viewModel == variableId) {
            dialogViewModel = (EditProfileViewModel) variable;
        } else if (BindingVariables.mvvmViewModel == variableId) {
            baseViewModel = (LauncherViewModel) variable;
        } else if (BindingVariables.hscVM == variableId) {
            homeScreenViewModel = (HomeScreenAndroidViewModel) variable;
        } else {
            // An unknown id returns false and marks nothing, so the caller learns this layout has
            // no such variable.
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        requestRebind();
        return true;
    }

    /**
     * The owner's and partner's names (typed back into the home's state), the wedding date and times and the
     * venue; the date, time and venue fields open their pickers, Save sends the profile; the countdown reads the
     * home's state.
     */
    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one step, so marks made after this point trigger a
        // further pass.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        EditProfileViewModel viewModel = dialogViewModel;
        HomeScreenAndroidViewModel home = homeScreenViewModel;
        // With either view model missing nothing is bound and the cleared flags are lost, so
        // listeners appear only once a later setVariable marks 0x40 again.
        if (viewModel == null || home == null) return;
        MutableLiveData<String> ownerName = home.getState().ownerName();
        MutableLiveData<String> partnerName = home.getState().partnerName();
        MutableLiveData<String> venueName = home.getState().venueName();
        // Registering each pass keeps every slot pointed at the LiveData returned now; if a
        // different object comes back, the old one stops being observed.
        updateLiveDataRegistration(0, ownerName);
        updateLiveDataRegistration(1, partnerName);
        updateLiveDataRegistration(2, viewModel.getWeddingDateText());
        updateLiveDataRegistration(3, viewModel.getWeddingStartTimeText());
        updateLiveDataRegistration(4, viewModel.getWeddingEndTimeText());
        updateLiveDataRegistration(5, venueName);
        // Texts are set on every pass whichever bit is marked, so a change in one LiveData
        // rewrites all six inputs; TextViewBindingAdapter.setText skips a field whose text already
        // matches, so the typed value coming back does not reset the cursor.
        TextViewBindingAdapter.setText(firstNameInput, ownerName.getValue());
        TextViewBindingAdapter.setText(lastNameInput, partnerName.getValue());
        TextViewBindingAdapter.setText(emailInput, viewModel.getWeddingDateText().getValue());
        TextViewBindingAdapter.setText(phoneInput, viewModel.getWeddingStartTimeText().getValue());
        TextViewBindingAdapter.setText(nameInput, viewModel.getWeddingEndTimeText().getValue());
        TextViewBindingAdapter.setText(locationInput, venueName.getValue());
        // 0x240 is the variable bit 0x40 plus the full-rebind bit 0x200; a change confined to bits
        // 0 to 5, such as each keystroke, skips this block and keeps the existing listeners.
        if ((flags & 0x240L) != 0) {
            // The watcher hands setOwnerName the whole current text on every change, and
            // setTextWatcher replaces the watcher from the previous pass instead of adding
            // another.
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null,
                    (text, start, before, count) -> viewModel.setOwnerName(text), null, null);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null,
                    (text, start, before, count) -> viewModel.setPartnerName(text), null, null);
            emailInput.setOnClickListener(v -> viewModel.emitSaveSuccess());
            phoneInput.setOnClickListener(v -> viewModel.emitDismiss());
            nameInput.setOnClickListener(v -> viewModel.emitShowLoader());
            // The venue field opens vendor search through the home view model, passing
            // FROM_EDIT_PROFILE as the origin.
            locationInput.setOnClickListener(v -> home.showVendorSearchDialog(VendorSearchDialog.DialogOrigin.FROM_EDIT_PROFILE));
            // Saving goes through the dialog's view model, captured when the listeners were last
            // attached.
            saveButton.setOnClickListener(v -> viewModel.saveProfile());
            // The countdown gets the home view model only on a variable change or full rebind, not
            // on each text update.
            countdown.setViewModel(home);
        }
    }
}
