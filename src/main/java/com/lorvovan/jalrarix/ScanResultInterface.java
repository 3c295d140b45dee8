/*
 * A single-method callback, so a lambda can be passed to setResultInterface.
 */
package com.lorvovan.jalrarix;

/**
 * 刷卡结果回调，result 为卡号
 */
public interface ScanResultInterface {
    void scanResult(String result);
}
