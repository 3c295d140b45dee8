/*
 * Builds a transaction receipt in its constructor: a merchant copy, a cardholder copy, or both,
 * chosen by type. Each copy has a header and separator, then a stub label with a refund-or-payment
 * suffix and a repair suffix, then the body shared through printUserString and an optional
 * certificate line. The merchant copy adds a signature area, and the cardholder copy adds an
 * optional QR code and a promotional line. A type other than 1, 2 or 3 leaves the list empty.
 * printMch and printModel are dereferenced without null checks.
 */
package com.lorvovan.jalrarix.receipt;

import android.text.TextUtils;

import com.lorvovan.app.App;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.Utils;
import com.lorvovan.jalrarix.ReceiptBuilder;

public class PaymentReceipt extends AbstractReceipt {
    /**
     * These are compared by equality, not tested as bit flags, so Both must be passed as 3 itself.
     */
    public static final int MCH = 2;
    public static final int User = 1;
    public static final int Both = 3;

    public PaymentReceipt(int type, Mch printMch, TradeModel printModel) {

        if(type == MCH || type == Both) {
            addData(new ReceiptBuilder.PrintData.StringPT("演示品牌", 28, ReceiptBuilder.MyAlign.CENTER, true, false));
            addData(new ReceiptBuilder.PrintData.SeparatePT("-"));
            // The label gets the refund suffix when refundStatus() is true and the payment suffix
            // otherwise, and then the repair suffix when isRepair() is true.
            StringBuffer sb = new StringBuffer();
            sb.append("商户存根");
            if(printModel.refundStatus()){
                sb.append("(退款)");
                if(printModel.isRepair()){
                    sb.append("(补)");
                }
            } else{
                sb.append("(收款)");
                if(printModel.isRepair()){
                    sb.append("(补)");
                }
            }
            addData(new ReceiptBuilder.PrintData.StringPT(sb.toString(), 28,ReceiptBuilder.MyAlign.CENTER,true, false));
            printUserString(printMch,printModel);
            // The certificate line is added only for a non-null, non-empty certificate number.
            if(!TextUtils.isEmpty(printModel.getCertifNo())) {
                addData(new ReceiptBuilder.PrintData.StringPT("凭证码:" + printModel.getCertifNo(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            }
            addData(new ReceiptBuilder.PrintData.SeparatePT("-"));
            addData(new ReceiptBuilder.PrintData.StringPT("持卡人签名:", 26, ReceiptBuilder.MyAlign.LEFT, true, false));
            addData(new ReceiptBuilder.PrintData.SeparatePT("-"));
            addData(new ReceiptBuilder.PrintData.StringPT("本人确认以上交易，同意将其计入本卡账户", 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            addData(new ReceiptBuilder.PrintData.StringPT("客服电话：4001234567", 26, ReceiptBuilder.MyAlign.CENTER, false, false));
            addData(new ReceiptBuilder.PrintData.PaperPT(60));
        }


        // Only for Both, a SleepPT(3000) sits between the two copies.
        if(type == Both){
            addData(new ReceiptBuilder.PrintData.SleepPT(3000));
        }

        if (type == User || type == Both){
            addData(new ReceiptBuilder.PrintData.StringPT("演示品牌", 28, ReceiptBuilder.MyAlign.CENTER, true, false));
            addData(new ReceiptBuilder.PrintData.SeparatePT("-"));
            StringBuffer sb = new StringBuffer();
            sb.append("持卡人存根");
            if(printModel.refundStatus()){
                sb.append("(退款)");
                if(printModel.isRepair()){
                    sb.append("(补)");
                }
            } else{
                sb.append("(收款)");
                if(printModel.isRepair()){
                    sb.append("(补)");
                }
            }
            addData(new ReceiptBuilder.PrintData.StringPT(sb.toString(), 28, ReceiptBuilder.MyAlign.CENTER, true, false));
            printUserString(printMch,printModel);
            if(!TextUtils.isEmpty(printModel.getCertifNo())) {
                addData(new ReceiptBuilder.PrintData.StringPT("凭证码:" + printModel.getCertifNo(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            }
            // Only a null QR code is skipped, so an empty string still adds a QRPT item.
            if(printModel.getQrCode() != null){
                addData(new ReceiptBuilder.PrintData.QRPT(printModel.getQrCode(), 250)) ;
            }
            addData(new ReceiptBuilder.PrintData.StringPT("微信扫一扫打开小程序，" + "可以查询余额，查看附近商家，还有更多优惠等着", 22, ReceiptBuilder.MyAlign.CENTER, false, false));
            addData(new ReceiptBuilder.PrintData.StringPT("客服电话：4001234567", 26, ReceiptBuilder.MyAlign.CENTER, false, false));
            addData(new ReceiptBuilder.PrintData.PaperPT(60));
        }
    }

    /**
     * Appends the lines both copies share, in a fixed order: merchant, counter id, terminal, date,
     * card, type, transaction number, amount and balance.
     */
    private void printUserString(Mch printMch, TradeModel printModel) {
        addData(new ReceiptBuilder.PrintData.SeparatePT("-"));
        addData(new ReceiptBuilder.PrintData.StringPT("商户名称:"+printMch.getName(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        addData(new ReceiptBuilder.PrintData.StringPT("商户号:"+printMch.getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        // Without repair, the counter id comes from the app's configured account. With repair, it
        // comes from the refund operator or the payment operator, matching the status, and the
        // line is left out if that operator is null.
        if(printModel.refundStatus()){
            if(!printModel.isRepair()) {
                addData(new ReceiptBuilder.PrintData.StringPT("款台号:"+ App.getBusinessContractor().getGeneralConfig().getAccountInfo().getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            } else if(printModel.getRefundMerchOper() != null) {
                addData(new ReceiptBuilder.PrintData.StringPT("款台号:"+printModel.getRefundMerchOper().getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            }
        } else{
            if(!printModel.isRepair()) {
                addData(new ReceiptBuilder.PrintData.StringPT("款台号:"+ App.getBusinessContractor().getGeneralConfig().getAccountInfo().getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            } else if(printModel.getMerchOper() != null) {
                addData(new ReceiptBuilder.PrintData.StringPT("款台号:"+printModel.getMerchOper().getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            }
        }
        // The terminal line is left out when App.getSerial() returns null.
        String snCode = App.getSerial();
        if(snCode != null) {
            addData(new ReceiptBuilder.PrintData.StringPT("终端号:" + snCode, 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        }
        addData(new ReceiptBuilder.PrintData.StringPT("日期:" + TimeDateUtils.timeFormatAllDisplay(printModel.getCreateTime()),28,ReceiptBuilder.MyAlign.LEFT,false,false));
        addData(new ReceiptBuilder.PrintData.StringPT("卡号:"+printModel.getCardNo(),26,ReceiptBuilder.MyAlign.LEFT,false,false));
        addData(new ReceiptBuilder.PrintData.StringPT("交易类型:"+printModel.getRemark(),26,ReceiptBuilder.MyAlign.LEFT,false,false));
        addData(new ReceiptBuilder.PrintData.StringPT("交易号:"+printModel.getTranNo(),26,ReceiptBuilder.MyAlign.LEFT,false,false));
        // Math.abs makes the printed amount positive, so -12.5 and 12.5 print the same value. The
        // label alone tells a refund from a payment.
        double amt = printModel.getRealTranAmt();
        if(printModel.refundStatus()){
            addData(new ReceiptBuilder.PrintData.StringPT("退款金额:"+ Utils.getDecStr(Math.abs(amt)) +"元",28,ReceiptBuilder.MyAlign.LEFT,true,false));
        } else{
            addData(new ReceiptBuilder.PrintData.StringPT("交易金额:"+Utils.getDecStr(Math.abs(amt))+"元",28,ReceiptBuilder.MyAlign.LEFT,true,false));
        }
        // The balance is concatenated as returned, without going through Utils.getDecStr like the
        // amount above.
        addData(new ReceiptBuilder.PrintData.StringPT("可用余额:"+printModel.getCardAmount()+"元",26,ReceiptBuilder.MyAlign.LEFT,false,false));
    }


}
