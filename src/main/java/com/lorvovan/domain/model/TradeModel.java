/*
 * Holds one transaction record, with Lombok @Data generating accessors for every field, including
 * the public giftAmt.
 */
package com.lorvovan.domain.model;

import com.lorvovan.domain.model.ytcard.SubMch;

import lombok.Data;

@Data
public class TradeModel {
    private boolean negative;
    private double absoluteAmount;
    private String cardNo;
    private String refundTime;
    private String createTime;
    private String remark;
    private double tranAmt;
    private String tranNo;
    private String tranType;
    private String refundReason;
    private PayUser payUser;
    private SubMch refundMerchOper;
    private SubMch merchOper;
    private int isRefund;
    private double cardAmount;
    private String qrCode;
    private String certifNo;
    private String payType;

    private boolean isRepair = false;
    private double oriTranAmt;
    public double  giftAmt;
    private double discountAmount;

    /**
     * True only when tranType is exactly the string "2"; calling equals on the literal makes a
     * null tranType return false.
     */
    public boolean refundStatus(){
        return "2".equals(tranType);
    }


    /**
     * Returns tranAmt unchanged; oriTranAmt, giftAmt and discountAmount take no part in the
     * result.
     */
    public double getRealTranAmt() {
        return tranAmt;
    }
}
