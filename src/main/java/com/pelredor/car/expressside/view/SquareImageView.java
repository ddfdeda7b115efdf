/*
 * Image view that is always as tall as it is wide: onMeasure passes the width spec for both
 * dimensions, so the height follows whatever width the parent allows.
 */
package com.pelredor.car.expressside.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set to same value to maintain square aspect ratio
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
