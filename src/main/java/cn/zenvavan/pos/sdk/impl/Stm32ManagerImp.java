/*
 * Wraps the remote STM32 service and forwards events from it to the app. A binder passed to
 * setService becomes a proxy, and initExt registers a callback that turns each event code into a
 * message on the caller's Handler. clearAll and getVersion forward to the proxy only when
 * canInvoke allows; they print any RemoteException, and getVersion then returns null.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Stm32Manager;
import cn.zenvavan.service.stm32.IEventCallback;
import cn.zenvavan.service.stm32.IStm32Service;

/**
 * 微pos stm32系列接口
 */
public class Stm32ManagerImp extends AbstractBaseImp implements Stm32Manager {

	static final String SERVICE_NAME = "service_stm32";	
	/**
	 * Null until setService receives a non-null binder.
	 */
	private IStm32Service mIStm32Service;
	/**
	 * May be set before or after the callback is registered; events that arrive while it is null
	 * are dropped.
	 */
	private Handler mHandler;
	
	public Stm32ManagerImp(){
		super();
	}
	
	@Override
	public void destory() {
		
	}
	
	@Override
	public void clearAll() {
		if(canInvoke()){
			try {
				mIStm32Service.clearAll();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getVersion() {
		if(canInvoke()){
			try {
				return mIStm32Service.getVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void setCallbackHandler(Handler handler) {
		mHandler = handler;
	}

	@Override
	String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	void setService(IBinder obj) {
		// Cleared first so that a null binder leaves no stale proxy behind.
		mIStm32Service = null;
		if(obj!=null){
			mIStm32Service = IStm32Service.Stub.asInterface(obj);
		}
	}
	
	@Override
	IInterface getService() {
		return mIStm32Service;
	}

	@Override
	void initExt() {
		// Without a proxy no callback is registered, so no events reach the Handler.
		if(mIStm32Service != null){
			try {
				//注册回调
				mIStm32Service.setEventCallback(new IEventCallbackImpl());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	class IEventCallbackImpl extends IEventCallback.Stub {

		@Override
		public void onEventCallback(int code) throws RemoteException {
			// Runs on a binder thread; sendEmptyMessage hands the code to the Handler's thread as
			// Message.what, e.g. event code 5 arrives with msg.what == 5.
			if(mHandler!=null){	
				mHandler.sendEmptyMessage(code);
			}
		}
		
	}

}
