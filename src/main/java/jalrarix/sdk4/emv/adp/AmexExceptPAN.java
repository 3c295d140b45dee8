/*
 * Describes one entry made of a string, its stated length and a sequence number. It travels across
 * Binder as a Parcelable, written and read in the order string, length, sequence.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

public class AmexExceptPAN implements Parcelable {

    private String inPANASCII;
    /**
     * Kept separately and never compared with inPANASCII.length(), so callers must keep the two in
     * agreement themselves.
     */
    private int inPANASCIILen;
    private int inPANSeq;

    public AmexExceptPAN() {

    }

    /**
     * Reads the three fields in the same order writeToParcel writes them; a null string comes back
     * as null.
     */
    public AmexExceptPAN(Parcel in) {
        inPANASCII = in.readString();
        inPANASCIILen = in.readInt();
        inPANSeq = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(inPANASCII);
        parcel.writeInt(inPANASCIILen);
        parcel.writeInt(inPANSeq);
    }


    public static final Creator<AmexExceptPAN> CREATOR = new Creator<AmexExceptPAN>(){
        @Override
        public AmexExceptPAN[] newArray(int size) {
            return null;
        }

        @Override
        public AmexExceptPAN createFromParcel(Parcel source) {
            return new AmexExceptPAN(source);
        }
    };

    /** getter & setter method */
    public String getInPANASCII() {
        return inPANASCII;
    }

    public void setInPANASCII(String inPANASCII) {
        this.inPANASCII = inPANASCII;
    }

    public int getInPANASCIILen() {
        return inPANASCIILen;
    }

    /**
     * No check against the stored string's actual length.
     */
    public void setInPANASCIILen(int inPANASCIILen) {
        this.inPANASCIILen = inPANASCIILen;
    }

    public int getInPANSeq() {
        return inPANSeq;
    }

    public void setInPANSeq(int inPANSeq) {
        this.inPANSeq = inPANSeq;
    }
}
