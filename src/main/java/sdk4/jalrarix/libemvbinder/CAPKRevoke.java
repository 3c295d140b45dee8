/*
 * Wraps the remote CAPK revocation entry found under BINDER_CAPK_REVOKE. The constructor calls
 * getInstance, fetches the binder and stores it as an ICAPKRevokeInterface proxy in an inherited
 * field. After that, each method is a direct pass-through that returns the remote value or status
 * and can throw RemoteException.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKRevokeInterface;

public class CAPKRevoke extends EmvBinder {

	public CAPKRevoke(Context mContext) {
		getInstance(mContext);
		IBinder binder = queryBinder(BINDER_CAPK_REVOKE);
		mICAPKRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(binder);
	}

	public byte[] toByteArray() throws RemoteException {
		return mICAPKRevokeInterface.toByteArray();
	}

	/**
	 * The remote parser's status is returned as is; the content gets no local validation.
	 */
	public int parseByteArray(byte[] content) throws RemoteException {
		return mICAPKRevokeInterface.parseByteArray(content);
	}

	public String getRID() throws RemoteException {
		return mICAPKRevokeInterface.getRID();
	}

	public int setRID(String mRID) throws RemoteException {
		return mICAPKRevokeInterface.setRID(mRID);
	}

	public String getCAPKI() throws RemoteException {
		return mICAPKRevokeInterface.getCAPKI();
	}

	public int setCAPKI(String mCAPKI) throws RemoteException {
		return mICAPKRevokeInterface.setCAPKI(mCAPKI);
	}

	public String getCERTSerial() throws RemoteException {
		return mICAPKRevokeInterface.getCERTSerial();
	}

	public int setCERTSerial(String mCERTSerial) throws RemoteException {
		return mICAPKRevokeInterface.setCERTSerial(mCERTSerial);
	}
	
	public String print() throws RemoteException{
		return mICAPKRevokeInterface.print();
	}

}
