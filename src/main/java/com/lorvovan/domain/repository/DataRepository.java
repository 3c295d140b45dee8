package com.lorvovan.domain.repository;

import com.lorvovan.domain.interactor.shop.AddSubCase;
import com.lorvovan.domain.interactor.shop.BindPhoneUseCase;
import com.lorvovan.domain.interactor.shop.BlanceUseCase;
import com.lorvovan.domain.interactor.shop.CardUseCase;
import com.lorvovan.domain.interactor.shop.DiscountUseCase;
import com.lorvovan.domain.interactor.shop.FeedbackUseCase;
import com.lorvovan.domain.interactor.shop.GetTransactionList;
import com.lorvovan.domain.interactor.shop.ModifySubCase;
import com.lorvovan.domain.interactor.shop.PayCouponOrderUseCase;
import com.lorvovan.domain.interactor.shop.PayOrderUseCase;
import com.lorvovan.domain.interactor.shop.PayUseCase;
import com.lorvovan.domain.interactor.shop.ResetAccountUseCase;
import com.lorvovan.domain.interactor.shop.ResetPwdUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsForChangePhoneUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsUseCase;
import com.lorvovan.domain.interactor.shop.SettingsUseCase;
import com.lorvovan.domain.interactor.shop.SignCase;
import com.lorvovan.domain.interactor.shop.VerifyPhoneUseCase;
import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.Blance;
import com.lorvovan.domain.model.DeviceInfoModel;
import com.lorvovan.domain.model.RefundConfig;
import com.lorvovan.domain.model.SmsKey;
import com.lorvovan.domain.model.TradeList;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.Version;
import com.lorvovan.domain.model.feedbackmessage.FeedbackMessage;
import com.lorvovan.domain.model.group.DiscountWapper;
import com.lorvovan.domain.model.group.LoginModel;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.domain.model.group.PayOrderModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.Permissions;
import com.lorvovan.domain.model.ytcard.SignModel;
import com.lorvovan.domain.model.ytcard.SubAccounts;
import com.lorvovan.domain.model.ytcard.SubUser;
import com.lorvovan.domain.model.ytcard.TopEventImage;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface of data repository
 */

public interface DataRepository {
    /**
     * 用户登录
     * @param mchId
     * @param password
     * @return
     */
    Observable<LoginModel> signIn(String mchId,String password);

    /**
     * 获取bill
     * @param billDate
     * @param terminalNo
     * @return
     */
    Observable<Bill> bill(String billDate, String terminalNo);

    /**
     * 商户账户主体信息
     * @param token
     * @param sn
     * @return
     */
    Observable<MchAccountModel> getShopInfo(String token, String sn);

    /**
     * 获取轮播图列表
     * @return
     */
    Observable<List<TopEventImage>> getCarouselList();

    /**
     * 刷卡签到
     * @param request
     * @return
     */
    Observable<SignModel> sign(SignCase.Request request);

    /**
     * 获得退款配置
     * @return
     */
    Observable<RefundConfig> refundConfig();


    /**
     * 根据父账号获取子账户列表
     * @param mchid
     * @return
     */
    Observable<SubAccounts> getSubAccounts(String mchid);


    /**
     * 重置子账户
     * @param request
     * @return
     */
    Observable<SubUser> resetSub(ResetAccountUseCase.ResetSubUerRequest request);

    /**
     * 修改子账户
     * @param request
     * @return
     */
    Observable<SubUser> modifyUser(ModifySubCase.ModifyRequest request);

    /**
     * 新增子账户
     * @param request
     * @return
     */
    Observable<SubUser> addSub(AddSubCase.AddSubRequest request);


    /**
     * mch登出
     * @param token
     * @return
     */
    Observable<Integer> logout(String token);

    /**
     * 重置密码
     * @return
     */
    Observable<String> resetPwd(ResetPwdUseCase.ResetPwdRequest request);

    /**
     * 商户设置
     * @param request
     * @return
     */
    Observable<Mch> settings(SettingsUseCase.SettingsRequest request);

    /**
     * 上报设备信息
     * @param token
     * @return
     */
    Observable<Integer> reportDevices(String token, DeviceInfoModel deviceInfo);

    /**
     * Takes no parameters, unlike most calls here. The result comes through an Observable like
     * every other request.
     */
    Observable<Version> getLastVersion();

    /**
     * 提交反馈
     * @param request
     * @return
     */
    Observable<FeedbackMessage> feedback(FeedbackUseCase.FeedbackRequest request);

    /**
     * 发送短信验证码
     * @param params
     * @return
     */
    Observable<SmsKey> smsSend(SendSmsUseCase.Params params);

    /**
     * 发送短信验证码
     * @param params
     * @return
     */
    Observable<String> smsSendForChangePhone(SendSmsForChangePhoneUseCase.Params params);


    /**
     * 校验手机
     * @param params
     * @return
     */
    Observable<String> verifyPhone(VerifyPhoneUseCase.Params params);


    /**
     * 绑定手机
     * @param params
     * @return
     */
    Observable<String> bindPhone(BindPhoneUseCase.Params params);

    /**
     * 上传图片
     * @param filePath
     * @return
     */
    Observable<String> uploadFile(String filePath);

    /**
     * 交易流水
     * @param params
     */
    Observable<TradeList> getTransactionList(GetTransactionList.Params params);

    /**
     * 交易流水一次
     * @return
     */
    Observable<TradeModel> transactionPull();

    /**
     * 交易流水回执
     * @param tranNo
     * @return
     */
    Observable<String> transactionPullAck(String tranNo);

    /**
     * 支付
     */
    Observable<TradeModel> pay(PayUseCase.PayRequest request);

    /**
     * 根据订单号获取交易明细
     * @param tranNo
     */
    Observable<TradeModel> tradeDetail(String tranNo);

    /**
     * 退款
     * @param tradeNo
     * @param reason
     * @param certifNo
     * @param terminalNo
     * @param refundAmt
     * @param type
     */
    Observable<TradeModel> refund(String tradeNo,String reason,String certifNo, String terminalNo, String refundAmt, String type);

    /**
     * 获取子账号所有权限
     * @return
     */
   Observable<Permissions> allPermission();


    /**
     * 通用支付赢赏下单接口(会员赢赏)
     */
    Observable<PayOrderModel> payOrder(PayOrderUseCase.PayOrderRequest request);

    /**
     * 通用支付赢赏下单接口(商家赢赏)
     */
    Observable<PayOrderModel> payCouponOrder(PayCouponOrderUseCase.PayOrderRequest request);


    /**
     * 优惠券
     */
    Observable<DiscountWapper> discountDetail(DiscountUseCase.PayCodeRequest request);

    /**
     * 交易流水
     * @param serial
     */
    Observable<TradeList> payTradeList(String serial);

    /**
     * 刷卡设置密码
     * @param request
     * @return
     */
    Observable<PayOrderModel> payOrderPassword(CardUseCase.CardRequest request);

    /**
     * 会员卡余额
     * @param request
     * @return
     */
    Observable<Blance> blance(BlanceUseCase.BlanceRequest request);

    /**
     * bill搜索
     * @param serial
     * @return
     */
    Observable<Bill> getSignBill(String serial);

    /**
     * This is the only member that returns nothing and is not an Observable, so it takes effect
     * when called, not when a request is subscribed. Headers are added as key and value pairs.
     * What happens when the same key is added twice depends on the implementation.
     */
    void addHeader(String key, String value);
}
