/*
 * Drives remote package download, install and uninstall through IInstallService, finding the
 * binder itself through the WeiposImpl parent. The constructor takes the parent singleton and runs
 * init only if the parent's service check passes. init looks up the binder by name, creates a
 * main-looper Handler, wraps the binder and registers the callback stub. Every operation first
 * calls checkSelf, which runs init again when the proxy is missing or its binder is dead. Install
 * results arrive on a binder thread in IInstallCallbackImp and are posted to the Handler.
 * handleMessage then hands them to the user's InstallCallback on the main thread.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.InstallManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.installer.IInstallCallback;
import cn.zenvavan.service.installer.IInstallService;

import java.util.List;

final class InstallManagerImp implements InstallManager, Handler.Callback {
	static final String SERVICE_NAME = "service_install";
	public static final String TAG = "InstallManagerImpl";
	/**
	 * Stays null until init finds the binder; until then, results from the callback stub are
	 * dropped.
	 */
	private Handler mHandler = null;

	private WeiposImpl parent;
	private IInstallService mInstallService;

	private InstallCallback mInstallCallback;
	private IInstallCallbackImp mInstallCallbackImp = new IInstallCallbackImp();

	protected InstallManagerImp() throws DeviceStatusException {
		Log.i(TAG, "create InstallManagerImpl");
		parent = (WeiposImpl) WeiposImpl.as();
		// When this check fails, nothing is bound here; later operations try again through
		// checkSelf.
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		Log.i(TAG, "init InstallManagerImp");
		IWeiposService weiposService = parent.getWeiposService();
		try {
			IBinder binder = weiposService.getService(InstallManagerImp.SERVICE_NAME);
			Log.i(TAG, "binder:"+binder);
			if (null != binder) {
				mHandler = null;
				// Bound to the main looper, so handleMessage runs on the main thread whatever
				// thread delivered the result.
				mHandler = new Handler(Looper.getMainLooper(), this);
				mInstallService = IInstallService.Stub.asInterface(binder);
				// Registers the stub held at this moment; a stub created later by
				// setInstallCallback is registered only when init runs again.
				mInstallService.setInstallCallback(mInstallCallbackImp);
			} else {
				// The error text is Chinese when isZh reports a Chinese context, and English
				// otherwise.
				if (WeiposImpl.isZh(parent.getContext())) {
					parent.sendInitErr(String.format("不支持 %s能力！", "InstallManager"));
				}else{
					parent.sendInitErr(String.format("Does not support the ability to %1$s !", "InstallManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * Returns early only when the parent check passes and the current binder is both alive and
	 * answers a ping. Otherwise it drops the proxy and rebinds. If the parent check fails, nothing
	 * changes and callers use whatever proxy is already set, possibly null.
	 */
	private void checkSelf() {
		if (parent.checkWeiposService()) {
			if (mInstallService != null) {
				IBinder binder = mInstallService.asBinder();
				if (binder.isBinderAlive() && binder.pingBinder()) {
					return;
				}
			}
			mInstallService = null;
			init();
			if (mInstallService == null) {
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public boolean downloadPackage(List<String> name){
		checkSelf();
		if (mInstallService != null) {
			try {
				mInstallService.downloadPackage(name);
				// true only means the request reached the service without a RemoteException; it
				// says nothing about the download's outcome.
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	@Override
	public boolean installPackage(String name){
		checkSelf();
		if (mInstallService != null) {
			try {
				mInstallService.installPackage(name);
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (null != mInstallCallback) {
			// obj carries the package name and arg1 the result code, as set in
			// IInstallCallbackImp.
			mInstallCallback.getInstallResult((String)msg.obj, msg.arg1);
		}
		// Returning false also lets the Handler's own handleMessage run; for a plain Handler that
		// does nothing.
		return false;
	}

	@Override
	public void setInstallCallback(InstallCallback callback) {
		mInstallCallback = callback;
		// The service keeps the stub registered in init; results from that stub still reach the
		// new callback through the shared mHandler.
		mInstallCallbackImp=new IInstallCallbackImp();
	}

	class IInstallCallbackImp extends IInstallCallback.Stub {
		@Override
		public void getInstallResult(String pkgName, int result) throws RemoteException {
			if (null != mHandler) {
				// The message code 0 is not checked by handleMessage.
				Message msg = mHandler.obtainMessage(0);
				msg.arg1 = result;
				msg.obj = pkgName;
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public boolean unInstallPackage(String name){
		checkSelf();
		if (mInstallService != null) {
			try {
				mInstallService.uninstallPackage(name);
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	@Override
	public boolean onlydownloadPackage(List<String> bizCode) {
		checkSelf();
		if (mInstallService != null) {
			try {
				mInstallService.onlydownloadPackage(bizCode);
				return true;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	@Override
	public void destory() {
		// Only removes the registration keyed by InstallManager.class; the proxy and the
		// registered stub are left as they are.
		ServiceLoader.as().remove(InstallManager.class);
	}

	@Override
	public boolean installPackageForPath(String path) {
		checkSelf();
		if (mInstallService != null) {
			try {
				// Unlike the other operations, this returns the service's own boolean.
				return mInstallService.installPackageForPath(path);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
