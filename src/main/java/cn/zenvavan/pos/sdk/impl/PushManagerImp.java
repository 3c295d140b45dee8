/*
 * Binds to the push service and bridges two kinds of remote callbacks to app objects. Each
 * registerPushDataConsumer wraps the consumer in a new LocalIPushDataConsumer registered under the
 * caller's key, and the service's result is passed back. Heart-status events reach all app
 * listeners through one LocalIHeartStatusListener that is registered with the service on first
 * use. destory unregisters the consumer keyed by package name and the shared heart stub, then
 * empties and nulls the listener list, after which heart events return early.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.RemoteException;

import cn.shellinfo.wall.remote.ParamMap;
import cn.zenvavan.pos.sdk.PushManager;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.push.IHeartStatusListener;
import cn.zenvavan.service.push.IPushDataConsumer;
import cn.zenvavan.service.push.IPushService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PushManagerImp implements PushManager {
	static final String SERVICE_NAME = "service_push";
	private IPushService mIPushService = null;
	// copy-on-write: events arrive on binder threads while listeners are added or removed
	private volatile CopyOnWriteArrayList<HeartStatusListener> heartStatusListners = new CopyOnWriteArrayList<HeartStatusListener>();
	/**
	 * Null until the first registerHeartListener succeeds, and null again after destory; it
	 * doubles as the "already registered remotely" flag.
	 */
	private LocalIHeartStatusListener mLocalIHeartStatusListener = null;

	private WeiposImpl parent = (WeiposImpl) WeiposImpl.as();

	protected PushManagerImp() throws DeviceStatusException  {
		if (parent.checkWeiposService()) {
			init();
		}
	}

	private void init() {
		IWeiposService weiposService = parent.getWeiposService();
		try {
			IBinder binder = weiposService.getService(SERVICE_NAME);
			if (binder != null) {
				mIPushService = IPushService.Stub.asInterface(binder);
			}else{
				if(WeiposImpl.isZh(parent.getContext())){
					parent.sendInitErr(String.format("不支持 %s能力！", "PushManager"));
				}else{
					parent.sendInitErr(String.format("Does not support the ability to %1$s !", "PushManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			parent.sendInitErr(e.getMessage());
		}
	}

	private void checkSelf() {
		if (parent.checkWeiposService()) {
			if (mIPushService != null) {
				IBinder ib = mIPushService.asBinder();
				boolean isNormal = ib.isBinderAlive() && ib.pingBinder();
				if (isNormal) {
					return;
				}
			}
			mIPushService = null;
			init();
			if(mIPushService==null){
				parent.logCanNotFoundSubService(getClass().getName());
			}
		}
	}

	@Override
	public void registerPushDataConsumer(String key,PushDataConsumer consumer) {
		// A null consumer is ignored without touching the service.
		if (consumer != null) {
			checkSelf();
			if (mIPushService != null) {
				try {
					// A new wrapper is made per call, so each key's registration holds its own
					// reference to the app consumer.
					LocalIPushDataConsumer localConsumer = new LocalIPushDataConsumer();
					localConsumer.consumer = consumer;
					mIPushService.registerPushDataConsumer(key,localConsumer);
				} catch (RemoteException e) {
					e.printStackTrace();
					parent.sendInitErr(e.getMessage());
				}
			}
		}
	}

	@Override
	public boolean unregisterPushDataConsumer(String key) {
		checkSelf();
		if (mIPushService != null) {
			try {
				return mIPushService.unregisterPushDataConsumer(key);
			} catch (RemoteException e) {
				e.printStackTrace();
				parent.sendInitErr(e.getMessage());
			}
		}
		return false;
	}

	@Override
	public void registerHeartListener(HeartStatusListener consumer) {
		if (consumer != null) {
			checkSelf();
			if (mIPushService != null) {
				try {
					// Only the first listener triggers a remote registration; for example, three
					// calls give one remote registration and a local list of three.
					if (mLocalIHeartStatusListener == null) {
						mLocalIHeartStatusListener = new LocalIHeartStatusListener();
						mIPushService.registerHeartListener(mLocalIHeartStatusListener);
					}
					// add does not check for duplicates, so a listener registered twice is
					// notified twice per event.
					heartStatusListners.add(consumer);
				} catch (RemoteException e) {
					e.printStackTrace();
					parent.sendInitErr(e.getMessage());
				}
			}
		}
	}

	@Override
	public boolean unregisterHeartListener(HeartStatusListener consumer) {
		checkSelf();
		if (mIPushService != null) {
			try {
				// Removes one occurrence from the local list only; the shared stub stays
				// registered with the service until destory.
				return heartStatusListners.remove(consumer);
			} catch (Exception e) {
				e.printStackTrace();
				parent.sendInitErr(e.getMessage());
			} 
		}
		return  false;
	}

	@Override
	public void destory() {
		// With no proxy, nothing is unregistered and the list is left as is, but the proxy field
		// is still nulled below.
		if (mIPushService != null) {
			try {
				//消费者注销
				mIPushService.unregisterPushDataConsumer(parent.getPkgName());
				if (mLocalIHeartStatusListener != null) {
					mIPushService.unregisterHeartListener(mLocalIHeartStatusListener);
					mLocalIHeartStatusListener = null;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				parent.sendInitErr(e.getMessage());
			}finally{
				// Runs even when an unregister call throws, so the list is always emptied and
				// nulled once a proxy existed.
				heartStatusListners.clear();
				heartStatusListners = null;
			}
		}
		mIPushService = null;
	}

	private class LocalIPushDataConsumer extends IPushDataConsumer.Stub {
		private PushDataConsumer consumer;
		@Override
		public boolean consume(ParamMap data) throws RemoteException {
			if (consumer != null) {
				// The app consumer's boolean is returned to the service unchanged.
				return consumer.consume(data);
			} else {
				return false;
			}
		}
	}

	private class LocalIHeartStatusListener extends IHeartStatusListener.Stub {
		@Override
		public void onActive() throws RemoteException {
			// The volatile field is read once, so the null check and the loop see the same list
			// even if destory runs meanwhile.
			List<HeartStatusListener> listeners = heartStatusListners;
			if (listeners == null) return; // after destory
			for (HeartStatusListener ls : listeners) {
				if (ls != null) {
					ls.onActive();
				}
			}
		}

		@Override
		public void onInactive() throws RemoteException {
			List<HeartStatusListener> listeners = heartStatusListners;
			if (listeners == null) return; // after destory
			for (HeartStatusListener ls : listeners) {
				if (ls != null) {
					ls.onInactive();
				}
			}
		}
	}

}
