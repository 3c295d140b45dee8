/*
 * Carries a fixed set of values (a kernel id, code strings, four amount limits and several
 * single-byte settings) across process boundaries by flattening them into an Android Parcel and
 * rebuilding them from one. writeToParcel writes all sixteen fields in a fixed order, and the
 * Parcel constructor reads them back in exactly that order. CREATOR is the hook the platform calls
 * to run that constructor. The remaining methods are plain accessors that store whatever they are
 * given without checks.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

public class DPASTermParam implements Parcelable {
	/**
	 * Single bytes round-trip unchanged only in the range -128 to 127, so a setting above 127 has
	 * to be stored as its signed equivalent; for example 0xC8 is held as -56.
	 */
	private byte kernelId;
	private String countryCode;
	private String currencyCode;
	/**
	 * The four limits are raw longs: nothing in this class converts their units or compares one
	 * limit with another.
	 */
	private long transLimit;
	private long floorLimit;
	private long cvmReqLimit;
	private long terFloorLimit;
	private byte statusCheckSupportFlag;
	private byte zeroAmountAllowedFlag;
	private String terminalVersionNum;
	private String terminalCapa;
	private String ttq;
	private byte timeOutValue;
	private byte onlineRequestsCounter;
	private byte terminalType;
	private byte extendedSelection;

	/**
	 * The platform uses this to rebuild instances on the receiving side; newArray only allocates
	 * an array of nulls for the caller to fill.
	 */
	public static final Creator<DPASTermParam> CREATOR = new Creator<DPASTermParam>() {
		@Override
		public DPASTermParam createFromParcel(Parcel source) {
			return new DPASTermParam(source);
		}

		@Override
		public DPASTermParam[] newArray(int size) {
			return new DPASTermParam[size];
		}
	};

	/**
	 * Leaves every string null and every number zero until setters run; writeToParcel accepts that
	 * state because writeString records null as a marker that readString turns back into null.
	 */
	public DPASTermParam() {
	}

	/**
	 * Reads must follow writeToParcel's order exactly: swapping two reads of the same kind
	 * silently swaps values, and swapping a string read with a long read misaligns every field
	 * after it.
	 */
	public DPASTermParam(Parcel source) {

		this.kernelId = source.readByte();
		this.countryCode = source.readString();
		this.currencyCode = source.readString();
		this.transLimit = source.readLong();
		this.floorLimit = source.readLong();
		this.cvmReqLimit = source.readLong();
		this.terFloorLimit = source.readLong();
		this.statusCheckSupportFlag = source.readByte();
		this.zeroAmountAllowedFlag = source.readByte();
		this.terminalVersionNum = source.readString();
		this.terminalCapa = source.readString();
		this.ttq = source.readString();
		this.timeOutValue = source.readByte();
		this.onlineRequestsCounter = source.readByte();
		this.terminalType = source.readByte();
		this.extendedSelection = source.readByte();

	}

	/**
	 * Zero declares that the flattened form holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This write sequence is the wire format, so any field added or moved must be changed
	 * identically in the Parcel constructor; the flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {

		parcel.writeByte(kernelId);
		parcel.writeString(countryCode);
		parcel.writeString(currencyCode);
		parcel.writeLong(transLimit);
		parcel.writeLong(floorLimit);
		parcel.writeLong(cvmReqLimit);
		parcel.writeLong(terFloorLimit);
		parcel.writeByte(statusCheckSupportFlag);
		parcel.writeByte(zeroAmountAllowedFlag);
		parcel.writeString(terminalVersionNum);
		parcel.writeString(terminalCapa);
		parcel.writeString(ttq);
		parcel.writeByte(timeOutValue);
		parcel.writeByte(onlineRequestsCounter);
		parcel.writeByte(terminalType);
		parcel.writeByte(extendedSelection);
	}

	/**
	 * These accessors pass values in and out without validation, so a null code string or a
	 * negative limit is stored as given.
	 */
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

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public long getTransLimit() {
		return transLimit;
	}

	public void setTransLimit(long transLimit) {
		this.transLimit = transLimit;
	}

	public long getFloorLimit() {
		return floorLimit;
	}

	public void setFloorLimit(long floorLimit) {
		this.floorLimit = floorLimit;
	}

	public long getCvmReqLimit() {
		return cvmReqLimit;
	}

	public void setCvmReqLimit(long cvmReqLimit) {
		this.cvmReqLimit = cvmReqLimit;
	}

	public long getTerFloorLimit() {
		return terFloorLimit;
	}

	public void setTerFloorLimit(long terFloorLimit) {
		this.terFloorLimit = terFloorLimit;
	}

	public byte getStatusCheckSupportFlag() {
		return statusCheckSupportFlag;
	}

	public void setStatusCheckSupportFlag(byte statusCheckSupportFlag) {
		this.statusCheckSupportFlag = statusCheckSupportFlag;
	}

	public byte getZeroAmountAllowedFlag() {
		return zeroAmountAllowedFlag;
	}

	public void setZeroAmountAllowedFlag(byte zeroAmountAllowedFlag) {
		this.zeroAmountAllowedFlag = zeroAmountAllowedFlag;
	}

	public String getTerminalVersionNum() {
		return terminalVersionNum;
	}

	public void setTerminalVersionNum(String terminalVersionNum) {
		this.terminalVersionNum = terminalVersionNum;
	}

	public String getTerminalCapa() {
		return terminalCapa;
	}

	public void setTerminalCapa(String terminalCapa) {
		this.terminalCapa = terminalCapa;
	}

	public String getTtq() {
		return ttq;
	}

	public void setTtq(String ttq) {
		this.ttq = ttq;
	}

	public byte getTimeOutValue() {
		return timeOutValue;
	}

	public void setTimeOutValue(byte timeOutValue) {
		this.timeOutValue = timeOutValue;
	}

	public byte getOnlineRequestsCounter() {
		return onlineRequestsCounter;
	}

	public void setOnlineRequestsCounter(byte onlineRequestsCounter) {
		this.onlineRequestsCounter = onlineRequestsCounter;
	}

	public byte getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(byte terminalType) {
		this.terminalType = terminalType;
	}

	public byte getExtendedSelection() {
		return extendedSelection;
	}

	public void setExtendedSelection(byte extendedSelection) {
		this.extendedSelection = extendedSelection;
	}
}
