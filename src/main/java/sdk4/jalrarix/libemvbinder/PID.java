/*
 * Maps a fixed 51-byte record of fourteen fields to and from separate byte arrays, with field
 * widths taken in order from mLengths. Setters turn hex-digit strings into packed bytes with
 * string2BCD, and getters turn bytes back into hex strings with bcd2String. toByteArray allocates
 * a fresh zeroed buffer and copies each field at its running offset. parseByteArray cuts a buffer
 * at the same offsets into new field arrays, so both methods depend on mLengths staying in step.
 */
package sdk4.jalrarix.libemvbinder;

public class PID
{
    /**
     * Owned by toByteArray, which returns this array itself and replaces it with a new one on the
     * next call.
     */
    private byte[] mDataArray = null;
    /**
     * Widths in bytes of the fields, in record order: 17 + ten 1s + three 8s = 51 bytes total;
     * changing one entry shifts the offsets of every later field in both toByteArray and
     * parseByteArray.
     */
    int[] mLengths = new int[]{17, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 1, 1};

    byte[] mProID = new byte[mLengths[0]];
    byte[] mProIDLen = new byte[mLengths[1]];
    byte[] mEnableFlag = new byte[mLengths[2]];
    byte[] mStatusCheckFlag = new byte[mLengths[3]];
    byte[] mAmtZeroCheckFlag = new byte[mLengths[4]];
    byte[] mAmtZeroCheckOption = new byte[mLengths[5]];
    byte[] mRCTLCheckFlag = new byte[mLengths[6]];
    byte[] mCVMlimitCheckFlag = new byte[mLengths[7]];
    byte[] mFloorLimitCheckFlag = new byte[mLengths[8]];
    byte[] mPaywaveTransLimit = new byte[mLengths[9]];
    byte[] mPaywaveCVMLimit = new byte[mLengths[10]];
    byte[] mPaywaveFloorLimit = new byte[mLengths[11]];
    byte[] mTermQuali_byte2 = new byte[mLengths[12]];
    byte[] mCLNotAllowFlag = new byte[mLengths[13]];

    /**
     * Only allocates the buffer; the fields start as zero-filled arrays of their slot widths.
     */
    public PID()
    {
        init();
    }

    public byte[] toByteArray()
    {
        // Starts from a zeroed 51-byte buffer each time, so bytes from an earlier call never leak
        // into this one.
        init();

        int pos = 0;
        // Each field is copied with its own current length, not the slot width. A field set from
        // "1000" is 2 bytes, which fill the first two bytes of its 8-byte slot and leave six
        // zeros; a field longer than its slot writes into the following slot.
        addByteArrayElement(mProID, pos);
        pos += mLengths[0];
        addByteArrayElement(mProIDLen, pos);
        pos += mLengths[1];
        addByteArrayElement(mEnableFlag, pos);
        pos += mLengths[2];
        addByteArrayElement(mStatusCheckFlag, pos);
        pos += mLengths[3];
        addByteArrayElement(mAmtZeroCheckFlag, pos);
        pos += mLengths[4];
        addByteArrayElement(mAmtZeroCheckOption, pos);
        pos += mLengths[5];
        addByteArrayElement(mRCTLCheckFlag, pos);
        pos += mLengths[6];
        addByteArrayElement(mCVMlimitCheckFlag, pos);
        pos += mLengths[7];
        addByteArrayElement(mFloorLimitCheckFlag, pos);
        pos += mLengths[8];
        addByteArrayElement(mPaywaveTransLimit, pos);
        pos += mLengths[9];
        addByteArrayElement(mPaywaveCVMLimit, pos);
        pos += mLengths[10];
        addByteArrayElement(mPaywaveFloorLimit, pos);
        pos += mLengths[11];
        addByteArrayElement(mTermQuali_byte2, pos);
        pos += mLengths[12];
        addByteArrayElement(mCLNotAllowFlag, pos);

        return mDataArray;
    }

    /**
     * Sums mLengths, giving 51, and allocates a new zeroed buffer of that size.
     */
    public void init()
    {
        int Size = 0;

        for( int i = 0; i < mLengths.length; i++ )
        {
            Size += mLengths[i];
        }

        mDataArray = new byte[Size];
    }

    /**
     * Reads the slices at the same running offsets as toByteArray, so the input must hold at least
     * 51 bytes or an ArrayIndexOutOfBoundsException is thrown. The result is always 0.
     */
    public int parseByteArray(byte[] TlvInfo)
    {
        int pos = 0;
        // Each field becomes a new array of exactly its slot width, so after parsing every field
        // matches its slot again.
        mProID = parseByteArrayElement(TlvInfo, pos, mLengths[0]);
        pos += mLengths[0];
        mProIDLen = parseByteArrayElement(TlvInfo, pos, mLengths[1]);
        pos += mLengths[1];
        mEnableFlag = parseByteArrayElement(TlvInfo, pos, mLengths[2]);
        pos += mLengths[2];
        mStatusCheckFlag = parseByteArrayElement(TlvInfo, pos, mLengths[3]);
        pos += mLengths[3];
        mAmtZeroCheckFlag = parseByteArrayElement(TlvInfo, pos, mLengths[4]);
        pos += mLengths[4];
        mAmtZeroCheckOption = parseByteArrayElement(TlvInfo, pos, mLengths[5]);
        pos += mLengths[5];
        mRCTLCheckFlag = parseByteArrayElement(TlvInfo, pos, mLengths[6]);
        pos += mLengths[6];
        mCVMlimitCheckFlag = parseByteArrayElement(TlvInfo, pos, mLengths[7]);
        pos += mLengths[7];
        mFloorLimitCheckFlag = parseByteArrayElement(TlvInfo, pos, mLengths[8]);
        pos += mLengths[8];
        mPaywaveTransLimit = parseByteArrayElement(TlvInfo, pos, mLengths[9]);
        pos += mLengths[9];
        
        mPaywaveCVMLimit = parseByteArrayElement(TlvInfo, pos, mLengths[10]);
        pos += mLengths[10];
        mPaywaveFloorLimit = parseByteArrayElement(TlvInfo, pos, mLengths[11]);
        pos += mLengths[11];
        mTermQuali_byte2 = parseByteArrayElement(TlvInfo, pos, mLengths[12]);
        pos += mLengths[12];
        mCLNotAllowFlag= parseByteArrayElement(TlvInfo, pos, mLengths[13]);

        return 0;
    }

    /**
     * Every getter renders the whole field array as two lowercase hex digits per byte.
     */
    public String getmProID()
    { 
        return bcd2String(mProID, 0, mProID.length); 
    }

    /**
     * Every setter sizes the field from the string length, not the slot width; an empty string
     * gives an empty field, whose slot toByteArray leaves zero, and null throws from str.length().
     */
    public void setmProID(String s)
    { 
        mProID = string2BCD(s); 
    }

    public String getmProIDLen()
    {
        return bcd2String(mProIDLen, 0, mProIDLen.length);
    }

    public void setmProIDLen(String s)
    {
        mProIDLen = string2BCD(s);
    }

    public String getmEnableFlag()
    {
        return bcd2String(mEnableFlag, 0, mEnableFlag.length);
    }

    public void setmEnableFlag(String s)
    {
        mEnableFlag = string2BCD(s);
    }

    public String getmStatusCheckFlag()
    {
        return bcd2String(mStatusCheckFlag, 0, mStatusCheckFlag.length);
    }

    public void setmStatusCheckFlag(String s)
    {
        mStatusCheckFlag = string2BCD(s);
    }

    public String getmAmtZeroCheckFlag()
    {
        return bcd2String(mAmtZeroCheckFlag, 0, mAmtZeroCheckFlag.length);
    }

    public void setmAmtZeroCheckFlag(String s)
    {
        mAmtZeroCheckFlag = string2BCD(s);
    }

    public String getmAmtZeroCheckOption()
    {
        return bcd2String(mAmtZeroCheckOption, 0, mAmtZeroCheckOption.length);
    }

    public void setmAmtZeroCheckOption(String s)
    {
        mAmtZeroCheckOption = string2BCD(s);
    }

    public String getmRCTLCheckFlag()
    {
        return bcd2String(mRCTLCheckFlag, 0, mRCTLCheckFlag.length);
    }

    public void setmRCTLCheckFlag(String s)
    {
        mRCTLCheckFlag = string2BCD(s);
    }

    public String getmCVMlimitCheckFlag()
    {
        return bcd2String(mCVMlimitCheckFlag, 0, mCVMlimitCheckFlag.length);
    }

    public void setmCVMlimitCheckFlag(String s)
    {
        mCVMlimitCheckFlag = string2BCD(s);
    }

    public String getmFloorLimitCheckFlag()
    {
        return bcd2String(mFloorLimitCheckFlag, 0, mFloorLimitCheckFlag.length);
    }

    public void setmFloorLimitCheckFlag(String s)
    {
        mFloorLimitCheckFlag = string2BCD(s);
    }

    public String getmPaywaveTransLimit()
    {
        return bcd2String(mPaywaveTransLimit, 0, mPaywaveTransLimit.length);
    }

    public void setmPaywaveTransLimit(String s)
    {
        mPaywaveTransLimit = string2BCD(s);
    }

    public String getmPaywaveCVMLimit()
    {
        return bcd2String(mPaywaveCVMLimit, 0, mPaywaveCVMLimit.length);
    }

    public void setmPaywaveCVMLimit(String s)
    {
        mPaywaveCVMLimit= string2BCD(s);
    }

    public String getmPaywaveFloorLimit()
    {
        return bcd2String(mPaywaveFloorLimit, 0, mPaywaveFloorLimit.length);
    }

    public void setmPaywaveFloorLimit(String s)
    {
        mPaywaveFloorLimit= string2BCD(s);
    }

    public String getmTermQuali_byte2()
    {
        return bcd2String(mTermQuali_byte2, 0, mTermQuali_byte2.length);
    }

    public void setmTermQuali_byte2(String s)
    {
        mTermQuali_byte2= string2BCD(s);
    }

    public String getmCLNotAllowFlag()
    {
        return bcd2String(mCLNotAllowFlag, 0, mCLNotAllowFlag.length);
    }

    public void setmCLNotAllowFlag(String s)
    {
        mCLNotAllowFlag= string2BCD(s);
    }

    /**
     * Writes the field into mDataArray starting at pos.
     */
    private int addByteArrayElement(byte[] content, int pos)
    {
        for( int i = 0; i < content.length; i++ )
            mDataArray[pos + i] = content[i];
        return 0;
    }

    /**
     * Copies length bytes starting at pos into a new array, so the fields never share storage with
     * the input buffer.
     */
    private byte[] parseByteArrayElement(byte[] content, int pos, int length)
    {
        byte[] retbytes = new byte[length];

        for( int i = 0; i < length; i++ )
            retbytes[i] = content[pos + i];

        return retbytes;
    }
    
    /**
     * Renders the high nibble and then the low nibble of each byte; for example, {0x01, 0x23}
     * gives "0123".
     */
    private String bcd2String(byte[] bcdNum, int offset, int numlen)
    {
        int len = numlen;
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < len;i++) {
            sb.append(Integer.toHexString((bcdNum[i + offset] & 0xF0) >> 4));
            sb.append(Integer.toHexString(bcdNum[i + offset] & 0xF));
        }

        return sb.toString();
    }

    private byte[] string2BCD(String str)
    {
        return string2BCD(str, str.length());
    }

    /**
     * An odd digit count gets a leading '0' before digits are paired; for example, "123" becomes
     * "0123" and then the bytes {0x01, 0x23}.
     */
    private  byte[] string2BCD(String str, int numlen)
    {
        if (numlen % 2 != 0)
            numlen += 1;

        while (str.length() < numlen)
            str = "0" + str;

        byte bStr[] = new byte[str.length() / 2];
        int iNum = 0;
        char[] cs = str.toCharArray();

        for (int i = 0; i < cs.length;i = i + 2) {
            int iTemp;

            if (cs[i] >= '0' && cs[i] <= '9') {
                iTemp = ((int) (cs[i] - '0')) << 4;
            } else {
                // Lowercase a to f are first turned into uppercase, so that subtracting '0' and
                // then 7 maps 'A' (65) to 65 - 48 - 7 = 10.
                if ((cs[i] >='a') && (cs[i] <= 'f'))
                    cs[i] = (char) (cs[i] - 'a' + 'A');

                iTemp = ((int) (cs[i] - '0' - 7)) << 4;
            }

            // The second digit of each pair supplies the low nibble; the padding above guarantees
            // that cs[i + 1] exists.
            if (cs[i + 1] >= '0' && cs[i + 1] <= '9') {
                iTemp += (int) (cs[i + 1] - '0');
            } else {
                if ((cs[i + 1] >='a') && (cs[i + 1] <= 'f'))
                    cs[i + 1] = (char) (cs[i + 1] - 'a' + 'A');

                iTemp += (int) (cs[i + 1] - '0' - 7);
            }

            bStr[iNum++] = (byte) iTemp;
        }

        return bStr;
    }
}
