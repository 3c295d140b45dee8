/*
 * Forwards card operations one-to-one to the IGasCardService proxy, but only when canInvoke()
 * allows the call. Arguments and results pass through unchanged. If the call is refused or throws
 * a RemoteException, int methods return -1 and readCardInfo returns null, with the exception
 * printed. setService wraps the binder, or clears it when the binder is null; initExt needs no
 * extra step for this service.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.GasCardManager;
import cn.zenvavan.service.gasCard.IGasCardService;

public class GasCardManagerImp extends AbstractBaseImp implements GasCardManager {
    static final String SERVICE_NAME = "service_gascard";
    /**
     * Package-private rather than private; in this class it is assigned only by setService.
     */
    IGasCardService iGasCardService;

    @Override
    public int open() {
        if (canInvoke()) {
            try {
                return iGasCardService.open();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // -1 marks "not invoked or remote failure"; a service that itself returns -1 gives the
        // same value.
        return -1;
    }

    @Override
    public int close() {
        if (canInvoke()) {
            try {
                return iGasCardService.close();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int check() {
        if (canInvoke()) {
            try {
                return iGasCardService.check();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public byte[] readCardInfo(int zoneBlockNo, int len) {
        if (canInvoke()) {
            try {
                return iGasCardService.readCardInfo(zoneBlockNo, len);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // null here means the call was refused or threw, not that the card returned no data.
        return null;
    }

    @Override
    public int verify(byte[] info) {
        if (canInvoke()) {
            try {
                return iGasCardService.verify(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int write(byte[] info, int zoneBlockNo, byte[] writeData) {
        if (canInvoke()) {
            try {
                return iGasCardService.write(info, zoneBlockNo, writeData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int Logic_ReadPWDegree(byte[] out_data) {
        if (canInvoke()) {
            try {
                return iGasCardService.Logic_ReadPWDegree(out_data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public int Logic_ModifyPW(int info, byte[] pin) {
        if (canInvoke()) {
            try {
                return iGasCardService.Logic_ModifyPW(info, pin);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    void setService(IBinder service) {
        // Reset before wrapping so that a null binder leaves no stale proxy.
        iGasCardService = null;
        if (null != service) {
            iGasCardService = IGasCardService.Stub.asInterface(service);
        }
    }

    @Override
    IInterface getService() {
        return iGasCardService;
    }

    @Override
    void initExt() {

    }
}
