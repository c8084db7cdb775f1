/*
 * Binds a note row whose LinearLayout root holds an EditText for input and a TextView label. The
 * binding is built by bind from an existing view or by inflate from the checklistNote layout.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.LayoutIds;

public final class ChecklistNoteBinding implements ViewBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final LinearLayout root;

    public ChecklistNoteBinding(@NonNull LinearLayout root, @NonNull EditText inputText, @NonNull TextView labelText) {
        this.root = root;
        this.inputText = inputText;
        this.labelText = labelText;
    }

    @NonNull
    public static ChecklistNoteBinding bind(@NonNull View root) {
        int id = net.wellavik.planner.multi.checklist.ViewIds.inputText;
        EditText inputText = (EditText) ViewBindings.findChildViewById(root, id);
        if (inputText != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.noteLabel;
            TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelText != null) {
                // Constructor order is root, inputText, labelText, which matches the lookup order
                // rather than the order the fields are declared in.
                return new ChecklistNoteBinding((LinearLayout) root, inputText, labelText);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChecklistNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checklistNote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
