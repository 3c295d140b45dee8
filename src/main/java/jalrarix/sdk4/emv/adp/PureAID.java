/*
 * Holds the settings for one application entry (nine strings, two byte flags and four long limits)
 * and flattens them into an Android Parcel so they can cross a binder call. writeToParcel and the
 * protected Parcel constructor share one field order, and CREATOR gives the platform access to
 * that constructor. The accessors store and return values unchanged; three of them drop the m
 * prefix of their fields.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

public class PureAID implements Parcelable {
	private String transType;
	private String aid;
	private String termTransQuali;
	private byte statusCheckSupportFlg;
	private byte zeroAmountAllowedFlg;
	private String TACDenial;
	private String TACOnline;
	private String TACDefault;
	private String mATOL;
	private String mMTOL;
	private String mCTLSAppCapa;
	private long transLimit;
	private long floorLimit;
	private long cvmReqLimit;
	private long terFloorLimit;

	public PureAID() {
	}

	/**
	 * Because this constructor is protected, code outside this package and its subclasses rebuilds
	 * instances only through CREATOR. Its fifteen reads mirror writeToParcel one for one.
	 */
	protected PureAID(Parcel in) {
		this.transType = in.readString();
		this.aid = in.readString();
		this.termTransQuali = in.readString();
		// Both flags travel as single bytes, so only values from -128 to 127 survive unchanged.
		this.statusCheckSupportFlg = in.readByte();
		this.zeroAmountAllowedFlg = in.readByte();
		this.TACDenial = in.readString();
		this.TACOnline = in.readString();
		this.TACDefault = in.readString();
		this.mATOL = in.readString();
		this.mMTOL = in.readString();
		this.mCTLSAppCapa = in.readString();
		this.transLimit = in.readLong();
		this.floorLimit = in.readLong();
		this.cvmReqLimit = in.readLong();
		this.terFloorLimit = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here is the parcel format: inserting a field in one method without the same
	 * change in the constructor shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.transType);
		dest.writeString(this.aid);
		dest.writeString(this.termTransQuali);
		dest.writeByte(this.statusCheckSupportFlg);
		dest.writeByte(this.zeroAmountAllowedFlg);
		dest.writeString(this.TACDenial);
		dest.writeString(this.TACOnline);
		dest.writeString(this.TACDefault);
		dest.writeString(this.mATOL);
		dest.writeString(this.mMTOL);
		dest.writeString(this.mCTLSAppCapa);
		dest.writeLong(this.transLimit);
		dest.writeLong(this.floorLimit);
		dest.writeLong(this.cvmReqLimit);
		dest.writeLong(this.terFloorLimit);
	}

	/**
	 * newArray returns an array of nulls; createFromParcel delegates entirely to the protected
	 * constructor.
	 */
	public static final Creator<PureAID> CREATOR = new Creator<PureAID>() {
		@Override
		public PureAID createFromParcel(Parcel source) {
			return new PureAID(source);
		}

		@Override
		public PureAID[] newArray(int size) {
			return new PureAID[size];
		}
	};

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTermTransQuali() {
		return termTransQuali;
	}

	public void setTermTransQuali(String termTransQuali) {
		this.termTransQuali = termTransQuali;
	}

	public byte getStatusCheckSupportFlg() {
		return statusCheckSupportFlg;
	}

	public void setStatusCheckSupportFlg(byte statusCheckSupportFlg) {
		this.statusCheckSupportFlg = statusCheckSupportFlg;
	}

	public byte getZeroAmountAllowedFlg() {
		return zeroAmountAllowedFlg;
	}

	public void setZeroAmountAllowedFlg(byte zeroAmountAllowedFlg) {
		this.zeroAmountAllowedFlg = zeroAmountAllowedFlg;
	}

	public String getTACDenial() {
		return TACDenial;
	}

	public void setTACDenial(String TACDenial) {
		this.TACDenial = TACDenial;
	}

	public String getTACOnline() {
		return TACOnline;
	}

	public void setTACOnline(String TACOnline) {
		this.TACOnline = TACOnline;
	}

	public String getTACDefault() {
		return TACDefault;
	}

	public void setTACDefault(String TACDefault) {
		this.TACDefault = TACDefault;
	}

	/**
	 * getATOL and setATOL map onto mATOL; renaming either side leaves the parcel format untouched,
	 * because that format depends only on write order.
	 */
	public String getATOL() {
		return mATOL;
	}

	public void setATOL(String ATOL) {
		this.mATOL = ATOL;
	}

	public String getMTOL() {
		return mMTOL;
	}

	public void setMTOL(String MTOL) {
		this.mMTOL = MTOL;
	}

	public String getCTLSAppCapa() {
		return mCTLSAppCapa;
	}

	public void setCTLSAppCapa(String CTLSAppCapa) {
		this.mCTLSAppCapa = CTLSAppCapa;
	}

	/**
	 * The limits are stored as raw longs, with no unit conversion or ordering check between them.
	 */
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
}
