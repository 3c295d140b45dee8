/*
 * Implemented by a printer manager that prints one receipt given as an ordered list of items.
 */
package com.lorvovan.jalrarix;

import java.util.ArrayList;

/**
 * 打印管理者接口：打印一张小票的内容
 */
public interface PrintAbleInterface {
    void print(ArrayList<ReceiptBuilder.CanPrintInterface> list);
}
