/*
 * Stands for PageIndicatorView: a dot per page of the linked ViewPager, the current page's dot
 * white. With interactive animation the dot follows the scroll; WORM stretches it towards the next.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF selectedDot = new RectF();
    private ViewPager viewPager;
    private AnimationType animationType;
    private boolean interactiveAnimation;
    private float radius;
    private int selected;
    private float offset;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(6);
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setInteractiveAnimation(boolean interactiveAnimation) {
        this.interactiveAnimation = interactiveAnimation;
    }

    /**
     * radiusDp is in dp.
     */
    public void setRadius(int radiusDp) {
        radius = radiusDp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        selected = viewPager.getCurrentItem();
        requestLayout();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int width = (int) (count == 0 ? 0 : radius * (3 * count - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 3 * radius;
        float top = getPaddingTop();
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < count(); i++) {
            canvas.drawCircle(getPaddingLeft() + radius + i * step, top + radius, radius, paint);
        }
        float left = getPaddingLeft() + selected * step;
        float right = left + 2 * radius;
        if (interactiveAnimation) {
            right += offset * step;
            // Any type other than WORM just slides the dot here, whereas the library draws each
            // animation type its own way.
            if (animationType != AnimationType.WORM) {
                left += offset * step;
            }
        }
        selectedDot.set(left, top, right, top + 2 * radius);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(selectedDot, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (interactiveAnimation) {
            selected = position;
            offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!interactiveAnimation) {
            selected = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
