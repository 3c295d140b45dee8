/*
 * Holds terminal and kernel configuration as a Parcelable: identifiers, capability values, two
 * optional byte arrays and four long limits. writeToParcel and the Parcel constructor walk the
 * twelve fields in the same order, so each change must be made in both. The byte arrays go through
 * writeValue and readValue, which tag the value with its type and let a null array come back as
 * null. Instances are built by hand through the setters or rebuilt from a parcel through CREATOR.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Parcel;
import android.os.Parcelable;

public class AmexTermParam implements Parcelable {

    /**
     * Byte fields go through writeByte and readByte, which keep only the low 8 bits, so values
     * outside -128 to 127 cannot be stored.
     */
    private byte kernelId;
    private int terminalType;
    private long terFloorLimit;
    private String countryCode;
    private String exTermCapab;
    private int termCapab;
    private byte[] enhCLCapa;
    private byte[] propKernelConfig;
    private byte kernel4ReaderCapa;
    private long floorLimitDefault;
    private long cvmReqLimitDefault;
    private long transLimitDefault;

    public AmexTermParam() {
    }

    public AmexTermParam(Parcel in) {
        kernelId = in.readByte();
        terminalType = in.readInt();
        terFloorLimit = in.readLong();
        countryCode = in.readString();
        exTermCapab = in.readString();
        termCapab = in.readInt();
        // readValue returns the tagged value as an Object, hence the cast; a value written with a
        // tag other than a byte array would fail here with ClassCastException.
        enhCLCapa = (byte[])in.readValue(byte[].class.getClassLoader());
        propKernelConfig = (byte[])in.readValue(byte[].class.getClassLoader());
        kernel4ReaderCapa = in.readByte();
        floorLimitDefault = in.readLong();
        cvmReqLimitDefault = in.readLong();
        transLimitDefault = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor exactly; each primitive is read back
        // by position, not by name.
        parcel.writeByte(kernelId);
        parcel.writeInt(terminalType);
        parcel.writeLong(terFloorLimit);
        parcel.writeString(countryCode);
        parcel.writeString(exTermCapab);
        parcel.writeInt(termCapab);
        // writeValue writes a type tag before the array, which is what lets a null enhCLCapa be
        // told apart from an empty one on the reading side.
        parcel.writeValue(enhCLCapa);
        parcel.writeValue(propKernelConfig);
        parcel.writeByte(kernel4ReaderCapa);
        parcel.writeLong(floorLimitDefault);
        parcel.writeLong(cvmReqLimitDefault);
        parcel.writeLong(transLimitDefault);
    }

    public static final Creator<AmexTermParam> CREATOR = new Creator<AmexTermParam>(){
        @Override
        public AmexTermParam[] newArray(int size) {
            return null;
        }

        @Override
        public AmexTermParam createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the twelve fields in the order
            // written above.
            return new AmexTermParam(source);
        }
    };

    /** getter & setter method */
    public byte getKernelId() {
        return kernelId;
    }

    public void setKernelId(byte kernelId) {
        this.kernelId = kernelId;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public long getTerFloorLimit() {
        return terFloorLimit;
    }

    public void setTerFloorLimit(long terFloorLimit) {
        this.terFloorLimit = terFloorLimit;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getExTermCapab() {
        return exTermCapab;
    }

    public void setExTermCapab(String exTermCapab) {
        this.exTermCapab = exTermCapab;
    }

    public int getTermCapab() {
        return termCapab;
    }

    public void setTermCapab(int termCapab) {
        this.termCapab = termCapab;
    }

    public byte[] getEnhCLCapa() {
        return enhCLCapa;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show up in this
     * object and in the next parcel written from it.
     */
    public void setEnhCLCapa(byte[] enhCLCapa) {
        this.enhCLCapa = enhCLCapa;
    }

    /**
     * Returns the stored array itself; changing its contents changes this object.
     */
    public byte[] getPropKernelConfig() {
        return propKernelConfig;
    }

    public void setPropKernelConfig(byte[] propKernelConfig) {
        this.propKernelConfig = propKernelConfig;
    }

    public byte getKernel4ReaderCapa() {
        return kernel4ReaderCapa;
    }

    public void setKernel4ReaderCapa(byte kernel4ReaderCapa) {
        this.kernel4ReaderCapa = kernel4ReaderCapa;
    }

    public long getFloorLimitDefault() {
        return floorLimitDefault;
    }

    public void setFloorLimitDefault(long floorLimitDefault) {
        this.floorLimitDefault = floorLimitDefault;
    }

    public long getCvmReqLimitDefault() {
        return cvmReqLimitDefault;
    }

    public void setCvmReqLimitDefault(long cvmReqLimitDefault) {
        this.cvmReqLimitDefault = cvmReqLimitDefault;
    }

    public long getTransLimitDefault() {
        return transLimitDefault;
    }

    public void setTransLimitDefault(long transLimitDefault) {
        this.transLimitDefault = transLimitDefault;
    }
}
