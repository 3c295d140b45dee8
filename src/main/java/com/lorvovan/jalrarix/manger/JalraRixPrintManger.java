/*
 * Prints receipts through the sdk4 Printer. init builds the Printer on a background thread, and
 * isCanPrint stays false until it exists. print passes the item list to createNewPrint, which
 * starts a PrintThread unless the static bthreadrunning flag shows a job in progress. The thread
 * initialises the printer, checks its status, sends each item and then calls printFinish. Failures
 * are posted to MyHandler, which shows a toast and clears the flag.
 */
package com.lorvovan.jalrarix.manger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.lorvovan.app.App;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.jalrarix.PrintAbleInterface;
import com.lorvovan.jalrarix.ReceiptBuilder;

import java.util.ArrayList;

import jalrarix.sdk4.libbasebinder.Printer;

public class JalraRixPrintManger implements PrintAbleInterface {
    private static JalraRixPrintManger instance;
    private Context context;
    private JalraRixPrintManger( Context context){
        this.context =context;
    }

    public static JalraRixPrintManger getInstance(Context context){
        if(instance==null){
            instance = new JalraRixPrintManger(context);
        }
        return instance;
    }

    public boolean isCanPrint (){
        return mPrinter !=null;
    }

    public  void init(){
        new Thread(){
            @Override
            public void run() {
                mPrinter =new Printer(context);
            }
        }.start();
    }

    private void createNewPrint( ArrayList<ReceiptBuilder.CanPrintInterface> list){
        bloop = false;
        if (!bthreadrunning) {
            // set here, so a second request before the thread starts is refused too
            bthreadrunning = true;
            new PrintThread(list).start();
        }else{
            ToastUtils.showToastCenter(context,"正在打印，请稍后");
        }
    }



    /**
     * Static and volatile so the print thread, the caller of print and MyHandler all see the same
     * value; each return in PrintThread.run and the end of the loop clear it.
     */
    private static volatile boolean bthreadrunning = false;

    private Printer mPrinter;

    public class PrintThread extends Thread {

        ArrayList<ReceiptBuilder.CanPrintInterface> list;

        PrintThread( ArrayList<ReceiptBuilder.CanPrintInterface> list ) {
            this.list =list;
        }

        @Override
        public void run() {

            bthreadrunning = true;

            int res = 0;

            do {
                try {

                    if (mPrinter == null) {
                        bthreadrunning = false;
                        // 打印机异常
                        Message msg = mHandler.obtainMessage(1, 1 , 0);
                        mHandler.sendMessage(msg);
                        return;
                    }

                    // 打印初始化
                    res = mPrinter.printInit();

                    // 获取打印机状态
                    int[] state = new int[1];
                    mPrinter.getPrinterStatus(state);

                    if (state[0] != 0) {
                        bthreadrunning = false;
                        // 打印失败，错误码
                        Message msg = mHandler.obtainMessage(1, 2, state[0]);
                        mHandler.sendMessage(msg);
                        return;
                    }

                    // 成功
                    Message msg = mHandler.obtainMessage(2, 1, 0);
                    mHandler.sendMessage(msg);

                    mPrinter.clearPrintDataCache();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    bthreadrunning = false;
                    // 打印机异常: nothing is sent to a printer that did not start
                    Message msg = mHandler.obtainMessage(1, 1 , 0);
                    mHandler.sendMessage(msg);
                    return;
                }

                try {

                    for(ReceiptBuilder.CanPrintInterface baseBean: list){
                        switch ( baseBean.getType()  ){
                            case STRING:printString((ReceiptBuilder.PrintData.StringPT) baseBean);break;
                            case QR:printQR((ReceiptBuilder.PrintData.QRPT) baseBean);break;
                            case PAPER:printPaper((ReceiptBuilder.PrintData.PaperPT) baseBean);break;
                            case SLEEP:printSleep((ReceiptBuilder.PrintData.SleepPT) baseBean);break;
                            case SEPARATE:printSeparate((ReceiptBuilder.PrintData.SeparatePT) baseBean);break;
                        }
                    }

                    // res still holds printInit's result here; when it is 138 the items have been
                    // sent, printFinish is skipped and the thread ends.
                    if (res == 138) {
                        bloop = false;
                        bthreadrunning = false;
                        return;
                    }
                    // printFinish's result replaces res; with bloop false the do-while body runs
                    // once.
                    res = mPrinter.printFinish();

                } catch (Exception ex) {
                    // Any failure while sending items, such as an interrupted sleep or a cast
                    // error, ends this pass, and the loop condition then decides whether to run
                    // again.
                    bthreadrunning = false;
                    ex.printStackTrace();
                }
            } while (bloop);

            bthreadrunning = false;
        }


    private void printString(ReceiptBuilder.PrintData.StringPT stringPT ) throws RemoteException {
            mPrinter.printString(stringPT.content, stringPT.fontSize, changeMyAlign(stringPT.myAlign), stringPT.isBold, stringPT.isItalic);
    }

    private void printQR(ReceiptBuilder.PrintData.QRPT qrpt ) throws RemoteException {
            mPrinter.printQRCode(qrpt.qrCode, qrpt.width);
    }

    private void printPaper(ReceiptBuilder.PrintData.PaperPT paperPT ) throws RemoteException {
            mPrinter.printPaper( paperPT.step );
    }

    private void printSleep(ReceiptBuilder.PrintData.SleepPT sleepPT ) throws InterruptedException {
            // Blocks the print thread, not the caller of print, for sleepPT.sleep milliseconds
            // between items.
            Thread.sleep( sleepPT.sleep );
    }

    private void printSeparate(ReceiptBuilder.PrintData.SeparatePT separatePT ) throws RemoteException {
            // 30 NUL characters, each replaced by charCode, give a line of 30 copies printed at
            // size 12, left-aligned, neither bold nor italic.
            char[] list = new char[30];
            String str = new String(list).replace("\00",separatePT.charCode);
            mPrinter.printString( str, 12, Printer.Align.LEFT, false, false );

    }



        /**
         * Any value without a case falls back to LEFT; a null align throws NullPointerException at
         * the switch.
         */
        Printer.Align changeMyAlign( ReceiptBuilder.MyAlign align ){
            Printer.Align result = Printer.Align.LEFT;
            switch (align){
                case LEFT:result= Printer.Align.LEFT;break;
                case CENTER:result= Printer.Align.CENTER;break;
                case RIGHT:result= Printer.Align.RIGHT;break;
            }
            return result;
        }



    }


    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * manager, which is the thread making the first getInstance call.
     */
    private Handler mHandler = new MyHandler();

    public static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 marks a failure: arg1 1 means the printer is unavailable or threw, and arg1 2
            // carries a printer status code in arg2.
            if (msg.what == 1) {
                if (msg.arg1 == 1) {
                    ToastUtils.showToastCenter( App.getContext(),"打印机异常");
                    // The flag is cleared here as well as in the thread, so it is false by the
                    // time the error toast appears.
                    bthreadrunning = false;
                } else if (msg.arg1 == 2) {
                    ToastUtils.showToastCenter(App.getContext(), "打印失败 ，错误码" + msg.arg2);
                    bthreadrunning = false;
                }
            }
        }
    }

    private boolean bloop = false;

    @Override
    public void print( ArrayList<ReceiptBuilder.CanPrintInterface> list ){
        createNewPrint( list );
    }
}
