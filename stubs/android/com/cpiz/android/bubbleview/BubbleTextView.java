// Stand-in for the bubble text view (com.cpiz.android.bubbleview, served by no registry): a text view drawn on a
// rounded bubble unless the layout gives it a background of its own.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(Color.WHITE);
            bubble.setStroke((int) density, Color.LTGRAY);
            bubble.setCornerRadius(12 * density);
            setBackground(bubble);
            int padding = (int) (8 * density);
            setPadding(padding, padding, padding, padding);
        }
    }
}
