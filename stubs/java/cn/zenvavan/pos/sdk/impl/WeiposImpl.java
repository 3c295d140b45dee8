/*
 * Stand-in for the terminal's device SDK (old generation, a device SDK): cn.zenvavan.pos.sdk.impl.WeiposImpl,
 * the entry point that opens the device's parts. Written from its callers
 * com.lorvovan.jalrarix.manger.JalraRixOldPrintManger and JalraRixOldScanManger.
 */
package cn.zenvavan.pos.sdk.impl;

import cn.zenvavan.pos.sdk.LatticePrinter;
import cn.zenvavan.pos.sdk.MagneticReader;

public class WeiposImpl {
    private static final WeiposImpl instance = new WeiposImpl();

    public static WeiposImpl as() {
        return instance;
    }

    public LatticePrinter openLatticePrinter() {
        return new LatticePrinter();
    }

    public MagneticReader openMagneticReader() {
        return new MagneticReader();
    }
}
