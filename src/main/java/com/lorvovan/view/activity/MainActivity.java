/*
 * Home screen with a three-tab bar whose tabs carry types 1, 2 and 3, matched to fragments tagged
 * "fragment" plus the type. Selecting a tab shows its fragment, adding it on first use, and
 * unselecting a tab hides it, so tab fragments stay in the container. Push intents, both at
 * creation and in onNewIntent, are forwarded through parseAction. A version check and status
 * checks of the JalraRix managers run at start-up.
 */
package com.lorvovan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.push.PushUtils;
import com.lorvovan.utils.VersionUpdateUtils;
import com.lorvovan.view.base.BaseFragment;
import com.lorvovan.view.base.BasePushActivity;
import com.lorvovan.view.fragment.HomeFragment;
import com.lorvovan.view.fragment.TradeListFragment;
import com.lorvovan.view.fragment.YTMineFragment;
import com.lorvovan.view.widget.CustomTabNavgation;
import com.lorvovan.view.widget.CustomTabNavgationItem;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.manger.JalraRixOldPrintManger;
import com.lorvovan.jalrarix.manger.JalraRixOldScanManger;
import com.lorvovan.jalrarix.manger.JalraRixPrintManger;
import com.lorvovan.jalrarix.manger.JalraRixScanManger;

public class MainActivity extends BasePushActivity implements CustomTabNavgation.OnTabChangeListener {

    @BindView(R.id.customTab)
    CustomTabNavgation customTab;

    CustomTabNavgationItem homeItem;

    CustomTabNavgationItem tradeItem;

    CustomTabNavgationItem mineItem;

    /**
     * True until the first showFragment call after a fresh start, which forces that call to add a
     * new fragment.
     */
    boolean isRestart = false;

    VersionUpdateUtils updateUtils;

    /**
     * Intent extra key whose value, when present, is a URI string to open.
     */
    public static final String PUSH_ACTION = "push_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ButterKnife.bind(this);
        PushUtils.init();
        initTabView();
        // Set after the tabs are built and before the home tab is selected, so the first fragment
        // shown is newly added. A recreated activity reuses the fragments restored with it.
        isRestart = savedInstanceState == null;
        updateUtils = new VersionUpdateUtils(this);
        updateUtils.check();
        // The click goes through the tab listener, so the home fragment is created by showFragment
        // rather than here.
        homeItem.getRadioButton().performClick();
        parseAction(this, getIntent());



        JalraRixManger.getInstance(this).checkCoreStatus();
        JalraRixManger.getInstance(this).checkCoreStatus2();

        Log.e("mCore", "  mCore");

        // These lines only log each manager's capability flag; nothing here acts on the result.
        Log.e("mCore", "  jalraRixPrintManger  " + JalraRixPrintManger.getInstance(this).isCanPrint());
        Log.e("mCore", "  jalraRixScanManger  " + JalraRixScanManger.getInstance(this).isCanScan());

        Log.e("mCore", "  jalraRixOldPrintManger  " + JalraRixOldPrintManger.getInstance(this).isCanPrint());
        Log.e("mCore", "  JalraRixOldScanManger  " + JalraRixOldScanManger.getInstance(this).isCanScan());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseAction(this, intent);
    }

    /**
     * Static so that other components can forward an intent's push extra the same way; an empty or
     * absent extra does nothing.
     */
    public static void parseAction(Context context, Intent intent){
        String action = intent.getStringExtra(PUSH_ACTION);
        if (!TextUtils.isEmpty(action)){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
            // The browsable category, together with the cleared component and selector, limits the
            // launch to activities that accept browsable VIEW intents for this URI.
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setComponent(null);
            i.setSelector(null);
            context.startActivity(i);
        }
    }

    private void initTabView() {
        customTab.setOnTabChangeListener(this);
        // The third argument is the tab type later passed to onTabSelected and getTagById; for
        // example, 2 gives the tag "fragment2".
        homeItem = customTab.addItem(getString(R.string.painted_eggshell), R.drawable.ic_eggshell, 1);
        tradeItem = customTab.addItem("交易记录", R.drawable.ic_shop_selector, 2);
        mineItem = customTab.addItem(getString(R.string.mine), R.drawable.ic_mine, 3);
    }

    /**
     * Switches to the trade tab by simulating a click, so the usual select and unselect callbacks
     * run.
     */
    public void onCheckMoney(View view) {
        tradeItem.getRadioButton().performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls dismiss on the version checker created in onCreate, so onCreate must have run
        // first.
        updateUtils.dismiss();
    }

    @Override
    public void onTabSelected(int type) {
        showFragment(type);
    }

    @Override
    public void onTabUnSelected(int type) {
        String unCheckFragmentTag = getTagById(type);
        // A tab that was never shown has no fragment yet, so there is nothing to hide.
        BaseFragment unCheckFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(unCheckFragmentTag);
        if (null != unCheckFragment) {
            getSupportFragmentManager().beginTransaction().hide(unCheckFragment).commit();
        }
    }

    private void showFragment(int type) {
        String tag = getTagById(type);
        BaseFragment mainFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        // Example: selecting tab 3 a second time finds "fragment3" and just shows it. The first
        // time, or right after a fresh start, a YTMineFragment is added under that tag.
        if (null != mainFragment && !isRestart) {
            mActivityTag = tag;
            getSupportFragmentManager().beginTransaction().show(mainFragment).commitAllowingStateLoss();
        } else {
            isRestart = false;
            BaseFragment newFragment = null;
            switch (type) {
                case 1:
                    newFragment = new HomeFragment();
                    break;
                case 2:
                    newFragment = new TradeListFragment();
                    break;
                case 3:
                    newFragment = new YTMineFragment();
                    break;
                default:
                    break;
            }
            // mActivityTag is set to the tag of the visible fragment in both branches.
            mActivityTag = tag;
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, newFragment, tag).commitAllowingStateLoss();
        }
    }

    private String getTagById(int type) {
        return "fragment" + type;
    }
}
