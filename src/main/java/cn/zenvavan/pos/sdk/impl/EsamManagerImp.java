/*
 * Exposes the IEsamService binder through the EsamManager interface. Each method calls the proxy
 * only when canInvoke() allows it. A caught RemoteException is printed, and the method then
 * returns a default: null, false or 0. The SN code string and the SN bytes are kept in local
 * caches after the first non-null fetch; clearAllFile and saveDeviceSNCode reset or update these
 * caches. setService installs or clears the proxy, initExt sends connect with the parent's package
 * name, and destory sends disconnect and then drops the proxy.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.EsamManager;
import cn.zenvavan.service.sam.IEsamService;

final class EsamManagerImp extends AbstractBaseImp implements EsamManager {
	static final String SERVICE_NAME = "service_esam";
	private IEsamService mIEsamService;
	/**
	 * Cached result of getDeviceSNCode; null means not fetched yet, cleared, or last save failed.
	 */
	private String snCode;
	/**
	 * Cached result of getSN; null means not fetched yet or cleared by clearAllFile.
	 */
	private byte[] sn;

	@Override
	public void clearAllFile() {
		if (canInvoke()) {
			try {
				mIEsamService.clearAllFile();
				// The caches are cleared only after the remote clear returns without throwing, so
				// the next getters query the service again.
				this.snCode = null;
				this.sn = null;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getDeviceSNCode() {
		// The service is asked only while the cache is null, so a service that returns null is
		// queried again on every call.
		if (this.snCode == null && canInvoke()) {
			try {
				this.snCode = mIEsamService.getDeviceSNCode();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return this.snCode;
	}

	@Override
	public boolean saveUid(byte[] uid) {
		if (canInvoke()) {
			try {
				return mIEsamService.saveUid(uid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public byte[] getReqWebServerParam() {
		if (canInvoke()) {
			try {
				return mIEsamService.getReqWebServerParam();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void saveSNAndWebServerPublicKey(byte[] data) {
		if (canInvoke()) {
			try {
				mIEsamService.saveSNAndWebServerPublicKey(data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public byte[] getWebServerPublicKey() {
		if (this.canInvoke()) {
			try {
				return this.mIEsamService.getWebServerPublicKey();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public byte[] getSN() {
		if (this.sn == null && this.canInvoke()) {
			try {
				this.sn = this.mIEsamService.getSN();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return this.sn;
	}

	@Override
	public byte[] dataDecrypt(byte[] data) {
		if (this.canInvoke()) {
			try {
				return this.mIEsamService.dataDecrypt(data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public boolean saveDeviceSNCode(String snCode) {
		if (this.canInvoke()) {
			try {
				boolean flag = this.mIEsamService.saveDeviceSNCode(snCode);
				// On success the cache takes the saved value, so getDeviceSNCode returns it
				// without a remote call. On failure the cache is cleared so the next read asks the
				// service. If a RemoteException is thrown, the cache is left as it was.
				if (flag) {
					this.snCode = snCode;
				} else {
					this.snCode = null;
				}
				return flag;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean isInit() {
		if (this.canInvoke()) {
			try {
				return this.mIEsamService.isInit();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean isEnable() {
		if (this.canInvoke()) {
			try {
				return this.mIEsamService.isEnable();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public int getStoreType() {
		if (this.canInvoke()) {
			try {
				return this.mIEsamService.getStoreType();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// A 0 here cannot be told apart from a real store type of 0 reported by the service.
		return 0;
	}

	@Override
	String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	void setService(IBinder obj) {
		// Cleared first so that a null binder leaves no stale proxy behind.
		this.mIEsamService = null;
		if (obj != null) {
			this.mIEsamService = IEsamService.Stub.asInterface(obj);
		}
	}

	@Override
	IInterface getService() {
		return this.mIEsamService;
	}

	@Override
	void initExt() {
		try {
			// Registers this package with the service, using the name taken from the parent.
			this.mIEsamService.connect(this.getParent().getPkgName());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destory() {
		if (this.canInvoke()) {
			try {
				this.mIEsamService.disconnect(this.getParent().getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		// The proxy is dropped even when canInvoke() refused the disconnect call.
		this.mIEsamService = null;
	}

	@Override
	public void setSnCode(String code) {
		// Overrides the cache locally without contacting the service; getDeviceSNCode then returns
		// this value until it is cleared.
		snCode = code;
	}
}
