/*
 * A factory for the three receipt kinds, plus the set of items a receipt is made from. Each item
 * class reports a PrintType, so a printer manager can switch on getType and cast to the matching
 * class to read its public final fields. Items cannot be changed after construction. The builder
 * itself holds no state, and every create call returns a new receipt.
 */
package com.lorvovan.jalrarix;

import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.TradeList;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.jalrarix.receipt.CollectReceipt;
import com.lorvovan.jalrarix.receipt.PaymentReceipt;
import com.lorvovan.jalrarix.receipt.TransactionDetailReceipt;

/**
 * 小票创建者：创建各种小票，并定义小票中可打印的内容（文字、二维码、走纸、等待、分隔线）
 */
public class ReceiptBuilder {

    /**
     * 交易小票，type 见 PaymentReceipt.User / MCH / Both
     */
    public PaymentReceipt createPayment(int type, Mch printMch, TradeModel printModel) {
        return new PaymentReceipt(type, printMch, printModel);
    }

    /**
     * 结算汇总单
     */
    public CollectReceipt createCollect(Mch printMch, Bill bill) {
        return new CollectReceipt(printMch, bill);
    }

    /**
     * 交易明细
     */
    public TransactionDetailReceipt createTransactionDetailReceipt(Mch printMch, TradeList tradeList) {
        return new TransactionDetailReceipt(printMch, tradeList);
    }

    /**
     * 对齐方式
     */
    public enum MyAlign {
        LEFT, CENTER, RIGHT
    }

    /**
     * 可打印的一项内容，打印管理者按 getType 转换成打印机的调用
     */
    public interface CanPrintInterface {
        /**
         * Each constant maps to one PrintData class: STRING to StringPT, QR to QRPT, PAPER to
         * PaperPT, SLEEP to SleepPT and SEPARATE to SeparatePT. A new constant therefore needs a
         * new class and handling in the printer manager.
         */
        enum PrintType {
            STRING, QR, PAPER, SLEEP, SEPARATE
        }

        PrintType getType();
    }

    /**
     * Only a namespace. The nested classes carry the data.
     */
    public static class PrintData {

        /**
         * 文字
         */
        public static class StringPT implements CanPrintInterface {
            public final String content;
            public final int fontSize;
            public final MyAlign myAlign;
            public final boolean isBold;
            public final boolean isItalic;

            /**
             * No value is checked here, so a null content or a null alignment reaches the printer
             * manager unchanged.
             */
            public StringPT(String content, int fontSize, MyAlign myAlign, boolean isBold, boolean isItalic) {
                this.content = content;
                this.fontSize = fontSize;
                this.myAlign = myAlign;
                this.isBold = isBold;
                this.isItalic = isItalic;
            }

            @Override
            public PrintType getType() {
                return PrintType.STRING;
            }
        }

        /**
         * 二维码，width 为宽度
         */
        public static class QRPT implements CanPrintInterface {
            public final String qrCode;
            public final int width;

            /**
             * The content and the width are stored as given. Any sizing or encoding is left to the
             * printer manager.
             */
            public QRPT(String qrCode, int width) {
                this.qrCode = qrCode;
                this.width = width;
            }

            @Override
            public PrintType getType() {
                return PrintType.QR;
            }
        }

        /**
         * 走纸
         */
        public static class PaperPT implements CanPrintInterface {
            public final int step;

            /**
             * The feed amount is stored without any range or sign check.
             */
            public PaperPT(int step) {
                this.step = step;
            }

            @Override
            public PrintType getType() {
                return PrintType.PAPER;
            }
        }

        /**
         * 等待，单位毫秒
         */
        public static class SleepPT implements CanPrintInterface {
            public final long sleep;

            /**
             * The wait is given in milliseconds, so new SleepPT(500) asks the printer manager to
             * pause for half a second between the items around it.
             */
            public SleepPT(long sleep) {
                this.sleep = sleep;
            }

            @Override
            public PrintType getType() {
                return PrintType.SLEEP;
            }
        }

        /**
         * 分隔线，由 charCode 重复组成
         */
        public static class SeparatePT implements CanPrintInterface {
            /**
             * A String rather than a char, so the pattern being repeated may be longer than one
             * character.
             */
            public final String charCode;

            public SeparatePT(String charCode) {
                this.charCode = charCode;
            }

            @Override
            public PrintType getType() {
                return PrintType.SEPARATE;
            }
        }
    }
}
