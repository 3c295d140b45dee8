/*
 * Decodes the byte blocks passed in as callbackData and builds an amount block. The two AID-list
 * parsers hex-encode the input, read header bytes at fixed positions, split the remainder on the
 * text "000A" and decode each entry as UTF-8; they return null when any check fails.
 * getCallbackAmountData packs a zero byte, then the amount and the other amount, each in four or
 * five bytes, with long2BytesForTotal5Bytes supplying the five-byte form. All members are static
 * and keep no state between calls.
 */
package sdk4.jalrarix.libemvbinder;

import android.util.Log;

import sdk4.jalrarix.libemvbinder.utils.ByteUtil;
import sdk4.jalrarix.libemvbinder.utils.MoneyUtil;

public class EMVCallbackHelper {
    private final static String TAG = "EMVCallbackHelper";

    /**
     * Result holder for getAidCandidateListEx; timeout and TryCnt default to 0 and aidStrArray to
     * null until set.
     */
    public static class callbackAIDListBean {
        private int timeout = 0;

        private int TryCnt = 0;

        private String[] aidStrArray = null;

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getTryCnt() {
            return TryCnt;
        }

        public void setTryCnt(int tryCnt) {
            TryCnt = tryCnt;
        }

        public String[] getAidStrArray() {
            return aidStrArray;
        }

        public void setAidStrArray(String[] aidStrArray) {
            this.aidStrArray = aidStrArray;
        }
    }

    /**
     * Reads byte 0 as the timeout, byte 1 as the try count and byte 2 as the entry count, indexing
     * the hex string two characters per byte. A failed check after that returns null and discards
     * the values already parsed.
     */
    public static callbackAIDListBean getAidCandidateListEx(byte[] callbackData) {
        callbackAIDListBean returnBean = null;

        if((callbackData == null) || (callbackData.length == 0)) {
            Log.e(TAG, "callbackData not valid");
            return null;
        }

        int offset =3 + 3;
        if(callbackData.length < offset) {
            Log.e(TAG, "callbackData.length < offset");
            return null;
        }

        returnBean = new callbackAIDListBean();

        String resultData = ByteUtil.bytes2HexString(callbackData);

        String azTimeOut = resultData.substring(0, 2);
        Log.e(TAG, "azTimeOut:" + azTimeOut);
        int dTimeOut = ByteUtil.bytes2Int(ByteUtil.hexString2Bytes(azTimeOut));
        Log.e(TAG, "dTimeOut:" + dTimeOut);
        returnBean.setTimeout(dTimeOut);

        String azTryCnt = resultData.substring(2, 4);
        Log.e(TAG, "azTryCnt:" + azTryCnt);
        int dTryCnt = ByteUtil.bytes2Int(ByteUtil.hexString2Bytes(azTryCnt));
        Log.e(TAG, "dTryCnt:" + dTryCnt);
        returnBean.setTryCnt(dTryCnt);


        String appNum = resultData.substring(4, 6);
        // The count's two hex digits are parsed as decimal, so a byte 0x12 counts as 12 entries,
        // and a byte with a digit A to F makes parseInt throw NumberFormatException instead of
        // returning null.
        int aidCandidateNum = Integer.parseInt(appNum);
        Log.d(TAG, "(getAidCandidateList)aidCandidateNum= " +aidCandidateNum);

        // split drops trailing empty strings, so a separator after the last entry adds no empty
        // entry; for example, a tail of 41000A42000A yields 41 and 42, matching a count byte of
        // 02.
        String[] appData = resultData.substring(6).split("000A");

        if(appData.length != aidCandidateNum) {
            Log.e(TAG, "appData.length != aidCandidateNum");
            return  null;
        }

        String[] aidStrArray = new String[appData.length];
        for(int i = 0;i < appData.length;i++) {
            aidStrArray[i] = ByteUtil.fromUtf8(ByteUtil.hexString2Bytes(appData[i]));
            Log.e(TAG, "aidStrArray[" + i + "]:" + aidStrArray[i]);
        }

        returnBean.setAidStrArray(aidStrArray);

        return returnBean;
    }

    /**
     * Same checks and splitting as getAidCandidateListEx, but bytes 0 and 1 are skipped and only
     * the decoded entries are returned.
     */
    public static String[] getAidCandidateList(byte[] callbackData) {
        String[] aidStrArray = null;

        if ((callbackData == null) || (callbackData.length == 0)) {
            Log.e(TAG, "callbackData not valid");
            return null;
        }

        int offset =3 + 3;
        if(callbackData.length < offset) {
            Log.e(TAG, "callbackData.length < offset");
            return null;
        }


        String resultData = ByteUtil.bytes2HexString(callbackData);

        String appNum = resultData.substring(4, 6);
        int aidCandidateNum = Integer.parseInt(appNum);
        Log.d(TAG, "(getAidCandidateList)aidCandidateNum= " +aidCandidateNum);

        String[] appData = resultData.substring(6).split("000A");

        if(appData.length != aidCandidateNum) {
            Log.e(TAG, "appData.length != aidCandidateNum");
            return  null;
        }

        aidStrArray = new String[appData.length];
        for(int i = 0;i < appData.length;i++) {
            aidStrArray[i] = ByteUtil.fromUtf8(ByteUtil.hexString2Bytes(appData[i]));
            Log.e(TAG, "aidStrArray[" + i + "]:" + aidStrArray[i]);
        }

        return aidStrArray;
    }

    /**
     * Little-endian low 40 bits: index 0 holds the least significant byte, and anything above bit
     * 39 is dropped; for example, 0x0102030405 gives {05, 04, 03, 02, 01}.
     */
    public static byte[] long2BytesForTotal5Bytes(long num) {
        byte[] byteNum = new byte[5];

        byteNum[4] = (byte)((num >> 32) & 0xff);
        byteNum[3] = (byte)((num >> 24) & 0xff);
        byteNum[2] = (byte)((num >> 16) & 0xff);
        byteNum[1] = (byte)((num >> 8) & 0xff);
        byteNum[0] = (byte)(num & 0xff);

        return byteNum;
    }

    public static byte[] getCallbackAmountData(long amount, long otherAmount) {
        byte[] callbackAmountData = null;
        int  byteSize = 0;
        // The 9-byte form with 4-byte values is used only when both values are at most
        // Integer.MAX_VALUE; for example, amount 2147483648 forces the 11-byte form for both, even
        // with otherAmount 0.
        if((amount > Integer.MAX_VALUE) || (otherAmount > Integer.MAX_VALUE)) {
            byteSize = 5;
            callbackAmountData= new byte[1 + 5 + 5];
        } else {
            byteSize = 4;
            callbackAmountData= new byte[1 + 4 + 4];
        }

        if(byteSize == 4) {
        String str = MoneyUtil.fen2yuan(amount);
        Log.d(TAG, "byteSize = 4; amount==" + amount);

        // get amount bytes
        callbackAmountData[0] = 0;
        Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(str)));
            // Each value passes through MoneyUtil.fen2yuan, Double.parseDouble and
            // MoneyUtil.yuan2fen before encoding. Here it is cast to int for ByteUtil.int2Bytes,
            // which sets the byte order in this branch.
            System.arraycopy(ByteUtil.int2Bytes((int) MoneyUtil.yuan2fen(Double.parseDouble(str))), 0,
                    callbackAmountData, 1, 4);

            str = MoneyUtil.fen2yuan(otherAmount);
            Log.d(TAG, "otherStr==" + otherAmount);

        // get other amount bytes
            Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(str)));
            System.arraycopy(ByteUtil.int2Bytes((int) MoneyUtil.yuan2fen(Double.parseDouble(str))), 0,
                    callbackAmountData, 1 + 4, 4);
        } else {

            String str = MoneyUtil.fen2yuan(amount);
            Log.d(TAG, "byteSize = 5; amount==" + amount);

            // get amount bytes
            callbackAmountData[0] = 0;
            Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(str)));
            // The 5-byte path uses long2BytesForTotal5Bytes, so these bytes are little-endian; the
            // int cast in the log line above affects only the logged text.
            System.arraycopy(long2BytesForTotal5Bytes(MoneyUtil.yuan2fen(Double.parseDouble(str))), 0,
                    callbackAmountData, 1, 5);

            str = MoneyUtil.fen2yuan(otherAmount);
            Log.d(TAG, "otherStr==" + otherAmount);

            // get other amount bytes
            Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(str)));
            System.arraycopy(long2BytesForTotal5Bytes(MoneyUtil.yuan2fen(Double.parseDouble(str))), 0,
                    callbackAmountData, 1 + 5, 5);
        }
    return callbackAmountData;
    }
}
