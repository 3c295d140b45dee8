/*
 * Defines a one-method Binder callback that carries a single string from one process to another.
 * Receivers extend Stub, and callers get a Proxy from asInterface. The Proxy writes the interface
 * token and the string into a parcel, sends it under one transaction code, and then rethrows any
 * exception the receiver reported. The Stub checks the token, reads the string back in the same
 * order and hands it to the subclass's callBackProbeData, so both sides must keep the same field
 * order.
 */
package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWifiProbeListener extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IWifiProbeListener {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.IWifiProbeListener";
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly when caller and receiver share a process, so no parcel is built for that
            // case.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an jalrarix.sdk4.base.IWifiProbeListener interface,
         * generating a proxy if needed.
         */
        public static IWifiProbeListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process; otherwise each
            // call must go through a Proxy that marshals its argument.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IWifiProbeListener))) {
                return ((IWifiProbeListener) iin);
            }
            return new IWifiProbeListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callBackProbeData: {
                    // Throws before any argument is read if the parcel's token does not match this
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.callBackProbeData(_arg0);
                    // This no-exception marker is what lets the Proxy's readException return
                    // normally instead of rethrowing.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IWifiProbeListener {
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
            public void callBackProbeData(String wifiProbeDatas) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(wifiProbeDatas);
                    // Flags 0 makes this a blocking call that returns only after the receiver's
                    // onTransact has finished.
                    mRemote.transact(Stub.TRANSACTION_callBackProbeData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_callBackProbeData = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void callBackProbeData(String wifiProbeDatas) throws RemoteException;
}
