/*
 * Prints receipts through the old SDK's lattice printer. init opens the printer on a background
 * thread and records the outcome in JalraRixManger.isHaveOldPrint, and isCanPrint returns that
 * flag. print refuses a job while one is still running or before the printer has opened. Otherwise
 * it registers an event listener that ends the job and shows any error text, then printLattice
 * turns each receipt item into printer calls.
 */
package com.lorvovan.jalrarix.manger;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.pos.sdk.LatticePrinter;
import cn.zenvavan.pos.sdk.impl.WeiposImpl;

import com.lorvovan.app.App;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.jalrarix.PrintAbleInterface;
import com.lorvovan.jalrarix.ReceiptBuilder;
import com.lorvovan.jalrarix.ToolsUtil;

import java.util.ArrayList;

//旧版sdk的点阵打印
public class JalraRixOldPrintManger implements PrintAbleInterface {
    /**
     * Prints through the zenvavan LatticePrinter. Lines are queued and sent together by
     * submitPrint.
     */
    public static JalraRixOldPrintManger instance;
    private Context context;
    private JalraRixOldPrintManger( Context context){
        this.context =context;
    }

    public static JalraRixOldPrintManger getInstance(Context context){
        if(instance==null){
            instance = new JalraRixOldPrintManger(context);
        }
        return instance;
    }

    public boolean isCanPrint (){
        return JalraRixManger.isHaveOldPrint;
    }

    public  void init(){

        new Thread(){
            @Override
            public void run() {
                try {
                    // If this succeeds, it sets the flag on JalraRixManger that getSdeVersion
                    // reads.
                    latticePrinter =WeiposImpl.as().openLatticePrinter();
                    JalraRixManger.isHaveOldPrint =true;
                }catch (Exception e){
                    e.printStackTrace();
                    JalraRixManger.isHaveOldPrint =false;
                }
                Log.e("isHaveOldPrint","isHaveOldPrint  "+ JalraRixManger.isHaveOldPrint);
            }
        }.start();

    }

    private LatticePrinter latticePrinter;

    /**
     * Set before the items are queued and cleared only by the printer's event listener, so it
     * stays true until the printer reports back.
     */
    private boolean isPrinting =false;
    @Override
    public void print(  ArrayList<ReceiptBuilder.CanPrintInterface> list  ){
        Log.e("print","print");
        if(isPrinting){
            ToastUtils.showToastCenter( App.getContext(),"正在打印");
        }else if(latticePrinter ==null){
            Toast.makeText(context,"尚未初始化点阵打印sdk，请稍后再试",Toast.LENGTH_SHORT).show();
        }else {
            // The listener is registered again for each job; when info is null or empty no toast
            // is shown, but the job still ends.
            latticePrinter.setOnEventListener((what, in) -> {
                String info = ToolsUtil.getPrintErrorInfo(what, in);
                isPrinting =false;
                if(info!=null && info.length()>=1){
                    ToastUtils.showToastCenter( App.getContext(), info);
                }
            });
            isPrinting =true;
            printLattice(list);
        }

    }

    private void printString(ReceiptBuilder.PrintData.StringPT stringPT ){
        // fontSize 28 maps to LARGE; every other size, for example 24, prints as MEDIUM.
        latticePrinter.printText(
                stringPT.content +"\n",
                LatticePrinter.FontFamily.SONG,
               stringPT.fontSize==28? LatticePrinter.FontSize.LARGE : LatticePrinter.FontSize.MEDIUM,
                stringPT.isBold? LatticePrinter.FontStyle.BOLD : LatticePrinter.FontStyle.NORMAL

        );
    }

    private void printQR(ReceiptBuilder.PrintData.QRPT qrpt ){
        //二维码居中打印
        latticePrinter.printQrCode(
                qrpt.qrCode,
                qrpt.width,
                IPrint.Gravity.CENTER
        );
    }

    private void printPaper(ReceiptBuilder.PrintData.PaperPT paperPT ) {
        // Integer division by 10, so a step of 25 feeds 2 and any step under 10 feeds 0.
        latticePrinter.feed( paperPT.step /10 );
    }



    private void printSleep(ReceiptBuilder.PrintData.SleepPT sleepPT ) throws InterruptedException {
        //点阵打印不做等待
    }

    private void printSeparate(ReceiptBuilder.PrintData.SeparatePT separatePT ) {
        // A new char array holds 20 NUL characters, and replacing each with charCode gives 20
        // copies: a charCode of "-" prints twenty dashes.
        char[] list = new char[20];
        String str = new String(list).replace("\00",separatePT.charCode);

        latticePrinter.printText(
                str+"\n",
                LatticePrinter.FontFamily.SONG,
                LatticePrinter.FontSize.MEDIUM,
                LatticePrinter.FontStyle.NORMAL
        );
    }

    /**
     * Items whose type has no case are skipped; each item is cast to the class that matches its
     * type, so a type that does not match its class throws ClassCastException. submitPrint runs
     * even for an empty list.
     */
    private void printLattice(ArrayList<ReceiptBuilder.CanPrintInterface> list ){

        for(ReceiptBuilder.CanPrintInterface baseBean: list){
            switch ( baseBean.getType()  ){
                case STRING:printString((ReceiptBuilder.PrintData.StringPT) baseBean);break;
                case QR:printQR((ReceiptBuilder.PrintData.QRPT) baseBean);break;
                case PAPER:printPaper((ReceiptBuilder.PrintData.PaperPT) baseBean);break;
                case SLEEP:try {
                    printSleep((ReceiptBuilder.PrintData.SleepPT) baseBean);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }break;
                case SEPARATE:printSeparate((ReceiptBuilder.PrintData.SeparatePT) baseBean);break;
            }
        }
        latticePrinter.submitPrint();
}



}
