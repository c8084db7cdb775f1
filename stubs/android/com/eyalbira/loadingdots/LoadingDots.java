// Stand-in for the loading-dots view (com.eyalbira.loadingdots, served by no registry): three dots in a row,
// one lifted at a time in turn while the view is shown.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingDots extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;

    /**
     * Color, dot count, size and timing are fixed here, and attrs go only to View; the library
     * takes these from its own LoadingDots_ layout attributes.
     */
    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        dotSize = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotSize * (2 * DOTS - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (dotSize * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lifted = (int) ((getDrawingTime() / STEP_MS) % DOTS);
        float radius = dotSize / 2;
        float left = (getWidth() - dotSize * (2 * DOTS - 1)) / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            float y = i == lifted ? centerY - radius : centerY + radius / 2;
            canvas.drawCircle(left + radius + i * 2 * dotSize, y, radius, paint);
        }
        if (isShown()) postInvalidateDelayed(STEP_MS);
    }
}
