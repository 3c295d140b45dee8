/*
 * Defines a single binder callback that sends a byte array and an int to a listener and gets an
 * int back. On the receiving side, Stub.onTransact unpacks the call and runs the implementation.
 * asInterface returns the local object when the binder lives in this process; otherwise it wraps
 * the binder in Proxy, which packs the arguments and sends them.
 */
package jalrarix.sdk4.emv.adp;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ProcCLTransListener extends IInterface {
	int procCLTransCallback(byte[] dataArray, int bConfirm)
			throws RemoteException;

	public static abstract class Stub extends android.os.Binder implements ProcCLTransListener {
		private static final String DESCRIPTOR = "jalrarix.sdk4.emv.adp.ProcCLTransListener";

		static final int TRANSACTION_procCLTransCallback = 1;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null, and the instanceof check keeps a local object of another type
		 * from being returned under this descriptor.
		 */
		public static ProcCLTransListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ProcCLTransListener) {
				return ((ProcCLTransListener) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_procCLTransCallback: {
					// Rejects the call unless the caller first wrote this interface token, which
					// Proxy does before its arguments.
					data.enforceInterface(DESCRIPTOR);
					byte[] _arg0 = data.createByteArray();
					int _arg1 = data.readInt();
					int _result = this.procCLTransCallback(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				default: {
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		private static class Proxy implements ProcCLTransListener {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public int procCLTransCallback(byte[] dataArray, int bConfirm)
					throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(dataArray);
					_data.writeInt(bConfirm);
					// Flag 0 makes the call synchronous, so it blocks until the reply is written;
					// readException then rethrows any exception reported by the remote side before
					// the result is read.
					mRemote.transact(Stub.TRANSACTION_procCLTransCallback, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					// Recycling in finally returns both parcels even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}
}
