/*
 * Builds a transaction list receipt in its constructor. The header matches the settlement summary:
 * title, optional merchant lines, device serial and current time, then a "*" separator. Each trade
 * gets its card number, an optional counter id, a refund or payment type line, its absolute amount
 * and a "-" separator. A null or empty list prints a single placeholder line instead, and a final
 * PaperPT(60) always ends the receipt.
 */
package com.lorvovan.jalrarix.receipt;

import android.os.Build;

import com.lorvovan.domain.model.TradeList;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.Utils;
import com.lorvovan.jalrarix.ReceiptBuilder;

import java.util.Calendar;

public class TransactionDetailReceipt extends AbstractReceipt{

    public TransactionDetailReceipt(Mch printMch, TradeList tradeList) {
        addData(new ReceiptBuilder.PrintData.StringPT("交易明细", 28, ReceiptBuilder.MyAlign.CENTER, true, false));
        if(printMch != null) {
            addData(new ReceiptBuilder.PrintData.StringPT("商户名称:"+printMch.getName(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            addData(new ReceiptBuilder.PrintData.StringPT("商户编号:"+printMch.getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        }
        addData(new ReceiptBuilder.PrintData.StringPT("终端编号:"+Build.SERIAL, 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        Calendar calendar = Calendar.getInstance();
        addData(new ReceiptBuilder.PrintData.StringPT("日期时间:"+TimeDateUtils.getFormatTimeStr(calendar.getTimeInMillis(), true), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        addData(new ReceiptBuilder.PrintData.SeparatePT("*"));
        // tradeList may be null, but when it is present, getTransactionList() is used without a
        // null check.
        if(tradeList != null && tradeList.getTransactionList().size() > 0) {
            for (TradeModel tradeModel : tradeList.getTransactionList()) {
                addData(new ReceiptBuilder.PrintData.StringPT("卡号:" + tradeModel.getCardNo(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
                // For refunds, the counter id comes from the refund operator, and for payments
                // from the payment operator. The line is left out when that operator is null,
                // while the type line always prints.
                if(tradeModel.refundStatus()){
                    if(tradeModel.getRefundMerchOper() != null) {
                        addData(new ReceiptBuilder.PrintData.StringPT("款台号:"+tradeModel.getRefundMerchOper().getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
                    }
                    addData(new ReceiptBuilder.PrintData.StringPT("交易类型:退款", 26, ReceiptBuilder.MyAlign.LEFT, false, false));
                } else{
                    if(tradeModel.getMerchOper() != null) {
                        addData(new ReceiptBuilder.PrintData.StringPT("款台号:"+tradeModel.getMerchOper().getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
                    }
                    addData(new ReceiptBuilder.PrintData.StringPT("交易类型:收款", 26, ReceiptBuilder.MyAlign.LEFT, false, false));
                }

                // The absolute value is used, so refunds print as positive amounts, and no
                // currency suffix is appended here.
                addData(new ReceiptBuilder.PrintData.StringPT("金额:"+ Utils.getDecStr(Math.abs(tradeModel.getRealTranAmt())), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
                addData(new ReceiptBuilder.PrintData.SeparatePT("-"));
            }
        } else{
            addData(new ReceiptBuilder.PrintData.StringPT("暂无数据", 28, ReceiptBuilder.MyAlign.CENTER, true, false));
        }

        addData(new ReceiptBuilder.PrintData.PaperPT(60));
    }
}
