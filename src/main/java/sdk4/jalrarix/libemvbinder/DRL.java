/*
 * Holds one DRL parameter record as fourteen fixed-size byte fields and converts it to and from a
 * flat 51-byte array whose layout is set by mLengths. Setters take hex text and pack it two digits
 * per byte through string2BCD. Getters turn the bytes back into lowercase hex through bcd2String.
 * toByteArray copies each field into a fresh buffer at the running sum of the preceding lengths,
 * and parseByteArray slices the same offsets back out, so both must keep the same field order. The
 * class works only on local arrays and never touches the binder service.
 */
package sdk4.jalrarix.libemvbinder;

public class DRL {
	/**
	 * Output buffer; init replaces it with a new zero-filled array, so an array returned by an
	 * earlier toByteArray call is not altered by later calls.
	 */
	private byte[] mDataArray = null;

	/**
	 * Slot sizes in wire order, summing to 51 (17, eight 1s, three 8s, two 1s). It must stay above
	 * the fields sized from it, because instance initialisers run top to bottom.
	 */
	int[] mLengths = { 17, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 1, 1 };

	/**
	 * Each field starts zero-filled at its slot size, but a setter replaces it with an array sized
	 * by the string it receives.
	 */
	byte[] mPID = new byte[mLengths[0]];
	byte[] mPIDLen = new byte[mLengths[1]];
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


	public DRL() {
		init();

	}

	/**
	 * 参数转化为字节
	 */
	public byte[] toByteArray() {
		// Reallocating clears bytes from any earlier call, so a field shorter than its slot leaves
		// zeros in the rest of it; for example, setmPID("1234") gives 2 bytes, leaving offsets 2
		// to 16 as 0.
		init();

		// Fields are written in wire order. A field longer than its slot spills into the next
		// slot, and the next field then overwrites those bytes as far as it reaches. An overlong
		// last field runs past index 50 and throws ArrayIndexOutOfBoundsException.
		addByteArrayElement(mPID, 0);
		addByteArrayElement(mPIDLen, mLengths[0]);
		addByteArrayElement(mEnableFlag, mLengths[0] + mLengths[1]);
		addByteArrayElement(mStatusCheckFlag, mLengths[0] + mLengths[1] + mLengths[2]);
		addByteArrayElement(mAmtZeroCheckFlag, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]);
		addByteArrayElement(mAmtZeroCheckOption, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4]);
		addByteArrayElement(mRCTLCheckFlag, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4]
				+ mLengths[5]);
		addByteArrayElement(mCVMlimitCheckFlag,
				mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4] + mLengths[5] + mLengths[6]);
		addByteArrayElement(mFloorLimitCheckFlag, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4]
				+ mLengths[5] + mLengths[6] + mLengths[7]);
		// The three 8-byte slots start at offsets 25, 33 and 41; the two trailing 1-byte fields
		// sit at 49 and 50.
		addByteArrayElement(mPaywaveTransLimit, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4]
				+ mLengths[5] + mLengths[6] + mLengths[7] + mLengths[8]);
		addByteArrayElement(mPaywaveCVMLimit,
				mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4] + mLengths[5] + mLengths[6]
						+ mLengths[7] + mLengths[8] + mLengths[9]);
		addByteArrayElement(mPaywaveFloorLimit,
				mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4] + mLengths[5] + mLengths[6]
						+ mLengths[7] + mLengths[8] + mLengths[9] + mLengths[10]);
		addByteArrayElement(mTermQuali_byte2, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4]
				+ mLengths[5] + mLengths[6] + mLengths[7] + mLengths[8] + mLengths[9] + mLengths[10] + mLengths[11]);
		addByteArrayElement(mCLNotAllowFlag,
				mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3] + mLengths[4] + mLengths[5] + mLengths[6]
						+ mLengths[7] + mLengths[8] + mLengths[9] + mLengths[10] + mLengths[11] + mLengths[12]);

		return mDataArray;
	}

	/**
	 * Only sizes the buffer from the sum of mLengths; the field arrays are not reset.
	 */
	public void init() {
		int Idx = 0;
		for (int i = 0; i < mLengths.length; ++i) {
			Idx += mLengths[i];
		}
		mDataArray = new byte[Idx];
	}

	/**
	 * Offsets mirror toByteArray. content must hold at least 51 bytes or parseByteArrayElement
	 * throws ArrayIndexOutOfBoundsException, and bytes past 51 are ignored. Returns 0 whenever it
	 * completes, and every field comes back at its full slot size.
	 */
	public int parseByteArray(byte[] content) {

		mPID = parseByteArrayElement(content, 0, mLengths[0]);
		mPIDLen = parseByteArrayElement(content, mLengths[0], mLengths[1]);
		mEnableFlag = parseByteArrayElement(content, mLengths[0] + mLengths[1], mLengths[2]);

		mStatusCheckFlag = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2], mLengths[3]);
		mAmtZeroCheckFlag = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3],
				mLengths[4]);
		mAmtZeroCheckOption = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4], mLengths[5]);

		mRCTLCheckFlag = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5], mLengths[6]);
		mCVMlimitCheckFlag = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5] + mLengths[6], mLengths[7]);

		mFloorLimitCheckFlag = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5] + mLengths[6] + mLengths[7], mLengths[8]);

		mPaywaveTransLimit = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5] + mLengths[6] + mLengths[7] + mLengths[8], mLengths[9]);

		mPaywaveCVMLimit = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5] + mLengths[6] + mLengths[7] + mLengths[8] + mLengths[9], mLengths[10]);

		mPaywaveFloorLimit = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5] + mLengths[6] + mLengths[7] + mLengths[8] + mLengths[9] + mLengths[10],
				mLengths[11]);

		mTermQuali_byte2 = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5] + mLengths[6] + mLengths[7] + mLengths[8] + mLengths[9] + mLengths[10]
				+ mLengths[11], mLengths[12]);
		mCLNotAllowFlag = parseByteArrayElement(content, mLengths[0] + mLengths[1] + mLengths[2] + mLengths[3]
				+ mLengths[4] + mLengths[5] + mLengths[6] + mLengths[7] + mLengths[8] + mLengths[9] + mLengths[10]
				+ mLengths[11] + mLengths[12], mLengths[13]);

		return 0;
	}

	/**
	 * Reads and writes mPID, the same bytes as getmPID and setmPID.
	 */
	public String getmDRL() {
		return bcd2String(mPID, 0, mPID.length);
	}

	public void setmDRL(String mDRL) {
		mPID = string2BCD(mDRL);
	}

	public String getmPID() {
		return bcd2String(mPID, 0, mPID.length);
	}

	/**
	 * Hex text of any length is accepted; its size is not checked against the 17-byte slot until
	 * toByteArray copies it.
	 */
	public void setmPID(String mPID) {
		this.mPID = string2BCD(mPID);
	}

	public String getmPIDLen() {
		return bcd2String(mPIDLen, 0, mPIDLen.length);
	}

	public void setmPIDLen(String mPIDLen) {
		this.mPIDLen = string2BCD(mPIDLen);
	}

	public String getmEnableFlag() {
		return bcd2String(mEnableFlag, 0, mEnableFlag.length);
	}

	public void setmEnableFlag(String mEnableFlag) {
		this.mEnableFlag = string2BCD(mEnableFlag);
	}

	public String getmStatusCheckFlag() {
		return bcd2String(mStatusCheckFlag, 0, mStatusCheckFlag.length);
	}

	public void setmStatusCheckFlag(String mStatusCheckFlag) {
		this.mStatusCheckFlag = string2BCD(mStatusCheckFlag);
	}

	public String getmAmtZeroCheckFlag() {
		return bcd2String(mAmtZeroCheckFlag, 0, mAmtZeroCheckFlag.length);
	}

	public void setmAmtZeroCheckFlag(String mAmtZeroCheckFlag) {
		this.mAmtZeroCheckFlag = string2BCD(mAmtZeroCheckFlag);
	}

	public String getmAmtZeroCheckOption() {
		return bcd2String(mAmtZeroCheckOption, 0, mAmtZeroCheckOption.length);
	}

	public void setmAmtZeroCheckOption(String mAmtZeroCheckOption) {
		this.mAmtZeroCheckOption = string2BCD(mAmtZeroCheckOption);
	}

	public String getmRCTLCheckFlag() {
		return bcd2String(mRCTLCheckFlag, 0, mRCTLCheckFlag.length);
	}

	public void setmRCTLCheckFlag(String mRCTLCheckFlag) {
		this.mRCTLCheckFlag = string2BCD(mRCTLCheckFlag);
	}

	public String getmCVMlimitCheckFlag() {
		return bcd2String(mCVMlimitCheckFlag, 0, mCVMlimitCheckFlag.length);
	}

	public void setmCVMlimitCheckFlag(String mCVMlimitCheckFlag) {
		this.mCVMlimitCheckFlag = string2BCD(mCVMlimitCheckFlag);
	}

	public String getmFloorLimitCheckFlag() {
		return bcd2String(mFloorLimitCheckFlag, 0, mFloorLimitCheckFlag.length);
	}

	public void setmFloorLimitCheckFlag(String mFloorLimitCheckFlag) {
		this.mFloorLimitCheckFlag = string2BCD(mFloorLimitCheckFlag);
	}

	public String getmPaywaveTransLimit() {
		return bcd2String(mPaywaveTransLimit, 0, mPaywaveTransLimit.length);
	}

	public void setmPaywaveTransLimit(String mPaywaveTransLimit) {
		this.mPaywaveTransLimit = string2BCD(mPaywaveTransLimit);
	}

	public String getmPaywaveCVMLimit() {
		return bcd2String(mPaywaveCVMLimit, 0, mPaywaveCVMLimit.length);
	}

	public void setmPaywaveCVMLimit(String mPaywaveCVMLimit) {
		this.mPaywaveCVMLimit = string2BCD(mPaywaveCVMLimit);
	}

	public String getmPaywaveFloorLimit() {
		return bcd2String(mPaywaveFloorLimit, 0, mPaywaveFloorLimit.length);
	}

	public void setmPaywaveFloorLimit(String mPaywaveFloorLimit) {
		this.mPaywaveFloorLimit = string2BCD(mPaywaveFloorLimit);
	}

	public String getmTermQuali_byte2() {
		return bcd2String(mTermQuali_byte2, 0, mTermQuali_byte2.length);
	}

	public void setmTermQuali_byte2(String mTermQuali_byte2) {
		this.mTermQuali_byte2 = string2BCD(mTermQuali_byte2);
	}

	public String getmCLNotAllowFlag() {
		return bcd2String(mCLNotAllowFlag, 0, mCLNotAllowFlag.length);
	}

	public void setmCLNotAllowFlag(String mCLNotAllowFlag) {
		this.mCLNotAllowFlag = string2BCD(mCLNotAllowFlag);
	}

	private int addByteArrayElement(byte[] content, int pos) {
		for (int i = 0; i < content.length; ++i) {
			mDataArray[pos + i] = content[i];
		}

		return 0;
	}

	/**
	 * Copies rather than references, so later changes to content do not reach the fields.
	 */
	private byte[] parseByteArrayElement(byte[] content, int start, int len) {
		int end = start + len;
		byte[] retBytes = new byte[len];
		int counter = 0;

		for (int i = start; i < end; i++) {

			retBytes[counter++] = content[i];
		}

		return retBytes;
	}

	/**
	 * Emits two hex digits per byte, high nibble first, in lowercase because Integer.toHexString
	 * uses lowercase; for example, {0x9F, 0x0A} becomes "9f0a". offset plus numlen must stay
	 * within bcdNum.
	 */
	private String bcd2String(byte[] bcdNum, int offset, int numlen) {
		int len = numlen;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			sb.append(Integer.toHexString((bcdNum[i + offset] & 0xF0) >> 4));
			sb.append(Integer.toHexString((bcdNum[i + offset] & 0xF)));
		}
		return sb.toString();
	}

	private byte[] string2BCD(String str) {
		return string2BCD(str, str.length());
	}

	/**
	 * Odd lengths get a leading '0', so "123" becomes "0123" and packs to {0x01, 0x23}. An empty
	 * string gives an empty array, and null throws NullPointerException in the overload above.
	 */
	private byte[] string2BCD(String str, int numlen) {
		if (numlen % 2 != 0)
			numlen = numlen + 1;

		while (str.length() < numlen) {
			str = "0" + str;
		}

		byte[] bStr = new byte[str.length() / 2];
		char[] cs = str.toCharArray();

		int iNum = 0;
		for (int i = 0; i < cs.length; i += 2) {
			int iTemp;
			if (cs[i] >= '0' && cs[i] <= '9')
				iTemp = (int) ((cs[i] - 0x30) << 4);
			else {
				// Lowercase a to f are shifted to uppercase in the char copy, so 'a' and 'A' both
				// give 10 ('A' is 0x41, minus 0x30, minus 7). Other characters are not rejected
				// and go through the same arithmetic.
				if (cs[i] >= 'a' && cs[i] <= 'f')
					cs[i] -= 0x20;

				iTemp = (int) ((cs[i] - 0x30 - 7) << 4);
			}

			if (cs[i + 1] >= '0' && cs[i + 1] <= '9')
				iTemp += (int) (cs[i + 1] - 0x30);
			else {
				if (cs[i + 1] >= 'a' && cs[i + 1] <= 'f')
					cs[i + 1] -= 0x20;

				iTemp += (int) (cs[i + 1] - 0x30 - 7);
			}

			// The byte cast keeps the low 8 bits, so pairs from F0 to FF become negative Java
			// bytes.
			bStr[iNum] = (byte) iTemp;
			iNum++;
		}
		return bStr;
	}
}
