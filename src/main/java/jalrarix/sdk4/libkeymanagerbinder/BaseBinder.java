/*
 * Binds to a binder-pool service in a fixed package and blocks the caller on a latch until the
 * connection callback runs. Once connected, the pool and the key manager service interface it
 * hands out are kept in static fields shared by every instance and subclass. getInstance connects
 * only while the static pool is null. A death recipient clears the pool and rebinds through the
 * same instance's context and connection.
 */
package jalrarix.sdk4.libkeymanagerbinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.keymanager.IBinderPool;
import jalrarix.sdk4.keymanager.IKeyManagerService;

public class BaseBinder {
    /** Current holding key manager service object */
    protected static IKeyManagerService mService;
    private Context mContext;
    /**
     * Set only by the connection callback and cleared on binder death; unlike the pool, this flag
     * belongs to each instance.
     */
    protected boolean mBinderConnected = false;
    private static BaseBinder mInstance;
    private static final String TAG = "BaseBinder";
    /**
     * Code passed to the pool's queryBinder for the binder that is wrapped as IKeyManagerService,
     * both on connect and by callers of queryBinder.
     */
    public static final int BINDER_NONE = -1;
    public BaseBinder(){

    }
    /**
     * Clears the shared pool before binding, so the constructor returns only after
     * onServiceConnected counts the latch down or the wait is interrupted.
     */
    private BaseBinder(Context context){
        mContext = context;
        mBinderPool = null;
        connectBinderPoolService();
    }
    /**
     * A new instance is built whenever the pool is null: before the first connection and after an
     * interrupted wait. Building one binds and blocks until connected.
     */
    static synchronized BaseBinder  getInstance(Context context) {
        // The method is static synchronized, so this block and binderDied use the same
        // BaseBinder.class monitor and cannot interleave.
        if (mBinderPool == null) {
            synchronized (BaseBinder.class) {
                if (mBinderPool == null) {
                    // an earlier instance whose wait was interrupted gives up its binding
                    if (mInstance != null) mInstance.mContext.unbindService(mInstance.mBinderPoolConnection);
                    mInstance = new BaseBinder(context);
                }
            }
        }
        return mInstance;
    }
    /**
     * Returns null while the pool is unset or when the remote query throws; callers pass the
     * result straight to Stub.asInterface.
     */
    IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        if (mBinderPool != null) {
            try {
                binder = mBinderPool.queryBinder(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return binder;
    }

    // 管理BinderPool嘚链接与断开
    private static IBinderPool mBinderPool =null;
    /**
     * A fresh latch of count one is made for each bind attempt and released only by
     * onServiceConnected.
     */
    private CountDownLatch mCountDownLatch;
    private ServiceConnection mBinderPoolConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG,"mBinderPoolConnection onServiceConnected start 1 --->>>");
            // The pool must be set before linkToDeath and queryBinder, both of which read this
            // field.
            mBinderPool = IBinderPool.Stub.asInterface(service);
            Log.e(TAG,"mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                Log.e(TAG,"mBinderPoolConnection onServiceConnected start 3 --->>>");
                mBinderPool
                        .asBinder()
                        .linkToDeath(mBinderPoolDeathRecipient, 0);
                Log.e(TAG,"mBinderPoolConnection onServiceConnected start 4 --->>>");
                IBinder binder = queryBinder(BINDER_NONE);
                mService = IKeyManagerService.Stub.asInterface(binder);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Runs even after a RemoteException, so the waiting thread is released although
            // mService may not have been set.
            mBinderConnected = true ;
            mCountDownLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // getInstance waits for the reconnect instead of binding again.
            synchronized (BaseBinder.class) {
                // Unlinks while the pool reference is still set; the next line clears it, and
                // getInstance then sees null.
                mBinderPool.asBinder()
                        .unlinkToDeath(mBinderPoolDeathRecipient, 0);
                mBinderPool = null;
                mBinderConnected = false;
                connectBinderPoolService();
            }
        }
    };
    private synchronized void connectBinderPoolService() {
        mCountDownLatch = new CountDownLatch(1);
        Intent service = new Intent("jalrarix.sdk4.keymanager.service.BinderPoolService");
        service.setPackage("jalrarix.sdk4.keymanager");
        // BIND_AUTO_CREATE has the system start the service if it is not running, so the bind
        // alone can trigger the connection callback.
        mContext.bindService(service,
                mBinderPoolConnection,
                Context.BIND_AUTO_CREATE);
        Log.e(TAG,"mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e(TAG,"mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // block until the binder pool service is connected
            mCountDownLatch.await();
            Log.e(TAG,"mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
