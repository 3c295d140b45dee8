/*
 * Forwards silent package installs and feature reads and writes to the remote install service.
 * installSilentAsync gives the service a fresh listener and blocks the calling thread until that
 * listener's result callback arrives or a timeout passes. This turns the asynchronous remote
 * install into a returned code. The binder is converted to a proxy in setService.
 */
package cn.zenvavan.pos.sdk.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.WPOSInstall;
import cn.zenvavan.service.WPOSInstall.IWPOSInstall;
import cn.zenvavan.service.WPOSInstall.IWPOSInstallListen;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class WPOSInstallImp extends AbstractBaseImp implements WPOSInstall {

	private IWPOSInstall service;
	static final String SERVICE_NAME = "service_wposinstall";
	
	@Override
	public int installSilentAsync(Context context, String filePath, String pmParams) {
		if(canInvoke()){
			if(service == null){
				// Returned when there is no proxy, distinct from the code returned at the end of
				// the method.
				return -1000002;
			}
			
			WPOSInstallListen listener = new WPOSInstallListen();

			try {
				service.toAsyncInstall(filePath, pmParams, "", listener);
				
				// 阻塞等待安装结果回调
				int ret = listener.getRetCode();
				// A non-zero code from the service is returned unchanged.
				if (ret != 0) {
					return ret;
				} 
			} catch(RemoteException e){
				e.printStackTrace();
			}
		}		
		return -1000000;
	}

	@Override
	public void destory() {
	}
	
	class WPOSInstallListen extends IWPOSInstallListen.Stub{
		private static final String TAG = "WPOSInstall";
		/**
		 * Written by result and read by getRetCode; it stays 0 if no result arrives before the
		 * wait ends.
		 */
		AtomicInteger retCodeAtomic = new AtomicInteger();
		/**
		 * Start time of the install, recorded in pre.
		 */
		AtomicLong use = new AtomicLong();
		/**
		 * Set by result, so a result that comes before getRetCode is not waited for.
		 */
		private boolean done;
		
		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public void pre(String path, String pmParams, String extOrgInfo)
				throws RemoteException {
			use.set(System.currentTimeMillis());
			Log.i(TAG, String.format("%s installing", path));
		}

		@Override
		public void result(String path, int retCode, String extOrgInfo, String extRetInfo)
				throws RemoteException {
				Log.i(TAG, String.format("%s ret(%d)", path, retCode));
				// done is set and notify is called under the same monitor that getRetCode waits
				// on, so a result that arrives before or during the wait is seen.
				synchronized(WPOSInstallListen.this){
					retCodeAtomic.set(retCode);
					done = true;
					notify();
				}
		}
		
		@Override
		public int getRetCode() throws RemoteException{
			synchronized(WPOSInstallListen.this){
				try{
					if (!done) {
						// Waits at most 1200000 ms (20 minutes); after a timeout or interrupt, the
						// stored code is returned, or 0 if no result has arrived.
						wait(1200000);
					}
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				return retCodeAtomic.get();
			}	
		}
    }

	@Override
	String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	void setService(IBinder obj) {
		// Cleared first so that a null binder leaves no stale proxy behind.
		this.service = null;
		if(obj!=null){
			this.service = IWPOSInstall.Stub.asInterface(obj);
		}
	}
	
	@Override
	IInterface getService() {
		return service;
	}

	@Override
	void initExt() {
		
	}

	@Override
	public void setFeature(String feature) {
		// Forwarded only when canInvoke allows; a RemoteException is printed and the feature is
		// left as it was on the service.
		if(canInvoke()){			
			try {
				service.setFeature(feature);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getFeature() {
		// Returns null when the call is not allowed or the remote call fails.
		if(canInvoke()){
			try {
				return service.getFeature();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
