/*
 * Declares the HTTP endpoints as a Retrofit interface. Retrofit generates the implementation, and
 * each method becomes one request whose relative path is resolved against the base URL of the
 * Retrofit instance that creates it. @Body arguments are serialized by that instance's converter,
 * and @Query arguments are appended to the URL as name=value pairs. Every method returns an RxJava
 * Observable, so nothing is sent until it is subscribed, and each new subscription sends the
 * request again. Bodies are the request entities or classes nested in domain use cases.
 */
package com.lorvovan.data.net;

import com.lorvovan.data.entity.reponse_entity.BillResponse;
import com.lorvovan.data.entity.reponse_entity.BlanceResponse;
import com.lorvovan.data.entity.reponse_entity.DiscountResponse;
import com.lorvovan.data.entity.reponse_entity.EventImageListResponse;
import com.lorvovan.data.entity.reponse_entity.LastestSoftwareVersionResponse;
import com.lorvovan.data.entity.reponse_entity.MMSimpleResponse;
import com.lorvovan.data.entity.reponse_entity.MMSingInLoginResponse;
import com.lorvovan.data.entity.reponse_entity.MchAccountResponse;
import com.lorvovan.data.entity.reponse_entity.MchResponse;
import com.lorvovan.data.entity.reponse_entity.MessageResponse;
import com.lorvovan.data.entity.reponse_entity.PayCodeResponse;
import com.lorvovan.data.entity.reponse_entity.PermissionListResponse;
import com.lorvovan.data.entity.reponse_entity.RefundConfigResponse;
import com.lorvovan.data.entity.reponse_entity.SignResponse;
import com.lorvovan.data.entity.reponse_entity.SmsKeyResponse;
import com.lorvovan.data.entity.reponse_entity.SubAccountListResponse;
import com.lorvovan.data.entity.reponse_entity.SubUserResponse;
import com.lorvovan.data.entity.reponse_entity.TradeDetailResponse;
import com.lorvovan.data.entity.reponse_entity.TradeListResponse;
import com.lorvovan.data.entity.request_entity.DeviceInfoRequest;
import com.lorvovan.data.entity.request_entity.MchId;
import com.lorvovan.data.entity.request_entity.PullAckRequest;
import com.lorvovan.data.entity.request_entity.SignInRequest;
import com.lorvovan.data.entity.request_entity.base.MMBaseRequest;
import com.lorvovan.domain.interactor.shop.AddSubCase;
import com.lorvovan.domain.interactor.shop.BindPhoneUseCase;
import com.lorvovan.domain.interactor.shop.BlanceUseCase;
import com.lorvovan.domain.interactor.shop.CardUseCase;
import com.lorvovan.domain.interactor.shop.FeedbackUseCase;
import com.lorvovan.domain.interactor.shop.ModifySubCase;
import com.lorvovan.domain.interactor.shop.PayOrderUseCase;
import com.lorvovan.domain.interactor.shop.PayUseCase;
import com.lorvovan.domain.interactor.shop.RefundUseCase;
import com.lorvovan.domain.interactor.shop.ResetAccountUseCase;
import com.lorvovan.domain.interactor.shop.ResetPwdUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsForChangePhoneUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsUseCase;
import com.lorvovan.domain.interactor.shop.SettingsUseCase;
import com.lorvovan.domain.interactor.shop.VerifyPhoneUseCase;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so they stay relative to the base URL's own path. Adding one would
 * resolve them from the host root instead.
 */
public interface CloudApi {

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("login")
    Observable<MMSingInLoginResponse> signIn(@Body SignInRequest request);

    /**
     * The only payload is the MMBaseRequest token field.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("passport/logout")
    Observable<MMSimpleResponse> logout(@Body MMBaseRequest mmBaseRequest);

    /**
     * The token travels twice: as the token query parameter and in DeviceInfoRequest's own token
     * field. The two are set independently, so both must be filled.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("shop/report/device/shop")
    Observable<MMSimpleResponse> reportDevices(@Query("token") String token,
                                               @Body DeviceInfoRequest deviceInfoRequest);

    @GET("check-update")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<LastestSoftwareVersionResponse> getLastestSoftwareVersion();

    @GET("pay/pos/sign")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<SignResponse> sign(@Query("terminalNo") String sn);


    @GET("index/carousel")
    @Headers("Accept:application/json")
    Observable<EventImageListResponse> getCarouselList();

    /**
     * Retrofit converts each query value to a string, so int pageNo and String pageSize look the
     * same on the wire. For example, pageNo 2 and pageSize "20" give pageNo=2&pageSize=20. A null
     * String argument is left out of the URL.
     */
    @GET("pay/transaction/query")
    @Headers("Accept:application/json")
    Observable<TradeListResponse> getTransaction(
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("pageNo") int pageNo,
            @Query("pageSize") String pageSize,
            @Query("terminalNo") String terminalNo);

    /**
     * Returns the same BillResponse type as getSignBill. The date is sent exactly as given, so the
     * caller owns its format.
     */
    @GET("bill")
    @Headers("Accept:application/json")
    Observable<BillResponse> bill(
            @Query("date") String date,
            @Query("terminalNo") String terminalNo);

    /**
     * Answers with SmsKeyResponse, while smsSendForChangePhone answers with MMSimpleResponse.
     */
    @POST("captcha/sms/send")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<SmsKeyResponse> smsSend(@Body SendSmsUseCase.Params params);

    /**
     * This and the other use-case bodies are serialized from classes nested in domain use cases,
     * so changing their fields changes what the server receives.
     */
    @POST("account/verify/phone")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MMSimpleResponse> verifyPhone(@Body VerifyPhoneUseCase.Params params);

    @POST("account/bind/phone")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MMSimpleResponse> bindPhone(@Body BindPhoneUseCase.Params params);

    @POST("account/send/sms")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MMSimpleResponse> smsSendForChangePhone(@Body SendSmsForChangePhoneUseCase.Params params);

    @POST("system/settings")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MchResponse> settings(@Body SettingsUseCase.SettingsRequest request);

    /**
     * pay, tradeDetail, transactionPull and refund share TradeDetailResponse, so one response type
     * covers payment, lookup, pull and refund results.
     */
    @POST("pay")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<TradeDetailResponse> pay(@Body PayUseCase.PayRequest request);

    @GET("pay/transaction/pull")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<TradeDetailResponse> transactionPull();

    /**
     * Looks a transaction up by tranNo in the query string.
     */
    @GET("pay/transaction/detail")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<TradeDetailResponse> tradeDetail(@Query("tranNo") String tranNo);

    /**
     * Takes the same kind of transaction number as tradeDetail, but wrapped in a PullAckRequest
     * body instead of a query parameter.
     */
    @POST("pay/transaction/ackPull")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MMSimpleResponse> transactionPullAck(@Body PullAckRequest request);

    /**
     * addSub, resetSub and modifySub each return SubUserResponse but take differently shaped
     * bodies.
     */
    @POST("account/add-sub")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<SubUserResponse> addSub(@Body AddSubCase.AddSubRequest request);

    @POST("account/reset-sub")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<SubUserResponse> resetSub(@Body ResetAccountUseCase.ResetSubUerRequest request);

    @POST("account/update-sub")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<SubUserResponse> modifySub(@Body ModifySubCase.ModifyRequest request);

    @POST("account/reset-pwd")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MMSimpleResponse> resetPwd(@Body ResetPwdUseCase.ResetPwdRequest request);

    @GET("account/permission/all")
    @Headers("Accept:application/json")
    Observable<PermissionListResponse> allPermission();

    /**
     * Sets only Accept, so the MchId body's content type comes from the converter's request body
     * rather than a fixed header.
     */
    @POST("account/sub-accounts")
    @Headers("Accept:application/json")
    Observable<SubAccountListResponse> getSubAccounts(@Body MchId mchId);

    @POST("feedback")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MessageResponse> feedback(@Body FeedbackUseCase.FeedbackRequest request);

    /**
     * 根据token和终端号获取店铺信息
     *
     * @param token      token
     * @param terminalNo 终端号
     */
    @GET("mch")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<MchAccountResponse> getShopInfo(@Query("token") String token, @Query("terminalNo") String terminalNo);

    /**
     * Unlike bill, this takes only the terminal number and no date.
     */
    @GET("sign/bill")
    @Headers("Accept:application/json")
    Observable<BillResponse> getSignBill(@Query("terminalNo") String terminalNo);

    @GET("pay/sign/trade/list")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<TradeListResponse> payTradeList(@Query("terminalNo") String terminalNo);

    @POST("pay/refund")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<TradeDetailResponse> refund(@Body RefundUseCase.RefundRequest params);

    /**
     * Has no parameters, so Retrofit sends an empty body for this POST.
     */
    @POST("pay/merch/config")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<RefundConfigResponse> refundConfig();

    /**
     * payOrder and payOrderPasswd both return PayCodeResponse but from different body types.
     */
    @POST("pay/order")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<PayCodeResponse> payOrder(@Body PayOrderUseCase.PayOrderRequest request);

    @POST("pay/order/passwd")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<PayCodeResponse> payOrderPasswd(@Body CardUseCase.CardRequest request);

    @POST("card/blance")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BlanceResponse> blance(@Body BlanceUseCase.BlanceRequest request);

    /**
     * payCode travels in the query string, so the POST body is empty, as with refundConfig.
     */
    @POST("pay/coupon/order")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<PayCodeResponse> payCouponOrder(@Query("payCode") String payCode);

    /**
     * Uses the same query key as payCouponOrder but answers with DiscountResponse.
     */
    @POST("pay/coupon/detail")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<DiscountResponse> discountQuery(@Query("payCode") String payCode);
}
