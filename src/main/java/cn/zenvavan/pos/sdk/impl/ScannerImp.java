/*
 * Binds to the scan service and routes results back to the app. Every scan request passes the one
 * shared IScanCallbackImpl. Results arrive on a binder thread and are posted to a main-looper
 * Handler, with the code in arg1 and the text in obj. handleMessage then gives them to whichever
 * OnResultListener was stored last. The public methods check the main service and a non-null proxy
 * before calling checkSelf, so they only revive a proxy that once bound and do nothing while it is
 * null. destory clears every field, including parent, and clears the shared ServiceLoader.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.Scanner;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.scan.IScanCallback;
import cn.zenvavan.service.scan.IScanService;
import cn.zenvavan.service.scan.ScanRuleBean;

final class ScannerImp implements Scanner,Handler.Callback {
	static final String SERVICE_NAME = "service_scan";
	private Handler mHandler = null;
	/**
	 * Shared by scan, scanFilter, scanAll and setOnResultListener, so all results come back
	 * through one stub.
	 */
	private IScanCallbackImpl mIScanCallbackImpl = new IScanCallbackImpl();
	private IScanService mIScanService;
	/**
	 * Overwritten by every scan-starting call; a late result from an earlier scan is delivered to
	 * the newest listener.
	 */
	private OnResultListener mOnResultListener;

	
	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();
	
	protected ScannerImp()  throws DeviceStatusException  {
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		IWeiposService weiposService = parent.getWeiposService();
		try {
			IBinder binder = weiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mIScanService = IScanService.Stub.asInterface(binder);
				mHandler = null;
				// Main looper so result listeners always run on the main thread.
				mHandler = new Handler(Looper.getMainLooper(), this);
			} else {
				if(WeiposImpl.isZh(parent.getContext())){
					// Chooses the language of the error text from the context's locale check.
					parent.sendInitErr(String.format("不支持 %s能力！", "scanner"));
				}else{
					parent.sendInitErr(String.format("Does not support the ability to %1$s !", "scanner"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * Callers test the Weipos service and a non-null proxy first, so this only replaces a dead or
	 * unresponsive proxy. A failed rebind leaves the proxy null and logs nothing, so callers test it
	 * again.
	 */
	private void checkSelf() {
		if (mIScanService != null) {
			IBinder ib = mIScanService.asBinder();
			boolean isNormal = ib.isBinderAlive() && ib.pingBinder();
			if (isNormal) {
				return;
			}
		}
		mIScanService = null;
		init();
	}

	class IScanCallbackImpl extends IScanCallback.Stub {

		public IScanCallbackImpl() {
		}

		@Override
		public void onResult(int result, String info) throws RemoteException {
			// read once: destory may clear the field on another thread
			Handler handler = mHandler;
			if (handler != null) {
				Log.i("WeiPos", "IScanCallbackImpl onResult");
				Message msg = handler.obtainMessage(0);
				msg.arg1 = result;
				msg.obj = info;
				handler.sendMessage(msg);
			}
		}

	}

	@Override
	public void scan(int timeout, OnResultListener listener) {
		// Stored before the service check, so the listener is replaced even when no scan is sent.
		this.mOnResultListener = listener;
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) {
					// timeout is passed to the service unchanged.
					mIScanService.scan(timeout, mIScanCallbackImpl);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void scanFilter(int timeout, ScanRuleBean[] rules,
			OnResultListener listener) {
		this.mOnResultListener = listener;
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				if (mIScanService != null) {
					// The rules array goes to the service unchanged, so the filtering happens on
					// the service side.
					mIScanService.scanFilter(timeout, rules, mIScanCallbackImpl);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mOnResultListener != null) {
			// arg1 is the result code and obj the info string, as packed by onResult.
			mOnResultListener.onResult(msg.arg1, (String) msg.obj);
		}
		// Returning false lets the Handler run its own handleMessage as well.
		return false;
	}

	@Override
	public void destory() {
		// Results that arrive after this point are dropped in onResult because mHandler is null.
		mIScanCallbackImpl = null;
		mHandler = null;
		mIScanService = null;
		mOnResultListener = null;
		parent = null;
		ServiceLoader.as().clear();
	}

	@Override
	public boolean initScanpEngine() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				// Returns false when the main service or the proxy is missing, or the remote call
				// fails.
				return mIScanService.initScanpEngine();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void doDecode(byte[] data, int Width, int Height) {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				// Concatenating data prints the array reference, not its bytes.
				Log.i("WeiPos", "mIScanService:" + mIScanService + "   data:"
						+ data + " width:" + Width);
				if (mIScanService != null) {
					mIScanService.doDecode(data, Width, Height);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopScan() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				// Only reached when a proxy already exists; the call is then sent to the service.
				mIScanService.stopScan();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destoryEngine() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				mIScanService.destoryEngine();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnResultListener(OnResultListener onResultListener) {
		this.mOnResultListener = onResultListener;
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				// Hands the shared stub to the service, so results reach the new listener without
				// starting another scan.
				mIScanService.setOnResultListener(mIScanCallbackImpl);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void scanAll(OnResultListener onResultListener) {
		this.mOnResultListener = onResultListener;
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				// Uses the same shared stub, so scanAll results also flow through handleMessage to
				// the stored listener.
				mIScanService.scanAll(mIScanCallbackImpl);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopScanAll() {
		try {
			if (parent.checkWeiposService() && mIScanService != null) {
				checkSelf();
				mIScanService.stopScanAll();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
