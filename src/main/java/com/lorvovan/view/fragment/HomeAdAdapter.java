/*
 * Feeds a ViewPager banner carousel from a private list of TopEventImage entries. instantiateItem
 * builds a fresh Fresco image view for each page, loads the banner into it and wires its click to
 * openAction. openAction opens web actions in CommonWebViewActivity and hands every other action
 * to MainActivity.parseAction. Each page view is also the object the pager tracks, and
 * getItemPosition forces every page to be rebuilt when the data changes.
 */
package com.lorvovan.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvovan.R;
import com.lorvovan.domain.model.ytcard.TopEventImage;
import com.lorvovan.utils.fresco.FrescoUtils;
import com.lorvovan.view.activity.CommonWebViewActivity;
import com.lorvovan.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图: 每页一张 banner 图, 点击打开它的 action。
 */
public class HomeAdAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<TopEventImage> data = new ArrayList<>();

    public HomeAdAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list empties the carousel.
     */
    public void setData(List<TopEventImage> list) {
        // setData does not notify the pager; the caller has to call notifyDataSetChanged
        // afterwards for the new images to show.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final TopEventImage image = data.get(position);
        // A new view is made for every page instead of reusing one, since the pager removes it
        // again in destroyItem.
        SimpleDraweeView view = new SimpleDraweeView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.getHierarchy().setPlaceholderImage(activity.getResources().getDrawable(R.drawable.place_holder), ScalingUtils.ScaleType.CENTER_CROP);
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        FrescoUtils.displayImage(image.getBanner(), view);
        view.setOnClickListener(v -> openAction(image));
        container.addView(view);
        // Returning the view itself lets isViewFromObject match pages by identity and lets
        // destroyItem cast the object back to View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Lets notifyDataSetChanged rebuild the pages after setData.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * A web address opens in the app's web view under the banner's title; any other action goes
     * the way a push action does (MainActivity.parseAction). An empty action does nothing.
     */
    private void openAction(TopEventImage image) {
        String action = image.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent();
        // Any action beginning with http, https ones included, opens in the web view.
        if (action.startsWith("http")) {
            intent.setClass(activity, CommonWebViewActivity.class);
            intent.putExtra(CommonWebViewActivity.KEY_URL, action);
            intent.putExtra(CommonWebViewActivity.KEY_TITLE, image.getTitle());
            activity.startActivity(intent);
        } else {
            intent.putExtra(MainActivity.PUSH_ACTION, action);
            MainActivity.parseAction(activity, intent);
        }
    }
}
