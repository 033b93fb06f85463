/*
 * Draws a horizontal fill whose width tracks a fraction set from outside: setProgress stores the
 * value and calls invalidate, and the next onDraw paints from the left edge.
 */
package group.com.bonologue.songtrivia.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import group.com.bonologue.songtrivia.R;

/**
 * The quiz's time bar: fills the given share of its width, from the left, in the accent colour.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint();
    /**
     * Defaults to 0, so the bar draws empty until the first setProgress call.
     */
    private float progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.accent));
    }

    /**
     * From 0 (empty) to 1 (full).
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The right edge is width times progress: 0.25 on a 400-pixel view fills 0 to 100, and
        // nothing here clamps the value.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
