package com.lorvovan.domain.model;

import lombok.Data;

/**
 * @ Description: 账单
 */
@Data
public class Bill {

    /**
     * 本次交易总金额
     */
    double amount;
    /**
     * 退款笔数
     */
    int    refundCount;
    /**
     * 订单总笔数
     */
    int    orderCount;
    /**
     * 销售金额
     */
    double tradeAmount;
    /**
     * 原退款总金额
     */
    double oriRefundAmount;
    /**
     * 退款金额
     */
    double refundAmount;
    /**
     * 原交易总金额
     */
    double oriTradeAmount;

}
