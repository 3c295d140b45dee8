/*
 * Shows a three-page welcome pager with a row of dot indicators, and moves on to sign-in when the
 * last page is tapped. initPageContent builds one dot and one page per index into two parallel
 * lists. The adapter serves the prebuilt pages, and the page-change listener repaints the dots
 * from the selected position. jumpToSignInPage records through App that the first visit is over
 * and closes this activity.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.utils.DeviceUtils;
import com.lorvovan.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 初次访问
 */

public class FirstVisitActivity extends BaseActivity {

    @BindView(R.id.llDot)
    LinearLayout llDot;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Number of pages and dots; both lists and the dot loop in onPageSelected rely on this count.
     */
    private static final int VIEW_NUM = 3;
    private static final int SELECTED = R.drawable.shape_circle_black_white;
    private static final int UNSELECTED = R.drawable.shape_circle_white_black;

    private List<View> viewDots;
    private List<View> viewPages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_visit);
        ButterKnife.bind(this);

        initPageContent();
    }

    private void initPageContent() {
        for (int i = 0 ; i < VIEW_NUM ; i++) {
            View viewDot = new View(FirstVisitActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DeviceUtils.dp2px(FirstVisitActivity.this, 15), DeviceUtils.dp2px(FirstVisitActivity.this, 15));
            // Each dot after the first gets dp2px(5) on its left, so neighbours are spaced apart
            // with no gap before the first dot.
            if (i == 0) {
                params.setMargins(0,0,0,0);
            } else {
                params.setMargins(DeviceUtils.dp2px(FirstVisitActivity.this, 5),0,0,0);
            }
            viewDot.setLayoutParams(params);
            // The pager opens on page 0, so only the first dot starts in the selected style.
            if (i == 0) {
                viewDot.setBackgroundResource(SELECTED);
            } else {
                viewDot.setBackgroundResource(UNSELECTED);
            }
            // Both lists are created on the first pass of the loop, sized for VIEW_NUM entries.
            if (viewDots == null) {
                viewDots = new ArrayList<>(VIEW_NUM);
            }
            viewDots.add(viewDot);
            llDot.addView(viewDot);

            final View viewPage = View.inflate(FirstVisitActivity.this, R.layout.item_first_visit, null);
            viewPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (i == 0) {
                // An alpha of 50 out of 255 gives each page a light tint: grey for index 0, green
                // for 1, and blue for index 2.
                viewPage.setBackgroundColor(Color.argb(50, 0, 0, 0));
            } else if (i == 1) {
                viewPage.setBackgroundColor(Color.argb(50, 0, 255, 90));
            } else {
                viewPage.setBackgroundColor(Color.argb(50, 0, 0, 255));
                // Only the last page reacts to taps, so sign-in is reached by paging through to
                // the end.
                viewPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToSignInPage();
                    }
                });
            }
            if (viewPages == null) {
                viewPages = new ArrayList<>(VIEW_NUM);
            }
            viewPages.add(viewPage);
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // the match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built once and reused: this attaches the stored view and destroyItem
                // detaches it, so a page keeps its background and listener when it is loaded
                // again.
                container.addView(viewPages.get(position));
                return viewPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPages.get(position));
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot gets the selected style. For example, moving to position 2 turns
                // dots 0 and 1 unselected and dot 2 selected.
                for (int i = 0 ; i < VIEW_NUM ; i++) {
                    if (i == position) {
                        viewDots.get(i).setBackgroundResource(SELECTED);
                    } else {
                        viewDots.get(i).setBackgroundResource(UNSELECTED);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void jumpToSignInPage() {
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);

        // Sign-in is started first, then the first-visit state is updated through App. finish
        // removes this screen from the back stack, so Back from sign-in does not return to the
        // welcome pages.
        App.saveConfig();
        App.setNotFirstVisit();
        finish();
    }

}
