package com.lorvovan.jalrarix.receipt;

import com.lorvovan.jalrarix.ReceiptBuilder;

import java.util.ArrayList;

/**
 * 小票创建者接口，其实现类实现该接口，向data添加需要打印的小票内容
 */
public interface ReceiptInterface {
    /**
     * 返回data，获得要打印的内容
     */
    ArrayList<ReceiptBuilder.CanPrintInterface> getData();
}
