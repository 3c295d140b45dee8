/*
 * Binds to the SDK lock service and forwards lock requests and releases to it. reqLock and
 * releaseLock run checkSelf first, which rebinds a dead or missing proxy through init and logs
 * when none is found. Remote failures are only printed, so callers get no signal that a request
 * failed. destory makes no remote call; the lock is released only through releaseLock.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.SdkLockManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.sdk.ILockService;

final class SdkLockManagerImp implements SdkLockManager {

	static final String SERVICE_NAME = "service_sdk_lock";
	private ILockService mILockService = null;

	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();

	protected SdkLockManagerImp() throws DeviceStatusException {
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		IWeiposService weiposService = parent.getWeiposService();
		try {
			IBinder binder = weiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mILockService = ILockService.Stub.asInterface(binder);
			} else {
				if (WeiposImpl.isZh(parent.getContext())) {
					parent.sendInitErr(String.format("不支持 %s能力！",
							"SdkLockManager"));
				} else {
					parent.sendInitErr(String.format(
							"Does not support the ability to %1$s !",
							"SdkLockManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * Keeps a proxy that passes isBinderAlive and pingBinder; otherwise drops it, re-runs init,
	 * and logs this class name if the service still cannot be found.
	 */
	private void checkSelf() {
		if (parent.checkWeiposService()) {
			if (mILockService != null) {
				IBinder ib = mILockService.asBinder();
				boolean isNormal = ib.isBinderAlive() && ib.pingBinder();
				if (isNormal) {
					return;
				}
			}
			mILockService = null;
			init();
			if (mILockService == null) {
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public void destory() {
	}

	@Override
	public void reqLock(long timeout) {
		checkSelf();
		if (mILockService != null) {
			try {
				mILockService.reqLock(timeout);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void releaseLock() {
		checkSelf();
		if (mILockService != null) {
			try {
				mILockService.releaseLock();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
