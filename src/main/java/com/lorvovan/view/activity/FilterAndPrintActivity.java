/*
 * A screen with two tabs over a ViewPager: the settlement summary and the transaction detail. Each
 * is a fragment chosen by page position, and the tabs take their labels from TITLES.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;

/**
 * 打印: 两页, 结算汇总 (OrderPrint1Fragment) 和签到以来的交易明细 (OrderPrint2Fragment)。
 */
public class FilterAndPrintActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vpPersonManager)
    ViewPager viewPager;

    private static final String[] TITLES = {"结算汇总", "交易明细"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_and_print);
        // Binding must come after setContentView so that the @BindView fields find their views.
        ButterKnife.bind(this);
        ((ActivityTitleView) findViewById(R.id.activity_title)).setTitleText(R.string.filter_and_print_title);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the detail fragment. FragmentPagerAdapter keeps
                // the fragments it has created, so getItem runs only the first time a page is
                // needed.
                return position == 0 ? OrderPrint1Fragment.newInstance() : OrderPrint2Fragment.newInstance();
            }

            @Override
            public int getCount() {
                // The page count comes from TITLES, so adding a title also needs a matching branch
                // in getItem.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // setupWithViewPager builds one tab per page, using the labels from getPageTitle.
        mTabLayout.setupWithViewPager(viewPager);
    }
}
