/*
 * Decides at call time which printer and scanner pair to hand out. init builds the core service
 * and all four managers, but the core service and both printers open on background threads, so the
 * readiness checks can read false until those threads finish. getSdeVersion prefers the new pair
 * and falls back to the old pair; checkCoreStatus stores the chosen pair in printerManger and
 * scanManger, and createNewPrint and getScanManger choose again on each call. A device counts as a
 * POS when the ro.ota.versionCode lookup returns something other than NOT_POS.
 */
package com.lorvovan.jalrarix.manger;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.lorvovan.jalrarix.PrintAbleInterface;
import com.lorvovan.jalrarix.ScanAbleInterface;
import com.lorvovan.jalrarix.receipt.ReceiptInterface;

import java.lang.reflect.Method;
import java.util.Arrays;

import jalrarix.sdk4.libbasebinder.Core;

/**
 * Process-wide singleton that chooses between the sdk4 managers and the older zenvavan managers for
 * printing and scanning.
 */
public class JalraRixManger {

    //读取系统属性ro.ota.versionCode，取不到时为NOT_POS，说明非旺POS设备
    private static final String NOT_POS = "NOT_POS";

    /**
     * Written only by JalraRixOldPrintManger's init thread once its printer opens or fails; until
     * then it is false, so the old path cannot be chosen for printing.
     */
    static boolean isHaveOldPrint =false;
    private static JalraRixManger instance;
    private Context context;

    //sdk版本
    private static int SdkVersion_NONE =0;//没有sdk
    private static int SdkVersion_OLD =1;//老的sdk
    private static int SdkVersion_NEW =2;//新的sdk，
    //判断是否支持新的点阵打印1、判断是否支持扫描新的扫描
    private int getSdeVersion(){
        boolean daying =JalraRixPrintManger.getInstance(context).isCanPrint();
        boolean saoma =JalraRixScanManger.getInstance(context).isCanScan();
        boolean daying_old =JalraRixOldPrintManger.getInstance(context).isCanPrint();
        boolean saoma_old =JalraRixOldScanManger.getInstance(context).isCanScan();
        // New wins if either new manager is ready, otherwise old if either old one is, else none.
        // Example: new printer and scanner not ready, old printer ready, old scanner not ready
        // gives SdkVersion_OLD.
        return (daying==false&&saoma ==false) ? (daying_old==false&&saoma_old ==false) ? SdkVersion_NONE:SdkVersion_OLD:SdkVersion_NEW;


    }



    public boolean isCanScan (){
        // init must have run first, since these manager fields are only assigned there; off a POS
        // device the result is false whatever the managers report.
        return isJalraRix() && ( jalraRixOldScanManger.isCanScan() || jalraRixScanManger.isCanScan() );
    }
    public boolean isCanPrint (){
        return isJalraRix() && ( jalraRixPrintManger.isCanPrint() || jalraRixOldPrintManger.isCanPrint() );
    }

    /**
     * 蜂鸣器响一声
     */
    void buzzer(){
        try {
            mCore.buzzer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    private JalraRixOldPrintManger jalraRixOldPrintManger;
    private JalraRixOldScanManger jalraRixOldScanManger;

    private JalraRixPrintManger jalraRixPrintManger;
    private JalraRixScanManger jalraRixScanManger;

    private JalraRixManger( Context context ){
        this.context =context;
    }

    private PrintAbleInterface printerManger  = null;
    private ScanAbleInterface scanManger = null;


    public boolean isJalraRix (){
        return !NOT_POS.equals( getRo() );
    }

    /**
     * The managers are created and started in order here, so the fields used by isCanScan,
     * isCanPrint and checkCoreStatus are set when init returns, even though the core service and
     * the printers are still opening on their own threads.
     */
    public void init (){
        new Thread(()->{
            mCore = new Core(context);
        }).start();

        jalraRixPrintManger =JalraRixPrintManger.getInstance(context);
        jalraRixPrintManger.init();

        jalraRixScanManger =JalraRixScanManger.getInstance(context);
        jalraRixScanManger.init();

        jalraRixOldPrintManger =JalraRixOldPrintManger.getInstance(context);
        jalraRixOldPrintManger.init();

        jalraRixOldScanManger =JalraRixOldScanManger.getInstance(context);
        jalraRixOldScanManger.init();
    }

    /**
     * Lazily creates one instance; the first caller's Context is kept and the Context passed by
     * later callers is ignored.
     */
    public static JalraRixManger getInstance(Context context){
        if(instance==null){
            instance = new JalraRixManger(context);
        }
        return instance;
    }



    public void checkCoreStatus(){
        // When neither generation reports ready, printerManger and scanManger keep whatever they
        // held before.
        if(SdkVersion_NEW ==getSdeVersion() ){//新的sdk，点阵和扫描都是新的sdk
            setPrinter(jalraRixPrintManger);
            setScanner(jalraRixScanManger);
        }else if(SdkVersion_OLD ==getSdeVersion() ){
            //唯一区别旧的和新的sdk 打印需要选择不同的对象进行处理，scan一样
            setPrinter(jalraRixOldPrintManger);
            setScanner(jalraRixOldScanManger);
        }
    }


    private void setPrinter(PrintAbleInterface printerManger){
        this.printerManger=printerManger;
    }
    private void setScanner(ScanAbleInterface scanManger){
        this.scanManger = scanManger;
    }

    public void createNewPrint (ReceiptInterface data ){
        // printerManger is only assigned by checkCoreStatus, so it runs again here: an earlier run
        // may have come before the managers were open.
        if(SdkVersion_NONE !=getSdeVersion()){
            checkCoreStatus();
            printerManger.print(data.getData());
        }
    }

    /**
     * Returns null while no generation has become ready, since scanManger starts null and is set
     * only by checkCoreStatus.
     */
    public ScanAbleInterface getScanManger (){
        checkCoreStatus();
        return scanManger;
    }

    private Core mCore;
    boolean isHavaScan = false;
    boolean isHavePrint = false;
    boolean isInit = false;

    /**
     * Queries the core service for device status into an 8-byte buffer and sets isHavaScan and
     * isHavePrint from it; both flags are cleared first, so a skipped or failed query leaves them
     * false.
     */
    public void checkCoreStatus2(){
        byte[]  data = new byte[8];
        int[]   length= new int[1];
        try {
            isHavaScan=false;
            isHavePrint=false;
            if (mCore == null){
                isInit=false;
                return;
            }
            // A return of 0 means the query succeeded; any other value is only logged, and the
            // buffer is logged in both cases.
            if(mCore.getDeviceStatus(data, length)==0 ){
                Log.e("checkCoreStatus","checkCoreStatus ok");
                if(data[0]==0 ){//data[0]为0表示有扫码
                    isHavaScan=true;
                    Log.e("checkCoreStatus","i have a scan");
                }
                if(data[3]==0 ){//我有打印
                    isHavePrint=true;
                    Log.e("checkCoreStatus","i have a print");
                }

            }else{
                Log.e("checkCoreStatus","checkCoreStatus error");
            }
            Log.e("checkCoreStatus", Arrays.toString( data ));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }



    private   String getRo (){
        return getProperty("ro.ota.versionCode", NOT_POS);
    }

    /**
     * Reaches the hidden android.os.SystemProperties class through reflection; any failure,
     * including the class or method being absent, is caught and the starting value is returned.
     */
    private static String getProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);

            value = (String) get.invoke(c, key, NOT_POS);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }
        return value;
    }


}
