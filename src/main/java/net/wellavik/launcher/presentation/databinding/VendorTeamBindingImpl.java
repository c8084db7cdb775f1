/*
 * Concrete data binding for the vendor team dialog: it shows the handler's headline LiveData in
 * nameText and routes clicks on two views to the handler. executeBindings reads the headline and
 * registers it as observed field 0. Later value changes then return through onFieldChange, set a
 * dirty bit and lead to another pass. Both click paths read the handler at click time, and the
 * view model setter only stores its value.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorteam.VendorTeamDialogViewModel;

public class VendorTeamBindingImpl extends VendorTeamBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have IDs but no binding expression go to fixed slots in the bindings array:
     * headerLabel at 4 and footerLabel at 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.headerLabel, 4);
        sViewsWithIds.put(ViewIds.footerLabel, 5);
    }

    public final ConstraintLayout container;
    public final TextView titleText;
    public final View.OnClickListener clickListener;
    public final View.OnClickListener secondaryClickListener;
    // 1: headline data changed, 4: handler changed, 8: full rebind
    public long mDirtyFlags = -1L;

    public VendorTeamBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 slots cover the views at indexes 0 to 3 plus the two ID-mapped labels at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VendorTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used for the headline LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        phoneText.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // Callback IDs 1 and 2 select the branch in onViewClicked: 1 for phoneText and 2 for
        // titleText.
        clickListener = new ClickCallback(this, 1);
        secondaryClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((LauncherViewModel) variable);
        } else if (BindingVariables.handler == variableId) {
            setHandler((VendorTeamDialogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LauncherViewModel viewModel) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads this field.
        this.viewModel = viewModel;
    }

    public void setHandler(VendorTeamDialogViewModel handler) {
        vendorTeamPresenter = handler;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the headline LiveData registered in executeBindings, the only observed
                // slot.
                return onChangeTextData((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTextData(androidx.lifecycle.LiveData<String> uiTextData, int fieldId) {
        // LiveData changes arrive with fieldId _all. Setting bit 1 and returning true makes the
        // framework schedule a rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final VendorTeamDialogViewModel presenter = vendorTeamPresenter;
        String textDataGetValue = null;
        LiveData<String> textData = null;

        // Mask 13 covers bits 1, 4 and 8: headline changed, handler changed, or full rebind.
        // Example: a headline update gives flags 1, and 1 & 13 is nonzero, so the value is reread
        // and nameText updated; 1 & 8 is 0, so the click listeners are not reattached.
        if ((dirtyFlags & 13) != 0) {
            if (presenter != null) {
                textData = presenter.getHeadline();
            }
            // Called even when textData is null, so a removed handler also drops the old
            // observation. Updates arrive only once the binding has a lifecycle owner.
            updateLiveDataRegistration(0, textData);

            if (textData != null) {
                textDataGetValue = textData.getValue();
            }
        }

        if ((dirtyFlags & 8) != 0) {
            phoneText.setOnClickListener(clickListener);
            titleText.setOnClickListener(secondaryClickListener);
        }

        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(nameText, textDataGetValue);
        }
    }

    @Override
    public final void onViewClicked(int viewId, View callbackArg_0) {
        boolean presenterJavaLangObjectNull;
        switch (viewId) {
            // Opens the body value as a URL. Nothing happens if the handler or its body LiveData
            // is null, but a null value held inside the LiveData is still passed on.
            case 1: {
                VendorTeamDialogViewModel presenter = vendorTeamPresenter;
                presenterJavaLangObjectNull = false;
                LiveData<String> presenterBody = null;
                String presenterBodyValue = null;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenterBody = presenter.getBody();

                    if ((presenterBody) != (null)) {
                        presenterBodyValue = presenterBody.getValue();
                        presenter.openUrl(presenterBodyValue);
                    }
                }
                break;
            }
            // Asks the handler to show its dialog, if a handler is set.
            case 2: {
                VendorTeamDialogViewModel presenter = vendorTeamPresenter;
                presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showDialog();
                }
                break;
            }
        }
    }

}
