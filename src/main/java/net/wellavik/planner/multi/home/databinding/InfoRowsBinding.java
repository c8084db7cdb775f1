/*
 * Binds thirteen views, four LinearLayout rows and nine TextViews, under a ConstraintLayout root,
 * starting from a root view that has already been inflated. bind looks up the children in a fixed
 * order and throws as soon as one is missing, using missingId to build the message, so each
 * failure names the first id not found. A successful call passes the views to the constructor in
 * the same order and returns a binding with no null fields.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.ViewIds;

public final class InfoRowsBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Field declaration order is unrelated to lookup or constructor order. The fourth group has
     * two value fields besides its title, valueFour and valueFourText, found under separate ids.
     */
    public final TextView titleOne;
    public final LinearLayout rowThree;
    public final TextView titleTwo;
    public final LinearLayout rowOne;
    public final TextView valueThree;
    public final TextView valueTwo;
    public final TextView valueFour;
    public final LinearLayout rowFour;
    public final TextView titleFour;
    public final TextView valueFourText;
    public final LinearLayout rowTwo;
    public final TextView titleThree;

    public final TextView valueOne;

    /**
     * Parameters follow bind's lookup order, which is not uniform across rows: titleThree comes
     * before rowThree, and valueFour before rowFour. Since nine parameters are TextView, a
     * positional swap compiles and binds the wrong views.
     */
    public InfoRowsBinding(
            ConstraintLayout root,
            LinearLayout rowOne,
            TextView titleOne,
            TextView valueOne,
            LinearLayout rowTwo,
            TextView titleTwo,
            TextView valueTwo,
            TextView titleThree,
            LinearLayout rowThree,
            TextView valueThree,
            TextView valueFour,
            LinearLayout rowFour,
            TextView titleFour,
            TextView valueFourText) {
        this.root = root;
        this.rowOne = rowOne;
        this.titleOne = titleOne;
        this.valueOne = valueOne;
        this.rowTwo = rowTwo;
        this.titleTwo = titleTwo;
        this.valueTwo = valueTwo;
        this.titleThree = titleThree;
        this.rowThree = rowThree;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.rowFour = rowFour;

        this.titleFour = titleFour;
        this.valueFourText = valueFourText;
    }

    public static InfoRowsBinding bind(View root) {
        // id is overwritten before each lookup and read by missingId only on failure, so it always
        // names the view just looked up.
        int id;

        id = ViewIds.rowOne;
        LinearLayout rowOne = ViewBindings.findChildViewById(root, id);
        // Each check throws immediately instead of nesting. A missing rowOne, for example, throws
        // before titleOne is looked up.
        if (rowOne == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.titleOne;
        TextView titleOne = ViewBindings.findChildViewById(root, id);
        if (titleOne == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.valueOne;
        TextView valueOne = ViewBindings.findChildViewById(root, id);
        if (valueOne == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.rowTwo;
        LinearLayout rowTwo = ViewBindings.findChildViewById(root, id);
        if (rowTwo == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.titleTwo;
        TextView titleTwo = ViewBindings.findChildViewById(root, id);
        if (titleTwo == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.valueTwo;
        TextView valueTwo = ViewBindings.findChildViewById(root, id);
        if (valueTwo == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.titleThree;
        TextView titleThree = ViewBindings.findChildViewById(root, id);
        if (titleThree == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.rowThree;
        LinearLayout rowThree = ViewBindings.findChildViewById(root, id);
        if (rowThree == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.valueThree;
        TextView valueThree = ViewBindings.findChildViewById(root, id);
        if (valueThree == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.valueFour;
        TextView valueFour = ViewBindings.findChildViewById(root, id);
        if (valueFour == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.rowFour;
        LinearLayout rowFour = ViewBindings.findChildViewById(root, id);
        if (rowFour == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.titleFour;
        TextView titleFour = ViewBindings.findChildViewById(root, id);
        if (titleFour == null) throw new NullPointerException(missingId(root, id));

        id = ViewIds.valueFourText;
        TextView valueFourText = ViewBindings.findChildViewById(root, id);
        if (valueFourText == null) throw new NullPointerException(missingId(root, id));

        // The root is cast to ConstraintLayout only after all thirteen lookups succeed; another
        // root type throws ClassCastException here.
        return new InfoRowsBinding((ConstraintLayout) root, rowOne, titleOne, valueOne, rowTwo,
                titleTwo, valueTwo, titleThree, rowThree, valueThree, valueFour, rowFour,
                titleFour, valueFourText);
    }

    /**
     * Builds the same message text the other bindings build inline. getResourceName throws
     * Resources.NotFoundException for an id the resources don't know, and that exception then
     * propagates instead of the NullPointerException.
     */
    private static String missingId(View view, int id) {
        return "Missing required view with ID: " + view.getResources().getResourceName(id);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
