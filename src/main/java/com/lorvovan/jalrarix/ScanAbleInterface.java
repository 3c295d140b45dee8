/*
 * Card reader control with pause and resume hooks that follow the Activity lifecycle.
 */
package com.lorvovan.jalrarix;

/**
 * 刷卡管理者接口，读到的卡号交给 ScanResultInterface
 */
public interface ScanAbleInterface {
    void setResultInterface(ScanResultInterface resultInterface);

    void start();

    void stop();

    void restart();

    void onPause();

    void onResume();
}
