/*
 * Binds to the PSAM service, connects to it under the app's package name, and forwards APDU
 * commands, baud rate and slot selection. Every method reaches the service through checkSelf. When
 * the proxy is dead, checkSelf re-runs init, and init connects again, so a fresh proxy is always
 * connected before use. destory sends disconnect, and reset chains destory with a new connect.
 * Bind failures go to the parent as a message in Chinese or English, chosen by isZh.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.PsamManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.sam.IPsamService;
import cn.zenvavan.service.sam.SamResult;

final class PsamManagerImp implements PsamManager {
	static final String SERVICE_NAME = "service_psam";

	private IPsamService mIPsamService;

	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();

	PsamManagerImp()throws DeviceStatusException {
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		IWeiposService weiposService = parent.getWeiposService();
		try {
			IBinder binder = weiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mIPsamService = IPsamService.Stub.asInterface(binder);
				// Connecting right after each successful bind means every proxy that checkSelf
				// obtains is already registered under this package name.
				mIPsamService.connect(parent.getPkgName());
			} else {
				// Picks the language of the error text from the context's locale check.
				if(WeiposImpl.isZh(parent.getContext())){
					parent.sendInitErr(String.format("不支持 %s能力！", "PsamManager"));
				}else{
					parent.sendInitErr(String.format("Does not support the ability to %1$s !", "PsamManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	private  void checkSelf() {
		if(parent.checkWeiposService()){
			if (mIPsamService != null) {
				IBinder ib = mIPsamService.asBinder();
				boolean isNormal = ib.isBinderAlive() && ib.pingBinder();
				if (isNormal) {
					return;
				}
			} 
			mIPsamService = null;
			init();
			if(mIPsamService==null){
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public void destory() {
		// checkSelf runs first, so a dead proxy is rebound, and therefore reconnected by init,
		// before disconnect is sent.
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.disconnect(parent.getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public SamResult doCommand(byte[] apduCmd) {
		checkSelf();
		// A null command returns null without a remote call; any Exception, not only
		// RemoteException, also yields null.
		if (mIPsamService != null && apduCmd != null) {
			try {
				return mIPsamService.doCommand(apduCmd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void setBaund(String baundrate) {
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.setBaund(baundrate);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setSelectSlot(byte slot) {
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.setSelectSlot(slot);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void reset() {
		// Disconnects and then connects again under the same package name; failures in either step
		// are only printed.
		destory();
		checkSelf();
		if (mIPsamService != null) {
			try {
				mIPsamService.connect(parent.getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
