/*
 * Reads card numbers from the old SDK's magnetic stripe reader and passes them to a registered
 * ScanResultInterface. init opens the reader, and isCanScan reports whether that produced one.
 * start launches a single ReadMagTask polling thread; stop interrupts it and drops the reference,
 * and onPause and onResume map onto stop and start. Each number is posted through a Handler, so
 * the callback runs on the looper the task was created on.
 */
package com.lorvovan.jalrarix.manger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.zenvavan.pos.sdk.MagneticReader;
import cn.zenvavan.pos.sdk.impl.WeiposImpl;

import com.lorvovan.jalrarix.ScanAbleInterface;
import com.lorvovan.jalrarix.ScanResultInterface;

/**
 * Polls the zenvavan magnetic stripe reader every 500 ms on a worker thread and passes each card
 * number to resultInterface.
 */
public class JalraRixOldScanManger implements ScanAbleInterface {
    private static JalraRixOldScanManger instance;
    private Context context;
    private JalraRixOldScanManger( Context context){
        this.context =context;
    }
    private ScanResultInterface resultInterface ;
    @Override
    public void setResultInterface(ScanResultInterface resultInterface) {
        this.resultInterface =resultInterface;
    }

    public static JalraRixOldScanManger getInstance(Context context){
        if(instance==null){
            instance = new JalraRixOldScanManger(context);
        }
        return instance;
    }

    private MagneticReader mMagneticReader;

    private String getMagneticReaderInfo() {
        if (mMagneticReader == null) {
            // The poll runs on a worker thread, so the toast is shown from the main one.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "初始化磁条卡sdk失败", Toast.LENGTH_LONG).show());
            return "";
        }

        // 读取三磁道信息
        String[] decodeData = mMagneticReader.getCardDecodeThreeTrackData();

        // Returns the part before the first '=' of the first track that contains '=' and whose
        // leading part is 16 or 19 characters long. A track of 16 digits, then '=', then other
        // data yields those 16 digits. Anything else yields "", which the poll loop treats as no
        // card.
        if (decodeData != null && decodeData.length > 0 ) {
            for (int i = 0; i < decodeData.length; i++) {//取含"="的磁道中的卡号
                if (decodeData[i] != null && decodeData[i].contains("=") ) {
                    String[] tracksTwoArrays = decodeData[i].split("=");
                    if (tracksTwoArrays[0].length()==16 || tracksTwoArrays[0].length()==19 ) {
                        return tracksTwoArrays[0];
                    }
                }
            }
        }

        return "";
    }

    public  void init(){
        mMagneticReader = WeiposImpl.as().openMagneticReader();
    }

    private ReadMagTask mReadMagTask = null;

    public boolean isCanScan (){
        return mMagneticReader !=null;
    }

    @Override
    public void restart() {
        stop();
        start();
    }

    @Override
    public void start() {
        // Only one polling thread exists at a time, so a second start call keeps the first thread.
        if (mReadMagTask == null) {
            mReadMagTask = new ReadMagTask();
            mReadMagTask.start();
        }
    }

    @Override
    public void stop() {
        if (mReadMagTask != null) {
            // The interrupt breaks the 500 ms sleep with InterruptedException, which run catches,
            // and the loop ends on that path.
            mReadMagTask.interrupt();
            mReadMagTask = null;
        }
    }

    @Override
    public void onPause() {
        stop();
    }

    @Override
    public void onResume() {
        start();
    }

    class ReadMagTask extends Thread implements Handler.Callback {

        private boolean isRun = false;

        /**
         * Built in the task's constructor on the thread that calls start, so that thread must have
         * a Looper, and results are delivered on it.
         */
        private Handler handler = new Handler(this);

        @Override
        public void run() {

            isRun = true;
            try {
                while (isRun) {
                    String data = getMagneticReaderInfo();
                    if (data != null && data.length() != 0) {
                        // The log masks every digit that still has four digits after it, so only
                        // the last four show: 1234567890123456 becomes ************3456.
                        System.out.println("final============>>>" + data.replaceAll("\\d(?=\\d{4})", "*"));
                        Message m = handler.obtainMessage(0);
                        m.obj = data;
                        handler.sendMessage(m);
                    }
                    Thread.sleep(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
                isRun = false;
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (resultInterface != null) {
                resultInterface.scanResult((String) msg.obj);
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    }

}
