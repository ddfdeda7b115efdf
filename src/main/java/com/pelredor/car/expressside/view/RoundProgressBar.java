/*
 * Draws a ring progress indicator: a light-gray full circle, a colored arc sweeping clockwise from
 * twelve o'clock in proportion to progress, and the percentage centered inside. setProgress stores
 * the value and invalidates, and onDraw recomputes all geometry from the current size and density
 * on every pass, reusing one Paint and one RectF.
 */
package com.pelredor.car.expressside.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比（进度 0-100）
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Not clamped: values above 100 draw a full ring with text such as "120%", and negative values
     * sweep counter-clockwise.
     */
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // The ring is 4 dp thick whatever the screen density.
        float stroke = 4 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centered on its path, so subtracting half of it keeps the ring inside the
        // view; e.g. 100x80 px at density 2 gives stroke 8 and radius 40 - 4 = 36.
        float radius = Math.min(cx, cy) - stroke / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(Color.parseColor("#3F51B5"));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees to three o'clock,
        // computed in float so nothing truncates.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // The text is filled, so the stroke style and width left from the ring must be reset
        // first.
        paint.setStrokeWidth(0);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so shifting the baseline by minus half of descent + ascent centers
        // the glyphs vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
