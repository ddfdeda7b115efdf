// Stand-in for SimpleRatingBar's RotationRatingBar (com.willy.ratingbar, not served by Maven Central): only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Five dots in a row; the rating (0..5, rounded half up) says how many are filled. */
public class RotationRatingBar extends View {

    private static final int STARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRating;

    public RotationRatingBar(Context context) {
        this(context, null);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFB300);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The rating is only clamped to 0..5, with no step size and no rotation animation.
     */
    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(cell * STARS, widthMeasureSpec), resolveSize(cell, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < STARS; i++) {
            // Dots fill whole at each half point, so 2.5 fills three and 2.4 fills two, where the
            // library draws partial stars.
            mPaint.setStyle(i + 0.5f <= mRating ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, radius, mPaint);
        }
    }
}
