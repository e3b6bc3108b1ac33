/*
 * Stand-in for the LoopingViewPager library, which no registry here serves: a ViewPager that, with
 * an infinite LoopingPagerAdapter, goes on from the last page to the first and back by landing on
 * the adapter's copy of the page and then jumping to the page itself; it reports the page in list
 * positions to an indicator listener, and scrolls on by itself while auto scroll is resumed.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    /**
     * The interval is fixed here, while the library reads it from an XML attribute.
     */
    private static final long AUTO_SCROLL_INTERVAL = 5000;
    private IndicatorPageChangeListener indicatorPageChangeListener;

    public interface IndicatorPageChangeListener {

        /** The page at selectingPosition is coming in from the right by progress, 0 to 1. */
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onIndicatorProgress(adapter().getListPosition(position + 1), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onIndicatorPageChange(adapter().getListPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || !adapter().isInfinite) {
                    return;
                }
                int last = adapter().getCount() - 1;
                if (getCurrentItem() == 0) {
                    setCurrentItem(last - 1, false);
                } else if (getCurrentItem() == last) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    private LoopingPagerAdapter<?> adapter() {
        return (LoopingPagerAdapter<?>) getAdapter();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter().isInfinite) {
            setCurrentItem(1, false);
        }
    }

    public int getIndicatorCount() {
        return adapter().getListCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        indicatorPageChangeListener = listener;
    }

    public void pauseAutoScroll() {
        removeCallbacks(autoScroll);
    }

    public void resumeAutoScroll() {
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, AUTO_SCROLL_INTERVAL);
    }
}
