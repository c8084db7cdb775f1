/*
 * Binds the guest form, a LinearLayout root with three dropdowns and four edit fields below it,
 * into typed fields. Callers inflate the layout and pass its root to bind. bind checks seven child
 * IDs in order and constructs the binding only when all are found.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class GuestFormBinding implements ViewBinding {
    public final LinearLayout root;
    public final GPDropDown firstDropDown;

    /**
     * Always the same object as root, since bind passes the cast root view for both parameters.
     */
    public final LinearLayout formLayout;

    public final GPEditText firstEdit;

    public final GPEditText secondEdit;

    public final GPEditText thirdEdit;

    public final GPEditText fourthEdit;

    public final GPDropDown thirdDropDown;

    public final GPDropDown fourthDropDown;

    public GuestFormBinding(LinearLayout root, GPDropDown firstDropDown, LinearLayout formLayout, GPEditText firstEdit, GPEditText secondEdit, GPEditText thirdEdit, GPEditText fourthEdit, GPDropDown thirdDropDown, GPDropDown fourthDropDown) {
        this.root = root;
        this.firstDropDown = firstDropDown;
        this.formLayout = formLayout;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.thirdDropDown = thirdDropDown;
        this.fourthDropDown = fourthDropDown;
    }

    /**
     * findChildViewById is generic here, so results are assigned without explicit casts. A view of
     * the wrong type under one of these IDs still fails with ClassCastException at the assignment.
     */
    public static GuestFormBinding bind(View view) {
        int i = GuestlistIds.firstDropDown;
        GPDropDown firstDropDown = ViewBindings.findChildViewById(view, i);
        if (firstDropDown != null) {
            // The root is cast only after firstDropDown is found. A root that is not a
            // LinearLayout fails here with ClassCastException, whereas a missing firstDropDown
            // leads to the NullPointerException below instead.
            LinearLayout linearLayout = (LinearLayout) view;
            i = GuestlistIds.firstEditText;
            GPEditText firstEdit = ViewBindings.findChildViewById(view, i);
            if (firstEdit != null) {
                i = GuestlistIds.secondEditText;
                GPEditText secondEdit = ViewBindings.findChildViewById(view, i);
                if (secondEdit != null) {
                    i = GuestlistIds.thirdEditText;
                    GPEditText thirdEdit = ViewBindings.findChildViewById(view, i);
                    if (thirdEdit != null) {
                        i = GuestlistIds.fourthEditText;
                        GPEditText fourthEdit = ViewBindings.findChildViewById(view, i);
                        if (fourthEdit != null) {
                            // Example: if every edit field is found but no view has the
                            // thirdDropDown ID, i still holds thirdDropDown when the chain unwinds
                            // and the message names it. fourthDropDown is never searched.
                            i = GuestlistIds.thirdDropDown;
                            GPDropDown thirdDropDown = ViewBindings.findChildViewById(view, i);
                            if (thirdDropDown != null) {
                                i = GuestlistIds.fourthDropDown;
                                GPDropDown fourthDropDown = ViewBindings.findChildViewById(view, i);
                                if (fourthDropDown != null) {
                                    // The same linearLayout reference fills both the root and
                                    // formLayout slots, so the two fields can never point at
                                    // different views.
                                    return new GuestFormBinding(linearLayout, firstDropDown, linearLayout, firstEdit, secondEdit, thirdEdit, fourthEdit, thirdDropDown, fourthDropDown);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
