/*
 * Carries one identifier byte and three long limits across Binder as a Parcelable. It is built by
 * hand through the setters or rebuilt from a parcel through CREATOR. writeToParcel and the Parcel
 * constructor both walk the fields in the order id, floorLimitDRL, cvmReqLimiDRL, transLimitDRL.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

public class AmexDRL implements Parcelable {

    /**
     * Held as a byte, so only -128 to 127 fit; for example setId((byte) 200) stores -56.
     */
    private byte id;
    private long floorLimitDRL;
    private long cvmReqLimiDRL;
    private long transLimitDRL;

    public AmexDRL() {
    }

    public AmexDRL(Parcel in) {
        id = in.readByte();
        floorLimitDRL = in.readLong();
        cvmReqLimiDRL = in.readLong();
        transLimitDRL = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeLong(floorLimitDRL);
        parcel.writeLong(cvmReqLimiDRL);
        parcel.writeLong(transLimitDRL);
    }

    public static final Creator<AmexDRL> CREATOR = new Creator<AmexDRL>(){
        @Override
        public AmexDRL[] newArray(int size) {
            return null;
        }

        @Override
        public AmexDRL createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads fields in the order writeToParcel
            // uses.
            return new AmexDRL(source);
        }
    };

    /** getter & setter method */
    public byte getId() {
        return id;
    }

    /**
     * Stores the value as given, with no check on the limits or the id.
     */
    public void setId(byte id) {
        this.id = id;
    }

    public long getFloorLimitDRL() {
        return floorLimitDRL;
    }

    public void setFloorLimitDRL(long floorLimitDRL) {
        this.floorLimitDRL = floorLimitDRL;
    }

    public long getCvmReqLimiDRL() {
        return cvmReqLimiDRL;
    }

    public void setCvmReqLimiDRL(long cvmReqLimiDRL) {
        this.cvmReqLimiDRL = cvmReqLimiDRL;
    }

    public long getTransLimitDRL() {
        return transLimitDRL;
    }

    public void setTransLimitDRL(long transLimitDRL) {
        this.transLimitDRL = transLimitDRL;
    }
}
