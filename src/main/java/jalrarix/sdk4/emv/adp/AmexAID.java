/*
 * Holds one application's settings as a Parcelable so they can cross Binder: identifier and name
 * strings, three long limits and six TAC and IAC strings. writeToParcel writes five strings, the
 * three limits and then seven strings. The Parcel constructor reads them back in that exact order,
 * so adding, removing or reordering a field means changing both in step. CREATOR rebuilds an
 * instance from a parcel, while the no-argument constructor plus the setters build one by hand.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

public class AmexAID implements Parcelable {

    private String transType;
    private String aid;
    private String merCateCode;
    private String merchName;
    private String termTransQuali;
    /**
     * The three limits travel as longs; nothing here restricts their range or relation to each
     * other, and an unset limit is sent as 0.
     */
    private long floorLimit;
    private long cvmReqLimit;
    private long transLimit;
    private String appVersionNum;
    private String TACDefault;
    private String TACDenial;
    private String TACOnline;
    private String IACDefault;
    private String IACDenial;
    private String IACOnline;

    public AmexAID() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a string written as null comes
     * back as null.
     */
    public AmexAID(Parcel in) {
        transType = in.readString();
        aid = in.readString();
        merCateCode = in.readString();
        merchName = in.readString();
        termTransQuali = in.readString();
        floorLimit = in.readLong();
        cvmReqLimit = in.readLong();
        transLimit = in.readLong();
        appVersionNum = in.readString();
        TACDefault = in.readString();
        TACDenial = in.readString();
        TACOnline = in.readString();
        IACDefault = in.readString();
        IACDenial = in.readString();
        IACOnline = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(transType);
        parcel.writeString(aid);
        parcel.writeString(merCateCode);
        parcel.writeString(merchName);
        parcel.writeString(termTransQuali);
        parcel.writeLong(floorLimit);
        parcel.writeLong(cvmReqLimit);
        parcel.writeLong(transLimit);
        parcel.writeString(appVersionNum);
        parcel.writeString(TACDefault);
        parcel.writeString(TACDenial);
        parcel.writeString(TACOnline);
        parcel.writeString(IACDefault);
        parcel.writeString(IACDenial);
        parcel.writeString(IACOnline);
    }

    /**
     * Used when a parcel is turned back into an AmexAID; createFromParcel delegates to the Parcel
     * constructor above.
     */
    public static final Creator<AmexAID> CREATOR = new Creator<AmexAID>(){
        @Override
        public AmexAID[] newArray(int size) {
            return null;
        }

        @Override
        public AmexAID createFromParcel(Parcel source) {
            return new AmexAID(source);
        }
    };

    /**
     * Returns the same instance as the public CREATOR field.
     */
    public static Creator<AmexAID> getCreator(){
        return CREATOR;
    }

    /** getter & setter method */
    public String getTransType () {
        return transType;
    }

    /**
     * Setters in this class store the value as given, with no check, so null or empty strings pass
     * straight into the next parcel written.
     */
    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getTermTransQuali() {
        return termTransQuali;
    }

    public void setTermTransQuali(String termTransQuali) {
        this.termTransQuali = termTransQuali;
    }

    public long getFloorLimit() {
        return floorLimit;
    }

    /**
     * Any long is kept, including negatives, and no ordering against the CVM or transaction limit
     * is enforced.
     */
    public void setFloorLimit(long floorLimit) {
        this.floorLimit = floorLimit;
    }

    public long getCvmReqLimit() {
        return cvmReqLimit;
    }

    public void setCvmReqLimit(long cvmReqLimit) {
        this.cvmReqLimit = cvmReqLimit;
    }

    public long getTransLimit() {
        return transLimit;
    }

    public void setTransLimit(long transLimit) {
        this.transLimit = transLimit;
    }

    public String getAppVersionNum() {
        return appVersionNum;
    }

    public void setAppVersionNum(String appVersionNum) {
        this.appVersionNum = appVersionNum;
    }

    public String getTACDefault() {
        return TACDefault;
    }

    public void setTACDefault(String TACDefault) {
        this.TACDefault = TACDefault;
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

    public String getIACDefault() {
        return IACDefault;
    }

    public void setIACDefault(String IACDefault) {
        this.IACDefault = IACDefault;
    }

    public String getIACDenial() {
        return IACDenial;
    }

    public void setIACDenial(String IACDenial) {
        this.IACDenial = IACDenial;
    }

    public String getIACOnline() {
        return IACOnline;
    }

    public void setIACOnline(String IACOnline) {
        this.IACOnline = IACOnline;
    }
}
