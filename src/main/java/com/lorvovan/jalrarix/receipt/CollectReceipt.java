/*
 * Builds a settlement summary receipt entirely in its constructor, as an ordered list of print
 * items. A centred title comes first, then optional merchant name and id, the device serial from
 * Build.SERIAL and the current time, then a separator. Order and refund counts and amounts from
 * the bill come next when one is given, and a final PaperPT(60) ends the receipt.
 */
package com.lorvovan.jalrarix.receipt;

import android.os.Build;

import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.Utils;
import com.lorvovan.jalrarix.ReceiptBuilder;

import java.util.Calendar;

public class CollectReceipt extends AbstractReceipt{


    public CollectReceipt(Mch printMch, Bill bill) {

        addData(new ReceiptBuilder.PrintData.StringPT("结算汇总单", 28, ReceiptBuilder.MyAlign.CENTER, true, false));
        // A null merchant leaves out both merchant lines, and the rest of the receipt still
        // prints.
        if(printMch != null) {
            addData(new ReceiptBuilder.PrintData.StringPT("商户名称:"+printMch.getName(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            addData(new ReceiptBuilder.PrintData.StringPT("商户编号:"+printMch.getMchid(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        }
        addData(new ReceiptBuilder.PrintData.StringPT("终端编号:"+ Build.SERIAL, 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        Calendar calendar = Calendar.getInstance();
        // The timestamp is taken when the receipt is built, not from the bill.
        addData(new ReceiptBuilder.PrintData.StringPT("日期时间:"+ TimeDateUtils.getFormatTimeStr(calendar.getTimeInMillis(), true), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        addData(new ReceiptBuilder.PrintData.SeparatePT("-"));

        // With a null bill, only the header, separator and final PaperPT remain.
        if(bill != null) {
            // The amounts go through Utils.getDecStr, while the counts are concatenated as they
            // are.
            double tradeAmount = bill.getTradeAmount();
            double refundAmount = bill.getRefundAmount();
            addData(new ReceiptBuilder.PrintData.StringPT("消费笔数:"+bill.getOrderCount(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            addData(new ReceiptBuilder.PrintData.StringPT("消费金额:"+Utils.getDecStr(tradeAmount), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            addData(new ReceiptBuilder.PrintData.StringPT("退款笔数:"+bill.getRefundCount(), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
            addData(new ReceiptBuilder.PrintData.StringPT("退款金额:"+Utils.getDecStr(refundAmount), 26, ReceiptBuilder.MyAlign.LEFT, false, false));
        }
        addData(new ReceiptBuilder.PrintData.PaperPT(60));
    }
}
