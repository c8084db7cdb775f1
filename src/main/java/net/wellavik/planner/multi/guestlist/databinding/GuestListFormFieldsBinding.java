/*
 * Gives typed access to the guest-list form-field layout: three form labels, a form switcher, a
 * frame container, a text input, an auto-complete field, a plain label and an emoji text. bind is
 * the only factory here, so callers inflate the layout elsewhere and pass its root, which must be
 * a LinearLayout. Lookups run in a fixed order, and the first absent id aborts with a
 * NullPointerException naming it. Otherwise every found view lands in a final field.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.formlabel.FormLabelView;
import net.wellavik.planner.ui.views.formswitcher.FormSwitcherView;

public final class GuestListFormFieldsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout and returned by getRoot; it is not searched
     * for by id, so it needs none.
     */
    public final LinearLayout root;

    public final FormLabelView formLabelFirst;

    public final FormLabelView formLabelSecond;

    public final FormLabelView formLabelThird;

    public final FormSwitcherView formSwitcher;

    public final FrameLayout formContainer;

    public final TextInputEditText inputEditText;

    public final MaterialAutoCompleteTextView autoCompleteText;

    public final TextView labelText;

    public final EmojiAppCompatTextView emojiText;

    /**
     * Assigns the arguments in order with no null checks; the three FormLabelView parameters map
     * to first, second and third by position, so swapping them at a call site silently swaps the
     * labels.
     */
    public GuestListFormFieldsBinding(LinearLayout linearLayout, FormLabelView formLabelView, FormLabelView formLabelView2, FormLabelView formLabelView3, FormSwitcherView formSwitcherView, FrameLayout frameLayout, TextInputEditText textInputEditText, MaterialAutoCompleteTextView materialAutoCompleteTextView, TextView textView, EmojiAppCompatTextView emojiAppCompatTextView) {
        this.root = linearLayout;
        this.formLabelFirst = formLabelView;
        this.formLabelSecond = formLabelView2;
        this.formLabelThird = formLabelView3;
        this.formSwitcher = formSwitcherView;
        this.formContainer = frameLayout;
        this.inputEditText = textInputEditText;
        this.autoCompleteText = materialAutoCompleteTextView;
        this.labelText = textView;
        this.emojiText = emojiAppCompatTextView;
    }

    /**
     * Searches only below view for each id; if view isn't a ViewGroup, every lookup returns null
     * and the first one, formLabelFirst, is reported. A child whose class differs from the cast
     * type throws ClassCastException before any later id is checked.
     */
    public static GuestListFormFieldsBinding bind(View view) {
        // Holds the id of the lookup in progress; because each step overwrites it before
        // searching, the throw below reports the first missing view, for example
        // GuestlistIds.inputEditText when the five earlier views are present.
        int id = GuestlistIds.formLabelFirst;
        FormLabelView formLabelView = (FormLabelView) ViewBindings.findChildViewById(view, id);
        if (formLabelView != null) {
            id = GuestlistIds.formLabelSecond;
            FormLabelView formLabelView2 = (FormLabelView) ViewBindings.findChildViewById(view, id);
            if (formLabelView2 != null) {
                id = GuestlistIds.formLabelThird;
                FormLabelView formLabelView3 = (FormLabelView) ViewBindings.findChildViewById(view, id);
                if (formLabelView3 != null) {
                    id = GuestlistIds.formSwitcher;
                    FormSwitcherView formSwitcherView = (FormSwitcherView) ViewBindings.findChildViewById(view, id);
                    if (formSwitcherView != null) {
                        id = GuestlistIds.formContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = GuestlistIds.inputEditText;
                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (textInputEditText != null) {
                                id = GuestlistIds.autoCompleteText;
                                MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, id);
                                if (materialAutoCompleteTextView != null) {
                                    id = GuestlistIds.labelText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = GuestlistIds.emojiText;
                                        EmojiAppCompatTextView emojiAppCompatTextView = (EmojiAppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (emojiAppCompatTextView != null) {
                                            // All nine children were found; only now is view cast
                                            // to LinearLayout, so a wrongly typed root is detected
                                            // after the children, not before.
                                            return new GuestListFormFieldsBinding((LinearLayout) view, formLabelView, formLabelView2, formLabelView3, formSwitcherView, frameLayout, textInputEditText, materialAutoCompleteTextView, textView, emojiAppCompatTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
