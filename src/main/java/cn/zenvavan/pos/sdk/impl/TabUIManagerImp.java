/*
 * Client for the tab UI service, looked up by name through the shared WeiposImpl. The constructor
 * connects once if the main service check passes. Each public call repeats that check, runs
 * checkSelf to reconnect if the binder has died, then forwards to the remote service. When not
 * connected or when the call throws, the methods return null or false.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.zenvavan.pos.sdk.TabUIManager;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.tabui.ITabUIService;

import java.util.List;

public class TabUIManagerImp implements TabUIManager {
	public static String SERVICE_NAME = "service_tab_ui";
	private WeiposImpl parent;
	private String TAG = TabUIManagerImp.class.getSimpleName(); 
	private ITabUIService mITabUIService;

	public TabUIManagerImp() {
		Log.i(TAG, "create TabUIManagerImp");
		parent = (WeiposImpl) WeiposImpl.as();	
		// If the check fails, no connection is attempted and every later call returns its default
		// value.
		if(parent.checkWeiposService()){
			init();
		}
	}	
	
	
	private void init() {
		Log.i(TAG, "init UIManagerImp");
		IWeiposService weiposService = parent.getWeiposService();
		try {			
			// A null binder for SERVICE_NAME means the capability is absent; it is reported
			// through sendInitErr rather than thrown.
			IBinder binder = weiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mITabUIService = ITabUIService.Stub
						.asInterface(binder);
			} else {
				parent.sendInitErr(String.format("不支持 %s能力！", "TabUIManager"));
			}		
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}
	
	private void checkSelf(){
		boolean active = false;
		if(mITabUIService!=null){
			IBinder service = mITabUIService.asBinder();
			// The proxy counts as usable only if its binder is both alive and answers a ping;
			// otherwise it is dropped and init runs again, which leaves it null if the lookup
			// fails.
			if(service.isBinderAlive()&&service.pingBinder()){
				active = true;
			}
		}
		if(!active){
			mITabUIService = null;
			init();
		}
	}

	@Override
	public void destory() {
		
	}


	@Override
	public List<String> getAppCustomSet() {
		List<String> list = null;
		// Proceeds only when a proxy already exists; if checkSelf then leaves it null, the
		// resulting exception is caught below and null is returned.
		if(parent.checkWeiposService()&&mITabUIService!=null){
				checkSelf();
			try {
				list = mITabUIService.getAppCustomSet();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;		
	}


	@Override
	public boolean setAppCustomSet(String pkgName) {
		boolean result = false;
		// Same guard and reconnect as getAppCustomSet; the result is false whenever the call is
		// skipped or throws.
		if(parent.checkWeiposService()&&mITabUIService!=null){
				checkSelf();
			try {
				result = mITabUIService.setAppCustomSet(pkgName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}


	@Override
	public boolean removeAppCustomSet(String pkgName) {
		boolean result = false;
		if(parent.checkWeiposService()&&mITabUIService!=null){
				checkSelf();
			try {
				result = mITabUIService.removeAppCustomSet(pkgName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}	

}
