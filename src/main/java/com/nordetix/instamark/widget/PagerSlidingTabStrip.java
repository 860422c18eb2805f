/*
 * Builds one text tab per adapter page, then draws a thin line across the bottom and a thicker
 * indicator that slides between tabs as the pager scrolls. setViewPager puts an inner listener on
 * the pager. That listener stores the scroll position and offset that onDraw reads, then passes
 * each event on to the listener from setOnPageChangeListener. Text size and expand mode are read
 * only while setViewPager builds the tabs, so they must be set before it.
 */
package com.nordetix.instamark.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab for each page title of the pager. A tap on a tab selects its page, and a line under the
 * current tab follows the pager. The pager's page events are handed on to the listener given by
 * setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private final Paint underlinePaint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int indicatorHeight;
    private int underlineHeight;
    private int textSize;
    private boolean shouldExpand;
    /**
     * With currentOffset, these hold the tab the indicator starts at and how far, from 0 to 1, it
     * has moved toward the next tab; the page listener writes them and onDraw reads them.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default when it has nothing of its own to draw; without
        // this the underline and indicator never appear.
        setWillNotDraw(false);
        underlinePaint.setColor(Color.LTGRAY);
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /**
     * The pager must already have an adapter, and a second call rebuilds the tabs from scratch.
     */
    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        // This replaces any listener already on the pager, so other code gets page events through
        // setOnPageChangeListener.
        viewPager.setOnPageChangeListener(new PageListener());
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = viewPager.getCurrentItem();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // pager is read at click time, so the tap goes to the pager from the latest
                // setViewPager.
                pager.setCurrentItem(position);
            }
        });
        // Expand mode gives each tab width 0 and weight 1, which splits the strip evenly;
        // otherwise each tab is as wide as its text.
        addView(tab, shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        canvas.drawRect(0, height - underlineHeight, getWidth(), height, underlinePaint);
        // This also covers the strip before setViewPager or with an empty adapter, where position
        // 0 has no child.
        if (currentPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Both edges move linearly toward the next tab's edges. For a tab spanning 0 to 100, a
        // next tab spanning 100 to 180 and an offset of 0.25, left becomes 25 and right becomes
        // 120. The last tab has no next, so it is drawn where it stands.
        if (currentOffset > 0f && currentPosition < getChildCount() - 1) {
            View next = getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        public void onPageSelected(int position) {
            currentPosition = position;
            // A settled page has no offset, so the indicator sits exactly under the selected tab.
            currentOffset = 0f;
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
