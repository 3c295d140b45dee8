/*
 * Reads magnetic-stripe cards in a repeating loop and reports the text before the first "=" of
 * track 2 through a ScanResultInterface. Each read runs magNow on its own worker thread, which
 * blocks in BankCard.readCard and then posts a MAG message to mHandler. The handler runs on the
 * main looper, delivers successful results, clears mThread and schedules restart 600 ms later, so
 * the next read begins. mDetect ties it together: onResume sets it and starts the loop, while
 * onPause and stop clear it so that results are dropped and restart spawns no new thread. init
 * must have finished creating mBankCard before reads or stop are used.
 */
package com.lorvovan.jalrarix.manger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.lorvovan.jalrarix.ScanAbleInterface;
import com.lorvovan.jalrarix.ScanResultInterface;

import jalrarix.sdk4.libbasebinder.BankCard;

public class JalraRixScanManger implements ScanAbleInterface {
    private static final String TAG = "JalraRixScanManger";
    private static JalraRixScanManger instance;
    private ScanResultInterface resultInterface;
    private Context context;
    private BankCard mBankCard;
    /**
     * Fetched once, on the first getInstance call, and used only to sound the buzzer before each
     * read.
     */
    private static JalraRixManger jalraRixManger;

    /**
     * When false, magNow posts no success or failure message and restart starts no thread, so the
     * loop stops after the current read.
     */
    private boolean mDetect = false;
    private static final int MAG = 3;
    /**
     * The worker currently reading; null means none is tracked, which is what start and restart
     * check before spawning.
     */
    private Thread mThread = null;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that first calls getInstance, which therefore needs one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mThread = null;
            switch (msg.what) {
                case MAG:
                    if (msg.arg1 == 0) {
                        String data = (String) msg.obj;
                        if (resultInterface != null) {
                            resultInterface.scanResult(data);
                        }
                    } else if (msg.arg1 == 3) {
                    } else if (msg.arg1 == 4) {
                    }
                    break;
            }
            // Runs after every MAG message, whatever arg1 holds, so a failed read is retried after
            // the same 600 ms delay as a successful one.
            new Handler().postDelayed(() ->{
                    restart();
            }, 600);
        }
    };

    public BankCard getmBankCard() {
        return mBankCard;
    }

    @Override
    public void setResultInterface(ScanResultInterface resultInterface) {
        this.resultInterface = resultInterface;
    }

    /**
     * Lazy singleton: only the context passed on the first call is kept, and later contexts are
     * ignored.
     */
    public static JalraRixScanManger getInstance(Context context) {
        if (instance == null) {
            jalraRixManger = JalraRixManger.getInstance(context);
            instance =  new JalraRixScanManger(context);
        }
        return instance;
    }
    private JalraRixScanManger(Context context){
        this.context = context;
    }

    /**
     * BankCard is built on a background thread, so isCanScan returns false until that thread has
     * assigned mBankCard.
     */
    public  void init(){
        new Thread(){
            @Override
            public void run() {
                mBankCard = new BankCard(context);
            }
        }.start();
    }
    public boolean isCanScan(){
                return mBankCard != null;
    }

    /**
     * Blocking read meant for a worker thread. The message obtained first is reused for the final
     * report, with obj left null unless track 2 parses.
     */
    public  void magNow() {
        try {

        Message msg = mHandler.obtainMessage(MAG);

        byte[] respData = new byte[1024];
        int[] respLen = new int[1];
        int ret = -1;

            jalraRixManger.buzzer();
        Log.v(TAG, "CardReader, magTest, buzzer--->>>");

        try {
            // The 1024 passed matches the length of respData.
            ret = mBankCard.readCard((byte) 0, 1024, 60, respData, respLen, "app1");
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "scan card error!!!!!!!!!! \\n" + e.getMessage());
        }

        // Status bytes 0x03 and 0x04 are posted with the same value in arg1 whatever mDetect is,
        // and the handler only schedules the next restart for them.
        if (respData[0] == 0x03) {
            msg = mHandler.obtainMessage(MAG);
            msg.arg1 = 3;
            mHandler.sendMessage(msg);
            return;
        } else if (respData[0] == 0x04) {
            msg = mHandler.obtainMessage(MAG);
            msg.arg1 = 4;
            mHandler.sendMessage(msg);
            return;
        }

        if (respData[0] == 0) {
            //解析返回的数据
            byte[] track1 = new byte[128];
            int[] track1Len = new int[1];
            byte[] track2 = new byte[64];
            int[] track2Len = new int[1];
            byte[] track3 = new byte[128];
            int[] track3Len = new int[1];
                ret = mBankCard.parseMagnetic(respData, respData.length, track1, track1Len, track2, track2Len, track3, track3Len);
            if (ret == 0) {
                String track2Text = new String(track2, 0, track2Len[0]);
                // For track 2 text "123=456", split[0] is "123". Text made only of "=" gives an
                // empty array and turns the result into a failure.
                String[] split = track2Text.split("=");
                if (split.length > 0) {
                    msg.obj = split[0];
                } else {
                    ret = 1;
                }
            }
        }
        // Any other exception is caught below and posts nothing, so in that case no restart is
        // scheduled either.
        if (mDetect){
            if (ret == 0) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = 1;
            }
            mHandler.sendMessage(msg);
        }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike restart, this ignores mDetect, so a read started while detection is off posts no
     * success or failure message.
     */
    @Override
    public void start() {
        if (mThread == null ) {
            mThread = new Thread(){
                @Override
                public void run() {
                    magNow();
                }
            };
            mThread.start();
        }
    }

    @Override
    public void stop() {
        try {
            mDetect = false;
            if (mThread != null) {
                mThread.interrupt();
                mThread = null;
            }
            // Runs even when no worker is tracked, which aborts any read still blocking inside
            // BankCard.
            mBankCard.breakOffCommand();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG,"error !!!!!!!!   "+e.getMessage());
        }

    }

    @Override
    public void onPause() {
        mDetect = false;
    }

    @Override
    public void onResume() {
        mDetect = true;
        // The first read of the loop starts 1000 ms later through restart, which sees mDetect as
        // true.
        new Handler().postDelayed(this::restart, 1000);
    }

    @Override
    public void restart() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
            try {
                mBankCard.breakOffCommand();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (mThread == null && mDetect) {
            mThread = new Thread(){
                @Override
                public void run() {
                    magNow();
                }
            };
            mThread.start();
        }
    }

}
