/*
 * Stand-in for LoopViewPager (not served by any registry): com.ydnew.widget.loopViewPager.LoopViewPager,
 * a ViewPager whose pages go round: past the last page comes the first again, before the first the last.
 * Written from its caller com.lorvovan.view.fragment.HomeFragment (the carousel; it calls setAdapter).
 * With two or more pages the adapter is wrapped so that a copy of the last page stands before the first
 * and a copy of the first after the last; when a swipe settles on a copy, the pager moves without
 * animation to the page it copies. The wrapped adapter is asked for a view on each instantiateItem.
 */
package com.ydnew.widget.loopViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LoopViewPager extends ViewPager {

    private LoopAdapter loopAdapter;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || loopAdapter == null) {
                    return;
                }
                int count = loopAdapter.realCount();
                if (count < 2) {
                    return;
                }
                int item = getCurrentItem();
                if (item == 0) {
                    setCurrentItem(count, false);
                } else if (item == count + 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        showFirstPage();
    }

    /** Moves off the copy of the last page that stands at position 0. */
    private void showFirstPage() {
        if (loopAdapter != null && loopAdapter.realCount() >= 2 && getCurrentItem() == 0) {
            setCurrentItem(1, false);
        }
    }

    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    showFirstPage();
                }
            });
        }

        int realCount() {
            return real.getCount();
        }

        private int toReal(int position) {
            int count = realCount();
            return count < 2 ? position : (position - 1 + count) % count;
        }

        @Override
        public int getCount() {
            int count = realCount();
            return count < 2 ? count : count + 2;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = real.getItemPosition(object);
            return position < 0 || realCount() < 2 ? position : position + 1;
        }
    }
}
