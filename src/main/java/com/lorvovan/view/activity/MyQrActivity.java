/*
 * Shows the merchant's payment QR code and name, and turns incoming trade notifications into a
 * pay-result screen. onCreate binds the views and sets up both presenters. It then draws the
 * merchant from the cached Mch, or asks MchInfoPresenter for it, and refreshMch draws it when it
 * arrives. Trades arrive as WebSocket messages in onMessageBack, or, when IS_USE_WEBSOCKET is
 * false, through a handler loop that calls tradePull and gets its result in refreshTrade. Both
 * paths acknowledge the trade number before opening the result activity, and onDestroy tears down
 * the pull presenter and closes the shared socket.
 */
package com.lorvovan.view.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.presenter.settings.MchInfoPresenter;
import com.lorvovan.presenter.settings.TradePullPresenter;
import com.lorvovan.utils.MyWebJavaSocket;
import com.lorvovan.utils.QRUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQrActivity extends BaseActivity implements MchInfoPresenter.IMchInfoInterface,TradePullPresenter.ITradePullInterface,MyWebJavaSocket.Monitor {
    @BindView(R.id.ivAppQR)
    SimpleDraweeView ivAppQR;
    @BindView(R.id.mchName)
    TextView mchName;
    @BindView(R.id.fanzheLayout)
    LinearLayout fanzheLayout;

    private MchInfoPresenter mchInfoPresenter;
    private TradePullPresenter tradePullPresenter;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * MyRunnable runs on that thread and may touch views.
     */
    private Handler handler = new Handler();
    private MyRunnable mRunnable = new MyRunnable();

    /**
     * Chooses the trade source. When true, onCreate registers this activity as the socket monitor
     * and onDestroy closes the socket. When false, onResume starts the timed pull loop instead.
     */
    private boolean IS_USE_WEBSOCKET = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come before initPageContent and initMch, because both dereference the bound
        // views.
        ButterKnife.bind(MyQrActivity.this);

        initPageContent();
        mchInfoPresenter = new MchInfoPresenter();
        mchInfoPresenter.setView(this);
        tradePullPresenter = new TradePullPresenter();
        tradePullPresenter.setView(this);
        // A cached merchant skips the network round trip; when it is null, the presenter fetches
        // it and refreshMch renders it later.
        Mch mch = App.getBusinessContractor().getMch();
        if(mch != null){
            initMch(mch);
        }else{
            getShopInfo();
        }

        if(IS_USE_WEBSOCKET){
            MyWebJavaSocket.getInstance().createWebSocket(this);
        }
    }

    private void getShopInfo(){
        mchInfoPresenter.getMch();
    }

    private void initMch(Mch mchInfo){
        String codeUrl = mchInfo.getQrCodeContent();
        // Encodes the merchant's QR content into a 200 x 200 bitmap. The same bitmap instance is
        // both displayed and, on a long press, saved to the gallery.
        final Bitmap bitmap = QRUtils.createQRCodeBitmap(codeUrl, 200, 200);
        ivAppQR.setImageBitmap(bitmap);
        mchName.setText(mchInfo.getName());

        ivAppQR.setOnLongClickListener((View v) -> {
            showMessage(QRUtils.saveImageToGallery(MyQrActivity.this,bitmap) ? "已保存" : "保存失败");
            // Returning true consumes the long press, so no click event follows it.
            return true;
        });
        // Only a non-null value of exactly 1 shows the layout; null, 0 or any other value hides
        // it.
        if(mchInfo.getIsFanzhe() != null){
            if(mchInfo.getIsFanzhe() == 1){
                fanzheLayout.setVisibility(View.VISIBLE);
            }else{
                fanzheLayout.setVisibility(View.GONE);
            }
        }else{
            fanzheLayout.setVisibility(View.GONE);
        }
    }

    public void closePage(View view){
        finish();
    }

    private void initPageContent() {
        Resources resources = getResources();
        final Drawable placeHolderColor = resources.getDrawable(R.drawable.place_holder);
        // The placeholder stays visible until an image is set, and both the placeholder and the
        // real image use CENTER_CROP.
        ivAppQR.getHierarchy().setPlaceholderImage(placeHolderColor, ScalingUtils.ScaleType.CENTER_CROP);
        ivAppQR.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    @Override
    public void refreshMch(MchAccountModel model) {
        if(model!=null){
            initMch(model.mch);
        }
    }

    @Override
    public void getShopInfoFail() {

    }

    @Override
    public void refreshTrade(TradeModel tradeModel) {
        if(tradeModel!=null){
            // The trade number is acknowledged before the result screen opens, with 1 and null
            // passed as the remaining arguments.
            tradePullPresenter.tradePullAck(tradeModel.getTranNo());
            UINavgation.starPayResultActivity(MyQrActivity.this,1,tradeModel,null);
        }
    }

    @Override
    public void onMessageBack(String buffer) {
        if(buffer!=null){
            try {
                // Expects a payload shaped like {"data":{"merchTransaction":{...}}}. A missing or
                // non-object key throws JSONException, which is only printed, so that message is
                // dropped. Gson then maps the inner object onto TradeModel.
                JSONObject obj = new JSONObject(buffer);
                JSONObject objData = obj.getJSONObject("data");
                JSONObject item = objData.getJSONObject("merchTransaction");
                String json = String.valueOf(item);
                Gson gson = new Gson();
                TradeModel billModel = gson.fromJson(json, TradeModel.class);
                if(billModel!=null){
                    tradePullPresenter.tradePullAck(billModel.getTranNo());
                    UINavgation.starPayResultActivity(MyQrActivity.this,1,billModel,null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class MyRunnable implements Runnable {

        public void run() {
            tradePullPresenter.tradePull();
            // The runnable reschedules itself, so after the first run the pull repeats every 15 s
            // until onPause removes the callback.
            handler.postDelayed(this, 15000);// 间隔15秒
        }
    }

    @Override
    public void onBindSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!IS_USE_WEBSOCKET){
            // The first pull happens 3 s after each resume. Because onPause cancels it, pulling
            // stops while the activity is not in the foreground.
            handler.postDelayed(mRunnable, 3000);//进入Activity就启动线程，间隔3秒
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // removeCallbacks has no effect when nothing was posted, as in socket mode.
        handler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tradePullPresenter != null)
            tradePullPresenter.destroy();
        if(IS_USE_WEBSOCKET){
            MyWebJavaSocket.getInstance().close();
        }
    }
}
