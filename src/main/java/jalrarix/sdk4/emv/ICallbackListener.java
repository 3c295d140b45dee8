/*
 * Defines a Binder callback through which one process passes a card type and input bytes to
 * another and gets back an int result plus two filled-in output arrays. The Proxy sends only the
 * lengths of the caller's outResult and resultLen arrays, not their contents. The Stub allocates
 * fresh arrays of those lengths and lets the subclass's emvCoreCallback fill them. It then writes
 * them back after the result. The Proxy copies the returned bytes and ints into the caller's own
 * arrays, so the caller must size those arrays before the call.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallbackListener extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ICallbackListener {
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.ICallbackListener";
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an jalrarix.sdk4.emv.ICallbackListener interface,
         * generating a proxy if needed.
         */
        public static ICallbackListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICallbackListener))) {
                return ((ICallbackListener) iin);
            }
            return new ICallbackListener.Stub.Proxy(obj);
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
                case TRANSACTION_emvCoreCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    byte[] _arg1;
                    // createByteArray yields null when the sender wrote a null array, so an
                    // implementation must accept a null in_data.
                    _arg1 = data.createByteArray();
                    byte[] resultByteArray;
                    // A length of -1 marks a null outResult on the caller's side; any other value,
                    // e.g. 256, becomes a zeroed 256-byte buffer for the implementation to fill.
                    int resultLength = data.readInt();
                    if ((resultLength < 0)) {
                        resultByteArray = null;
                    } else {
                        resultByteArray = (new byte[resultLength]);
                    }
                    int[] ibuffer;
                    // Same scheme for resultLen: -1 gives null, while a length of 1 gives a
                    // one-element int array that the implementation can set.
                    int resultLen = data.readInt();
                    if ((resultLen < 0)) {
                        ibuffer = null;
                    } else {
                        ibuffer = (new int[resultLen]);
                    }
                    int _result = this.emvCoreCallback(_arg0, _arg1, resultByteArray, ibuffer);
                    reply.writeNoException();
                    // Reply order is result, byte array, int array; the Proxy reads them back in
                    // exactly this order, and changing one side alone breaks the other.
                    reply.writeInt(_result);
                    reply.writeByteArray(resultByteArray);
                    reply.writeIntArray(ibuffer);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ICallbackListener {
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
            public int emvCoreCallback(int cardType, byte[] in_data, byte[] outResult, int[] resultLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cardType);
                    _data.writeByteArray(in_data);
                    // Only the length goes out, so whatever outResult holds before the call is
                    // never seen by the receiver.
                    if ((outResult == null)) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(outResult.length);
                    }
                    if ((resultLen == null)) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(resultLen.length);
                    }
                    mRemote.transact(Stub.TRANSACTION_emvCoreCallback, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // readByteArray copies into the existing array rather than creating a new one,
                    // which is how the output reaches the caller's outResult; the lengths agree
                    // because the Stub allocated arrays of the lengths sent.
                    _reply.readByteArray(outResult);
                    _reply.readIntArray(resultLen);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_emvCoreCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public int emvCoreCallback(int cardType, byte[] in_data, byte[] outResult, int[] resultLen) throws RemoteException;
}
