/*
 * Sizes its text to fit each time it is measured. onMeasure tries sizes from the max downward, one
 * pixel at a time, and fits checks each size by laying the text out in a StaticLayout. Every size
 * is stored in pixels: setMinTextSize and setMaxTextSize convert from sp, and setTextSize records
 * the size it is given as the max. Changing the text or either bound requests a new layout, so the
 * next measure fits the text again.
 */
package group.com.bonologue.songtrivia.ui.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, between its min and max sizes, until the text fits its width,
 * its height and its max lines. The size it is given (in the layout or by setTextSize) is the max.
 */
public class AutoResizeTextView extends TextView {
    private float minTextSize;
    private float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout attributes, in pixels, becomes the max; the min defaults to 8
        // sp.
        maxTextSize = getTextSize();
        minTextSize = sp(8);
    }

    /** In sp, like setTextSize(float). */
    public void setMinTextSize(float size) {
        minTextSize = sp(size);
        requestLayout();
    }

    /** In sp, like setTextSize(float). */
    public void setMaxTextSize(float size) {
        maxTextSize = sp(size);
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // TextView's own setTextSize(float) goes through this method with sp, so every way of
        // setting the size resets the max.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        // The super call is used so that this override does not run again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // A TextView of fixed size does not measure itself again for new text: fit it anyway.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // With no height limit, height is 0 and only the width and the line count are checked.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Without a width there is nothing to fit, so the current size stays.
        if (width > 0) {
            float size = maxTextSize;
            // One pixel at a time down to the min size, which is kept even if the text still
            // does not fit.
            while (size > minTextSize && !fits(size, width, height)) {
                // Example: with a max of 48 px and a min of 21.5 px, the sizes 48, 47 and so on
                // are tried down to 22. If 22 still does not fit, size becomes 21 and the loop
                // ends.
                size--;
            }
            // In the example above, Math.max turns 21 back into 21.5. The super call keeps
            // maxTextSize from being overwritten.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean fits(float size, int width, int height) {
        // The paint is copied so that trying a size never changes the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount() <= getMaxLines() && (height <= 0 || layout.getHeight() <= height);
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }
}
