/*
 * Links two pagers so that scrolling one moves the other by the same fraction of a page. After its
 * own scroll, each pager calls follow on the linked pager. follow jumps to the same page, scrolls
 * to the same offset and runs onPageScrolled for itself. The following flag stops that inner call
 * from passing the scroll back, so two pagers linked to each other do not loop.
 */
package group.com.bonologue.songtrivia.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that scrolls the pager it is linked with along with its own pages, so the linked
 * pager's page transformer runs too. Two pagers may be linked to each other.
 */
public class CustomPager extends ViewPager {
    private CustomPager linkedPager;
    // Set while this pager follows the other one, so it does not scroll it back.
    private boolean following;

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(CustomPager pager) {
        linkedPager = pager;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // While following, this pager does not pass the scroll on to the pager that is driving it.
        if (linkedPager != null && !following) {
            linkedPager.follow(position, offset);
        }
    }

    private void follow(int position, float offset) {
        following = true;
        // Jumps without animation, so only the scrollTo below moves the view.
        if (getCurrentItem() != position) {
            setCurrentItem(position, false);
        }
        int pageWidth = getWidth() + getPageMargin();
        // Example: position 1, offset 0.5, a width of 1000 and a margin of 0 give a scroll to
        // 1500.
        scrollTo(Math.round((position + offset) * pageWidth), 0);
        // Called directly because scrollTo alone does not run the page transformer on this pager.
        onPageScrolled(position, offset, Math.round(offset * pageWidth));
        following = false;
    }
}
