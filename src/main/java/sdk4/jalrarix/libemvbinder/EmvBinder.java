/*
 * Keeps one process-wide connection to the EMV binder-pool service and returns binders from it by
 * code. getInstance creates an instance whose constructor binds to the service and blocks on a
 * CountDownLatch. The latch is released by onServiceConnected, which first stores the pool proxy
 * in a static field and links a death recipient. queryBinder asks that pool for a binder by one of
 * the BINDER_ codes, and the static interface proxies hold the results. When the service process
 * dies, binderDied drops the pool, rebinds and waits again; the next onServiceConnected re-queries
 * each proxy that was already set, so it points at the new service.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.emv.IBinderPool;
import jalrarix.sdk4.emv.ICAPKInterface;
import jalrarix.sdk4.emv.ICAPKRevokeInterface;
import jalrarix.sdk4.emv.IEmvAppListInterface;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.IEmvParamInterface;
import jalrarix.sdk4.emv.IExceptPANInterface;
import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;
import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

public class EmvBinder
{
    private static final String TAG = "EmvBinder";

    /**
     * Codes passed to queryBinder and on to the pool's queryBinder to select which service
     * interface binder comes back.
     */
    public static final int BINDER_NONE = -1;
    public static final int BINDER_EMV_APP_LIST = 0;
    public static final int BINDER_CAPK = 1;
    public static final int BINDER_CAPK_REVOKE = 2;
    public static final int BINDER_EMV_PARAM = 3;
    public static final int BINDER_EXCEPT_PAN = 4;
    public static final int BINDER_CORE = 5;
    public static final int BINDER_MC_PREPROCINTERINFO = 7;
    public static final int BINDER_MC_TERMCONFIG = 8;

    /**
     * Per instance, unlike the pool and the proxies, so an instance made through the public
     * constructor has no context and never binds.
     */
    private Context mContext;
    private static EmvBinder mInstance;
    /**
     * Replaced on every connect attempt, because a latch of count one can only be released once
     * and each reconnect from binderDied must wait again.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * Set to true by onServiceConnected just before it releases the latch, and cleared in
     * binderDied before rebinding.
     */
    protected boolean mBinderConnected = false;

    /**
     * Creates an instance without a context and without binding; only the private constructor,
     * reached through getInstance, connects.
     */
    public EmvBinder()
    {
    }

    /**
     * Returns only after the first onServiceConnected has run or the wait was interrupted.
     */
    private EmvBinder(Context context)
    {
        mContext = context;
        // Clearing the static pool before binding keeps getInstance's null check true until the
        // new connection actually arrives.
        mBinderPool = null;
        connectBinderPoolService();
    }

    /**
     * A new instance and a new bind are made whenever the static pool proxy is null. That happens
     * on first use and after an interrupted wait; binderDied reconnects the same instance.
     * Otherwise the existing instance is returned.
     */
    protected static synchronized EmvBinder getInstance(Context context)
    {
        Version.showPackageName(context);

        if (mBinderPool == null)
        {
            synchronized (EmvBinder.class)
            {
                if (mBinderPool == null)
                {
                    // an earlier instance whose wait was interrupted gives up its binding
                    if (mInstance != null) mInstance.mContext.unbindService(mInstance.mBinderPoolConnection);
                    mInstance = new EmvBinder(context);
                }
            }
        }

        return mInstance;
    }

    /**
     * Binds and then blocks the calling thread on the latch until onServiceConnected counts it
     * down.
     */
    private synchronized void connectBinderPoolService()
    {
        mCountDownLatch = new CountDownLatch(1);
        Intent service = new Intent("jalrarix.sdk4.emv.service.BinderPoolService");
        // Setting the package makes the intent explicit, which bindService requires for service
        // intents on current Android versions.
        service.setPackage("jalrarix.sdk4.emv");
        // BIND_AUTO_CREATE starts the service if it is not already running; the same connection
        // object is reused on every reconnect.
        mContext.bindService(service, mBinderPoolConnection, Context.BIND_AUTO_CREATE);

        Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try
        {
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            mCountDownLatch.await();
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e)
        {
            // After an interruption the method returns with the pool possibly still null, which
            // makes the next getInstance build a fresh instance.
            e.printStackTrace();
        }
    }

    private ServiceConnection mBinderPoolConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service)
        {
            Log.e(TAG, "mBinderPoolConnection onServiceConnected start 1 --->>>");
            // Written to the static field, so every instance and every later queryBinder call uses
            // this proxy.
            mBinderPool = IBinderPool.Stub.asInterface(service);
            Log.e(TAG, "mBinderPoolConnection onServiceConnected start 2 --->>>");

            try
            {
                Log.e(TAG, "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Registers binderDied to run if the service process dies; flags 0 is the only
                // value the call takes.
                mBinderPool.asBinder().linkToDeath(mBinderPoolDeathRecipient, 0);
                Log.e(TAG, "mBinderPoolConnection onServiceConnected start 4 --->>>");
                IBinder iBinder;

                // Only proxies that are already set are refreshed, so on the first connect all of
                // them are null and nothing is queried here. A failed query yields a null binder
                // and asInterface turns that into null, so such a proxy is skipped on later
                // reconnects.
                if (null != mICAPKInterface)
                {
                    Log.e(TAG, "mICAPKInterface");
                    iBinder = queryBinder(BINDER_CAPK);
                    mICAPKInterface = ICAPKInterface.Stub.asInterface(iBinder);
                }

                if (null != mICAPKRevokeInterface)
                {
                    Log.e(TAG, "mICAPKRevokeInterface");
                    iBinder = queryBinder(BINDER_CAPK_REVOKE);
                    mICAPKRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(iBinder);
                }

                if (null != mIEmvAppListInterface)
                {
                    Log.e(TAG, "mIEmvAppListInterface");
                    iBinder = queryBinder(BINDER_EMV_APP_LIST);
                    mIEmvAppListInterface = IEmvAppListInterface.Stub.asInterface(iBinder);
                }

                if (null != mIEmvCoreInterface)
                {
                    Log.e(TAG, "mIEmvCoreInterface");
                    iBinder = queryBinder(BINDER_CORE);
                    mIEmvCoreInterface = IEmvCoreInterface.Stub.asInterface(iBinder);
                }

                if (null != mIEmvParamInterface)
                {
                    Log.e(TAG, "mIEmvParamInterface");
                    iBinder = queryBinder(BINDER_EMV_PARAM);
                    mIEmvParamInterface = IEmvParamInterface.Stub.asInterface(iBinder);
                }

                if (null != mIExceptPANInterface)
                {
                    Log.e(TAG, "mIExceptPANInterface");
                    iBinder = queryBinder(BINDER_EXCEPT_PAN);
                    mIExceptPANInterface = IExceptPANInterface.Stub.asInterface(iBinder);
                }

                if (null != mIPayPassPreProcInterInfo)
                {
                    Log.e(TAG, "mIPayPassPreProcInterInfo");
                    iBinder = queryBinder(BINDER_MC_PREPROCINTERINFO);
                    mIPayPassPreProcInterInfo = IPayPassPreProcInterInfoInterface.Stub.asInterface(iBinder);
                }

                if (null != payPassTermConfig)
                {
                    Log.e(TAG, "payPassTermConfig");
                    iBinder = queryBinder(BINDER_MC_TERMCONFIG);
                    payPassTermConfig = IPayPassTermConfigInterface.Stub.asInterface(iBinder);
                }
            } catch (RemoteException e)
            {
                e.printStackTrace();
            }
            // Set before countDown, so the thread returning from await sees true.
            mBinderConnected = true;
            mCountDownLatch.countDown();
        }

        // Nothing is reset on disconnect; loss of the service is handled by binderDied instead.
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
        }
    };

    private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient()
    {
        @Override
        public void binderDied()
        {
            // Runs on a binder thread and blocks it until the new connection arrives; getInstance
            // waits for it meanwhile instead of binding again.
            synchronized (EmvBinder.class)
            {
                // Unlinks from the dead binder before the reference is dropped, since a new
                // recipient link is made on the next onServiceConnected.
                mBinderPool.asBinder().unlinkToDeath(mBinderPoolDeathRecipient, 0);
                mBinderPool = null;
                mBinderConnected = false;
                connectBinderPoolService();
            }
        }
    };

    private static IBinderPool mBinderPool = null;
    /**
     * Returns null when no pool is connected or the remote call throws, so callers must handle a
     * null binder.
     */
    protected IBinder queryBinder(int binderCode)
    {
        IBinder binder = null;

        if (mBinderPool != null)
        {
            try
            {
                binder = mBinderPool.queryBinder(binderCode);
            } catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        return binder;
    }

    /**
     * Static and shared by all instances; onServiceConnected replaces each non-null one with a
     * proxy from the new pool after a reconnect.
     */
    protected static ICAPKInterface mICAPKInterface;
    protected static ICAPKRevokeInterface mICAPKRevokeInterface;
    protected static IEmvAppListInterface mIEmvAppListInterface;
    protected static IEmvCoreInterface mIEmvCoreInterface;
    protected static IEmvParamInterface mIEmvParamInterface;
    protected static IExceptPANInterface mIExceptPANInterface;
    protected static IPayPassPreProcInterInfoInterface mIPayPassPreProcInterInfo;
    protected static IPayPassTermConfigInterface payPassTermConfig;
}
