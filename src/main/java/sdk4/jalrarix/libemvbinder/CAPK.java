/*
 * Wraps a remote CAPK object. The constructor calls getInstance with the context, asks queryBinder
 * for the binder registered under BINDER_CAPK, and turns it into an ICAPKInterface proxy. Every
 * other method passes its argument to that proxy and returns the result unchanged. Setters return
 * the remote int status and getters return the remote value, and any of them may throw
 * RemoteException when the cross-process call fails. The proxy lives in an inherited field, so the
 * constructor must complete before any accessor is used.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKInterface;

public class CAPK extends EmvBinder {

	public CAPK(Context mContext) {
		// The value getInstance returns is discarded; the call runs only for its effect, before
		// the binder lookup.
		getInstance(mContext);
		IBinder binder = queryBinder(BINDER_CAPK);
		// asInterface turns the raw IBinder into the typed ICAPKInterface proxy that every
		// accessor below calls through.
		mICAPKInterface = ICAPKInterface.Stub.asInterface(binder);
	}

	/**
	 * The serialised bytes are produced by the remote object; nothing is assembled locally, unlike
	 * DRL.toByteArray.
	 */
	public byte[] toByteArray() throws RemoteException {
		return mICAPKInterface.toByteArray();
	}

	/**
	 * Returns the remote status code unchanged; this class neither checks it nor throws on a
	 * nonzero value.
	 */
	public int parseByteArray(byte[] content) throws RemoteException {
		return mICAPKInterface.parseByteArray(content);
	}

	public String getRID() throws RemoteException {
		return mICAPKInterface.getRID();
	}

	public int setRID(String mRID) throws RemoteException {
		return mICAPKInterface.setRID(mRID);
	}

	public String getKeyID() throws RemoteException {
		return mICAPKInterface.getKeyID();
	}

	public int setKeyID(String mKeyID) throws RemoteException {
		return mICAPKInterface.setKeyID(mKeyID);
	}

	public String getHashInd() throws RemoteException {
		return mICAPKInterface.getHashInd();
	}

	public int setHashInd(String mHashInd) throws RemoteException {
		return mICAPKInterface.setHashInd(mHashInd);
	}

	public String getArithInd() throws RemoteException {
		return mICAPKInterface.getArithInd();
	}

	public int setArithInd(String mArithInd) throws RemoteException {
		return mICAPKInterface.setArithInd(mArithInd);
	}

	/**
	 * The length is its own remote call, separate from the modulus string that getModul returns.
	 */
	public int getModulLen() throws RemoteException {
		return mICAPKInterface.getModulLen();
	}

	public String getModul() throws RemoteException {
		return mICAPKInterface.getModul();
	}

	public int setModul(String mModul) throws RemoteException {
		return mICAPKInterface.setModul(mModul);
	}

	public int getExponentLen() throws RemoteException {
		return mICAPKInterface.getExponentLen();
	}

	public String getExponent() throws RemoteException {
		return mICAPKInterface.getExponent();
	}

	public int setExponent(String mExponent) throws RemoteException {
		return mICAPKInterface.setExponent(mExponent);
	}

	public String getExpDate() throws RemoteException {
		return mICAPKInterface.getExpDate();
	}

	public int setExpDate(String mExpDate) throws RemoteException {
		return mICAPKInterface.setExpDate(mExpDate);
	}

	public String getCheckSum() throws RemoteException {
		return mICAPKInterface.getCheckSum();
	}

	public int setCheckSum(String mCheckSum) throws RemoteException {
		return mICAPKInterface.setCheckSum(mCheckSum);
	}
	
	public String print() throws RemoteException{
		return mICAPKInterface.print();
	}

}
