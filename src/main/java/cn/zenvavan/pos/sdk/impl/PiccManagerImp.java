/*
 * Binds to the PICC card service through the parent's main service, registers a single binder
 * callback with it, and forwards detection, card-presence, clock and NFC block read/write calls.
 * Tags reported by the service arrive on a binder thread in IPiccCallbackImp. They are posted to a
 * main-looper Handler, and handleMessage passes them on to the caller's IPiccCallback. Every
 * method that calls the service first runs checkSelf, which rebinds a dead proxy. A
 * RemoteException is printed, and the method then returns -1, false or null, or simply returns for
 * void calls.
 */
package cn.zenvavan.pos.sdk.impl;

import android.nfc.Tag;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.PiccManager;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.picc.IPiccCallback;
import cn.zenvavan.service.picc.IPiccService;

public class PiccManagerImp implements PiccManager, Handler.Callback {
	/**
	 * Key passed to the main service's getService to look up this module's binder.
	 */
	public static final String SERVICE_NAME = "service_picc";
	private final String TAG = "PiccManagerImp";

	private IPiccService mIPiccService;

	/**
	 * Caller's tag callback, set by setPiccCallback and read on the main thread in handleMessage;
	 * when it is null, incoming tags are dropped.
	 */
	private IPiccCallback mIPiccCallback;

	/**
	 * One stub is created per manager and handed to the service again on every rebind in init, so
	 * the service always calls back into the same object.
	 */
	private IPiccCallbackImp mIPiccCallbackImp = new IPiccCallbackImp();

	private Handler mHandler = null;
	/**
	 * Resolved during field initialisation, which runs before the constructor body that uses it.
	 */
	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();

	@Override
	public void destory() {
		mHandler = null;
		mIPiccCallbackImp = null;
	}

	public PiccManagerImp() {
		Log.i(TAG, "create PiccManagerImp");
		// If the main service is not ready, the proxy stays null and the first call that runs
		// checkSelf tries init again.
		if(parent.checkWeiposService()){
			init();
		}
	}

	private void init() {
		Log.i(TAG, "init PiccManagerImp");
		IWeiposService weiposService =parent.getWeiposService();
		try {
			IBinder binder = weiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mIPiccService = IPiccService.Stub.asInterface(binder);
				mHandler = null;
				// The main looper makes handleMessage, and so the caller's callback, run on the
				// main thread whichever binder thread delivered the tag.
				mHandler = new Handler(Looper.getMainLooper(), this);

				// The callback is registered after the handler exists, so a tag that arrives at
				// once already finds a handler.
				mIPiccService.setPiccCallback(mIPiccCallbackImp);
			} else {
				// A null binder means the device offers no such service; the error goes to the
				// parent and the proxy stays null.
				parent.sendInitErr(String.format("不支持 %s能力！", "PiccManager"));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	/**
	 * Keeps a proxy that answers both isBinderAlive and pingBinder; otherwise drops it and re-runs
	 * init, which also builds a new Handler and registers the callback again; if the main service
	 * check fails, nothing changes.
	 */
	private  void checkSelf() {
		if(parent.checkWeiposService()){
			if (mIPiccService != null) {
				IBinder ib = mIPiccService.asBinder();
				boolean isNormal = ib.isBinderAlive() && ib.pingBinder();
				if (isNormal) {
					return;
				}
			} 
			mIPiccService = null;
			init();
			if(mIPiccService==null){
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public void startDetect() {
		checkSelf();
		if (mIPiccService != null) {
			try {
				mIPiccService.detect();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void stopDetect() {

		checkSelf();
		if (mIPiccService != null) {
			try {
				mIPiccService.stopDetect();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mIPiccCallback != null) {
			try {
				// msg.obj holds the Tag stored by getTAG; any exception from the caller's callback
				// is caught so it does not reach the looper.
				mIPiccCallback.getTAG((Tag) msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returning false lets the Handler also run its own handleMessage after this one.
		return false;
	}

	@Override
	public void setPiccCallback(IPiccCallback piccCallback) {
		mIPiccCallback = piccCallback;
	}

	@Override
	public boolean isCardExist() {
		checkSelf();
		if (mIPiccService != null) {
			try {
				return mIPiccService.isCardExist();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean setCurrentTimeMillis(long milliseconds) {
		checkSelf();
		if (mIPiccService != null) {
			try {
				return mIPiccService.setCurrentTimeMillis(milliseconds);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public int GetNFCTagReadBlock(int iBlock, byte[] sData, int[] sDaLen) {
		checkSelf();
		if (mIPiccService != null) {
			try {
				return mIPiccService.GetNFCTagReadBlock(iBlock, sData, sDaLen);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	@Override
	public byte[] NFCTagReadBlock(int iBlock, int[] iDaLen) {
		checkSelf();
		if (mIPiccService != null) {
			try {
				return mIPiccService.NFCTagReadBlock(iBlock, iDaLen);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public int NFCTagWriteBlock(int iBlock, byte[] sData) {
		checkSelf();
		if (mIPiccService != null) {
			try {
				return mIPiccService.NFCTagWriteBlock(iBlock, sData);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	class IPiccCallbackImp extends IPiccCallback.Stub {

		@Override
		public void getTAG(Tag tag) throws RemoteException {
			// read once: destory may clear the field on another thread
			Handler handler = mHandler;
			if (handler != null) {
				Message msg = handler.obtainMessage(0);
				msg.obj = tag;
				handler.sendMessage(msg);
			}

		}
	}

}
