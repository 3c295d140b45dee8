/*
 * Contract for a page indicator attached to a ViewPager that also receives the pager's page-change
 * callbacks and can be moved to an item or refreshed.
 */
package com.lorvovan.view.widget.banner;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();
}
