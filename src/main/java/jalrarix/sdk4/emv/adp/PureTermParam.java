/*
 * Bundles another set of values (strings for ids and names, two ints, an optional byte array and
 * two single-byte options) into an Android Parcel for transfer and rebuilds them on the other
 * side. The write and read sequences must stay aligned field for field. The byte array is the one
 * field sent with the tagged writeValue/readValue pair instead of a typed call.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

public class PureTermParam implements Parcelable {
	private byte kernelId;
	private String countryCode;
	private String mAcquierId;
	private String terminalVersionNum;
	private String merCateCode;
	private String merchName;
	/**
	 * These two are full ints, so writeInt and readInt carry all 32 bits.
	 */
	private int terminalType;
	private int termCapab;
	private byte[] propKernelConfig;
	private byte implOptions;
	private byte authTrans;

	public PureTermParam() {
	}

	protected PureTermParam(Parcel in) {
		this.kernelId = in.readByte();
		this.countryCode = in.readString();
		this.mAcquierId = in.readString();
		this.terminalVersionNum = in.readString();
		this.merCateCode = in.readString();
		this.merchName = in.readString();
		this.terminalType = in.readInt();
		this.termCapab = in.readInt();
		// readValue first reads the type tag that writeValue wrote, so a null array round-trips as
		// null. A byte array needs no class lookup, so the loader passed here does not matter for
		// this read.
		this.propKernelConfig = (byte[]) in.readValue(byte[].class.getClassLoader());
		this.implOptions = in.readByte();
		this.authTrans = in.readByte();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.kernelId);
		dest.writeString(this.countryCode);
		dest.writeString(this.mAcquierId);
		dest.writeString(this.terminalVersionNum);
		dest.writeString(this.merCateCode);
		dest.writeString(this.merchName);
		dest.writeInt(this.terminalType);
		dest.writeInt(this.termCapab);
		// Must stay writeValue to match the constructor. Switching only this side to
		// writeByteArray would drop the type tag, and the reader would misparse this and the two
		// bytes after it.
		dest.writeValue(this.propKernelConfig);
		dest.writeByte(this.implOptions);
		dest.writeByte(this.authTrans);
	}

	public static final Creator<PureTermParam> CREATOR = new Creator<PureTermParam>() {
		@Override
		public PureTermParam createFromParcel(Parcel source) {
			return new PureTermParam(source);
		}

		@Override
		public PureTermParam[] newArray(int size) {
			return new PureTermParam[size];
		}
	};

	public byte getKernelId() {
		return kernelId;
	}

	public void setKernelId(byte kernelId) {
		this.kernelId = kernelId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getAcquierId() {
		return mAcquierId;
	}

	public void setAcquierId(String acquierId) {
		this.mAcquierId = acquierId;
	}

	public String getTerminalVersionNum() {
		return terminalVersionNum;
	}

	public void setTerminalVersionNum(String terminalVersionNum) {
		this.terminalVersionNum = terminalVersionNum;
	}

	public String getMerCateCode() {
		return merCateCode;
	}

	public void setMerCateCode(String merCateCode) {
		this.merCateCode = merCateCode;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public int getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(int terminalType) {
		this.terminalType = terminalType;
	}

	public int getTermCapab() {
		return termCapab;
	}

	public void setTermCapab(int termCapab) {
		this.termCapab = termCapab;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's changes alter this object; the
	 * setter likewise keeps the caller's reference.
	 */
	public byte[] getPropKernelConfig() {
		return propKernelConfig;
	}

	public void setPropKernelConfig(byte[] propKernelConfig) {
		this.propKernelConfig = propKernelConfig;
	}

	public byte getImplOptions() {
		return implOptions;
	}

	public void setImplOptions(byte implOptions) {
		this.implOptions = implOptions;
	}

	public byte getAuthTrans() {
		return authTrans;
	}

	public void setAuthTrans(byte authTrans) {
		this.authTrans = authTrans;
	}
}
