/*
 * Adapts the cloud API to the domain DataRepository contract. Each API-backed method other than
 * uploadFile forwards its arguments to the matching call on the CloudClient's API, sometimes
 * rewrapped into a request object or narrowed to a single field. It then passes the response
 * through Precondition.checkSuccess and a mapper that builds a domain model. One CloudClient,
 * handed in by the package-private constructor, is shared by all these calls, and addHeader also
 * writes to it. uploadFile instead builds its own upload client and returns the server's reply
 * without the check or mapping step.
 */
package com.lorvovan.data.repository;

import com.lorvovan.data.entity.mapper.AddUserMapper;
import com.lorvovan.data.entity.mapper.BillMapper;
import com.lorvovan.data.entity.mapper.CallMapper;
import com.lorvovan.data.entity.mapper.EventImageListMapper;
import com.lorvovan.data.entity.mapper.MMSimpleMapper;
import com.lorvovan.data.entity.mapper.MchMapper;
import com.lorvovan.data.entity.mapper.PermissionListMapper;
import com.lorvovan.data.entity.mapper.RefundConfigMapper;
import com.lorvovan.data.entity.mapper.ShopInfoMapper;
import com.lorvovan.data.entity.mapper.SoftwareVersionMapper;
import com.lorvovan.data.entity.mapper.SubAccountListMapper;
import com.lorvovan.data.entity.mapper.TradeDetailMapper;
import com.lorvovan.data.entity.reponse_entity.BlanceResponse;
import com.lorvovan.data.entity.reponse_entity.DiscountResponse;
import com.lorvovan.data.entity.reponse_entity.MMSingInLoginResponse;
import com.lorvovan.data.entity.reponse_entity.MessageResponse;
import com.lorvovan.data.entity.reponse_entity.PayCodeResponse;
import com.lorvovan.data.entity.reponse_entity.SignResponse;
import com.lorvovan.data.entity.reponse_entity.SmsKeyResponse;
import com.lorvovan.data.entity.request_entity.DeviceInfoRequest;
import com.lorvovan.data.entity.request_entity.MchId;
import com.lorvovan.data.entity.request_entity.PullAckRequest;
import com.lorvovan.data.entity.request_entity.SignInRequest;
import com.lorvovan.data.entity.request_entity.base.MMBaseRequest;
import com.lorvovan.data.entity.resultcheck.Precondition;
import com.lorvovan.data.net.CloudClient;
import com.lorvovan.data.net.UploadApi;
import com.lorvovan.data.net.UploadFileClient;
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
import com.lorvovan.domain.interactor.shop.RefundUseCase;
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
import com.lorvovan.domain.repository.DataRepository;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataRepositoryImpl implements DataRepository {

    /**
     * The only state. It is set once in the constructor and never reassigned, so every request
     * issued through the shared client uses the same client configuration.
     */
    private CloudClient cloudClient;

    /**
     * Package-private, so instances are created from within this package, as
     * DefaultBusinessContractor does. A null client is not rejected here; it would fail only on
     * the first call that dereferences it.
     */
    DataRepositoryImpl(CloudClient cloudClient) {
        this.cloudClient = cloudClient;
    }

    @Override
    public void addHeader(String key, String value) {
        // The repository keeps no header state of its own; the key and value are handed straight
        // to the shared client.
        cloudClient.addHeader(key, value);
    }

    @Override
    public Observable<Version> getLastVersion() {
        // checkSuccess runs before the mapper, so the mapper only sees what the check returns. An
        // exception thrown by either step ends the Observable with onError instead of emitting a
        // Version. The same two-step pattern repeats in the methods below.
        return this.cloudClient.getCloudApi().getLastestSoftwareVersion()
                .map(Precondition::checkSuccess)
                .map(SoftwareVersionMapper::transform);
    }

    @Override
    public Observable<TradeModel> refund(String tradeNo, String reason, String certifNo, String terminalNo, String refundAmt, String type) {
        // The six strings go into RefundRequest by position, so callers must keep the order
        // tradeNo, reason, certifNo, terminalNo, refundAmt, type; swapping two of them still
        // compiles but sends the wrong fields. TradeDetailMapper is also used by tradeDetail, pay
        // and transactionPull, so all four yield a TradeModel built the same way.
        return this.cloudClient.getCloudApi().refund(new RefundUseCase.RefundRequest(tradeNo, reason, certifNo, terminalNo, refundAmt, type))
                .map(Precondition::checkSuccess)
                .map(TradeDetailMapper::transform);
    }

    @Override
    public Observable<RefundConfig> refundConfig() {
        return this.cloudClient.getCloudApi().refundConfig()
                .map(Precondition::checkSuccess)
                .map(RefundConfigMapper::transform);
    }

    @Override
    public Observable<TradeModel> tradeDetail(String tranNo) {
        // The transaction number is sent directly as a single argument, with no request wrapper.
        return this.cloudClient.getCloudApi().tradeDetail(tranNo)
                .map(Precondition::checkSuccess)
                .map(TradeDetailMapper::transform);
    }

    @Override
    public Observable<SmsKey> smsSend(SendSmsUseCase.Params params) {
        // The use-case Params object goes to the API unchanged, and the response class's own
        // transform produces the SmsKey.
        return this.cloudClient.getCloudApi().smsSend(params)
                .map(Precondition::checkSuccess)
                .map(SmsKeyResponse::transform);
    }

    @Override
    public Observable<TradeModel> pay(PayUseCase.PayRequest payRequest) {
        return this.cloudClient.getCloudApi().pay(payRequest)
                .map(Precondition::checkSuccess)
                .map(TradeDetailMapper::transform);
    }

    @Override
    public Observable<PayOrderModel> payOrder(PayOrderUseCase.PayOrderRequest request) {
        // payOrder, payCouponOrder and payOrderPassword all map through PayCodeResponse, so a
        // change to that transform affects all three.
        return this.cloudClient.getCloudApi().payOrder(request)
                .map(Precondition::checkSuccess)
                .map(PayCodeResponse::transform);
    }

    @Override
    public Observable<PayOrderModel> payCouponOrder(PayCouponOrderUseCase.PayOrderRequest request) {
        // Only the payCode field of the request is sent; nothing else the request carries reaches
        // the API.
        return this.cloudClient.getCloudApi().payCouponOrder(request.payCode)
                .map(Precondition::checkSuccess)
                .map(PayCodeResponse::transform);
    }

    @Override
    public Observable<LoginModel> signIn(String mchId, String password) {
        // mchId and password are packed into a SignInRequest, and the response's own transform
        // builds the LoginModel.
        return this.cloudClient.getCloudApi().signIn(new SignInRequest(mchId, password))
                .map(Precondition::checkSuccess)
                .map(MMSingInLoginResponse::transform);
    }

    @Override
    public Observable<Integer> logout(String token) {
        // The token travels in the body as an MMBaseRequest rather than as a separate argument,
        // and the reply is reduced to an Integer.
        return this.cloudClient.getCloudApi().logout(new MMBaseRequest(token))
                .map(Precondition::checkSuccess)
                .map(MMSimpleMapper::transformInteger);
    }

    @Override
    public Observable<TradeModel> transactionPull() {
        // No arguments are sent from this side, so the transaction returned is chosen without any
        // input from the caller.
        return this.cloudClient.getCloudApi().transactionPull()
                .map(Precondition::checkSuccess)
                .map(TradeDetailMapper::transform);
    }

    @Override
    public Observable<String> transactionPullAck(String tranNo) {
        // tranNo is sent back wrapped in a PullAckRequest.
        return this.cloudClient.getCloudApi().transactionPullAck(new PullAckRequest(tranNo))
                .map(Precondition::checkSuccess)
                .map(MMSimpleMapper::transformString);
    }

    @Override
    public Observable<String> resetPwd(ResetPwdUseCase.ResetPwdRequest resetPwdRequest) {
        return this.cloudClient.getCloudApi().resetPwd(resetPwdRequest)
                .map(Precondition::checkSuccess)
                .map(MMSimpleMapper::transformString);
    }

    @Override
    public Observable<FeedbackMessage> feedback(FeedbackUseCase.FeedbackRequest feedbackRequest) {
        return this.cloudClient.getCloudApi().feedback(feedbackRequest)
                .map(Precondition::checkSuccess)
                .map(MessageResponse::transform);
    }

    @Override
    public Observable<Mch> settings(SettingsUseCase.SettingsRequest settingsRequest) {
        return this.cloudClient.getCloudApi().settings(settingsRequest)
                .map(Precondition::checkSuccess)
                .map(MchMapper::transform);
    }

    @Override
    public Observable<MchAccountModel> getShopInfo(String token, String sn) {
        return this.cloudClient.getCloudApi().getShopInfo(token, sn)
                .map(Precondition::checkSuccess)
                .map(ShopInfoMapper::transform);
    }

    @Override
    public Observable<TradeList> getTransactionList(GetTransactionList.Params params) {
        // The five Params fields are passed by position as startTime, endTime, pageNo, pageSize,
        // terminalNo. CallMapper turns the reply into a TradeList, as it also does for
        // payTradeList.
        return this.cloudClient.getCloudApi().getTransaction(params.startTime, params.endTime, params.pageNo, params.pageSize, params.terminalNo)
                .map(Precondition::checkSuccess)
                .map(CallMapper::transform);
    }

    @Override
    public Observable<List<TopEventImage>> getCarouselList() {
        return this.cloudClient.getCloudApi().getCarouselList()
                .map(Precondition::checkSuccess)
                .map(EventImageListMapper::transform);
    }

    @Override
    public Observable<String> uploadFile(String imagePath) {
        // A fresh UploadFileClient and UploadApi are created on every call, so this path does not
        // go through the shared CloudClient.
        UploadApi uploadApi = new UploadFileClient().createApi();

        // The path is not checked here. A missing or unreadable file surfaces only when OkHttp
        // writes the request body.
        File file = new File(imagePath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The part is sent under the form field name "upload" with the file's base name, so a path
        // ending in "/images/a.jpg" is uploaded with the filename "a.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);

        // The token is read from a static field on UploadFileClient at call time. The String reply
        // is returned as is, with no checkSuccess or mapping.
        return uploadApi.uploadImage(UploadFileClient.token, body);
    }

    @Override
    public Observable<Integer> reportDevices(String token, DeviceInfoModel deviceInfoModel) {
        // The token is sent twice: as its own argument and again inside the DeviceInfoRequest
        // built with the device model.
        return this.cloudClient.getCloudApi().reportDevices(token, new DeviceInfoRequest(token, deviceInfoModel))
                .map(Precondition::checkSuccess)
                .map(MMSimpleMapper::transformInteger);
    }

    @Override
    public Observable<Bill> bill(String billDate, String terminalNo) {
        // bill and getSignBill both map through BillMapper. bill also sends a billDate, while
        // getSignBill selects by terminal number alone.
        return this.cloudClient.getCloudApi().bill(billDate, terminalNo)
                .map(Precondition::checkSuccess)
                .map(BillMapper::transform);
    }

    @Override
    public Observable<Bill> getSignBill(String terminalNo) {
        return this.cloudClient.getCloudApi().getSignBill(terminalNo)
                .map(Precondition::checkSuccess)
                .map(BillMapper::transform);
    }

    @Override
    public Observable<SubUser> addSub(AddSubCase.AddSubRequest addSubRequest) {
        // addSub, resetSub and modifyUser share AddUserMapper, so each yields a SubUser built the
        // same way.
        return this.cloudClient.getCloudApi().addSub(addSubRequest)
                .map(Precondition::checkSuccess)
                .map(AddUserMapper::transform);
    }

    @Override
    public Observable<Permissions> allPermission() {
        // Takes no arguments; PermissionListMapper turns the reply into a single Permissions
        // object.
        return this.cloudClient.getCloudApi().allPermission()
                .map(Precondition::checkSuccess)
                .map(PermissionListMapper::transform);
    }

    @Override
    public Observable<SubAccounts> getSubAccounts(String mchid) {
        // The merchant id string is wrapped in a MchId object before sending.
        return this.cloudClient.getCloudApi().getSubAccounts(new MchId(mchid))
                .map(Precondition::checkSuccess)
                .map(SubAccountListMapper::transform);
    }

    @Override
    public Observable<SubUser> resetSub(ResetAccountUseCase.ResetSubUerRequest resetSubUerRequest) {
        return this.cloudClient.getCloudApi().resetSub(resetSubUerRequest)
                .map(Precondition::checkSuccess)
                .map(AddUserMapper::transform);
    }

    @Override
    public Observable<SubUser> modifyUser(ModifySubCase.ModifyRequest modifyRequest) {
        // The domain method modifyUser calls the API's modifySub.
        return this.cloudClient.getCloudApi().modifySub(modifyRequest)
                .map(Precondition::checkSuccess)
                .map(AddUserMapper::transform);
    }

    @Override
    public Observable<String> smsSendForChangePhone(SendSmsForChangePhoneUseCase.Params params) {
        // smsSendForChangePhone, verifyPhone and bindPhone each pass their Params unchanged and
        // reduce the reply to a String with MMSimpleMapper.transformString.
        return this.cloudClient.getCloudApi().smsSendForChangePhone(params)
                .map(Precondition::checkSuccess)
                .map(MMSimpleMapper::transformString);
    }

    @Override
    public Observable<String> verifyPhone(VerifyPhoneUseCase.Params params) {
        return this.cloudClient.getCloudApi().verifyPhone(params)
                .map(Precondition::checkSuccess)
                .map(MMSimpleMapper::transformString);
    }

    @Override
    public Observable<String> bindPhone(BindPhoneUseCase.Params params) {
        return this.cloudClient.getCloudApi().bindPhone(params)
                .map(Precondition::checkSuccess)
                .map(MMSimpleMapper::transformString);
    }

    @Override
    public Observable<PayOrderModel> payOrderPassword(CardUseCase.CardRequest cardRequest) {
        // Calls the API's payOrderPasswd and shares PayCodeResponse with payOrder, so it also
        // yields a PayOrderModel.
        return this.cloudClient.getCloudApi().payOrderPasswd(cardRequest)
                .map(Precondition::checkSuccess)
                .map(PayCodeResponse::transform);
    }

    @Override
    public Observable<Blance> blance(BlanceUseCase.BlanceRequest request) {
        // The request object is passed unchanged, and the response class's own transform builds
        // the Blance.
        return this.cloudClient.getCloudApi().blance(request)
                .map(Precondition::checkSuccess)
                .map(BlanceResponse::transform);
    }

    @Override
    public Observable<TradeList> payTradeList(String terminalNo) {
        return this.cloudClient.getCloudApi().payTradeList(terminalNo)
                .map(Precondition::checkSuccess)
                .map(CallMapper::transform);
    }

    @Override
    public Observable<SignModel> sign(SignCase.Request params) {
        // Only the terminal number from the request is sent.
        return this.cloudClient.getCloudApi().sign(params.terminalNo)
                .map(Precondition::checkSuccess)
                .map(SignResponse::transform);
    }

    @Override
    public Observable<DiscountWapper> discountDetail(DiscountUseCase.PayCodeRequest request) {
        // Sends just the payCode to the API's discountQuery, and the response's own transform
        // builds the DiscountWapper.
        return this.cloudClient.getCloudApi().discountQuery(request.payCode)
                .map(Precondition::checkSuccess)
                .map(DiscountResponse::transform);
    }
}
