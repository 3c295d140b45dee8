/*
 * Holds the fields of an online authorization result as byte arrays and converts them to and from
 * hex strings through ByteUtil in its getters and setters. toSP packs the fields into one
 * length-prefixed byte array, and print lists the getter values one per line. Setters may be
 * called in any order, but executeResult has no default and must hold at least one byte before
 * toSP is called.
 */
package sdk4.jalrarix.libemvbinder;

import sdk4.jalrarix.libemvbinder.utils.ByteUtil;

public class OnlineResults
{
    /**
     * toSP copies only the first byte of this array.
     */
    private byte[] executeResult;
    
    /**
     * Defaults to two zero bytes so toSP has a response code even when the setter is never called.
     */
    private byte[] authorizationResponseCode = new byte[]{0, 0};
    
    /**
     * Null and empty are treated alike by toSP: both give a zero length prefix and no data bytes.
     */
    private byte[] authorizationIDResponse = null;
    
    private byte[] authorizationData = null;

    private byte[] script = null;

    public OnlineResults()
    {
    }
    
    public String getExecuteResult()
    {
        return ByteUtil.bytes2HexString(executeResult);
    }
    
    public void setExecuteResult(String executeResult)
    {
        this.executeResult = ByteUtil.hexString2Bytes(executeResult);
    }
    
    public String getAuthorizationResponseCode()
    {
        return ByteUtil.bytes2HexString(authorizationResponseCode);
    }
    
    public void setAuthorizationResponseCode(String authorizationResponseCode)
    {
        this.authorizationResponseCode = ByteUtil.hexString2Bytes(authorizationResponseCode);
    }
    
    public String getAuthorizationIDResponse()
    {
        return ByteUtil.bytes2HexString(authorizationIDResponse);
    }
    
    public void setAuthorizationIDResponse(String authorizationIDResponse)
    {
        this.authorizationIDResponse = ByteUtil.hexString2Bytes(authorizationIDResponse);
    }
    
    public String getAuthorizationData()
    {
        return ByteUtil.bytes2HexString(authorizationData);
    }
    
    public void setAuthorizationData(String authorizationData)
    {
        this.authorizationData = ByteUtil.hexString2Bytes(authorizationData);
    }

    public String getScript()
    {
        return ByteUtil.bytes2HexString(script);
    }

    public void setScript(String script)
    {
        this.script = ByteUtil.hexString2Bytes(script);
    }

    /**
     * Layout: result(1) | response code(2) | len(1) + auth ID | len(1) + auth data | len(1) + script
     */
    public byte[] toSP()
    {
        // Each length stays 0 for a null or empty field, so the field is written as a lone zero
        // length byte.
        int lenAuthorizationIDResponse = 0;
        int lenAuthorizationData = 0;
        int lenScript = 0;

        if ((authorizationIDResponse != null) && (authorizationIDResponse.length > 0))
        {
            lenAuthorizationIDResponse = authorizationIDResponse.length;
        }
        
        if ((authorizationData != null) && (authorizationData.length > 0))
        {
            lenAuthorizationData = authorizationData.length;
        }

        if ((script != null) && (script.length > 0))
        {
            lenScript = script.length;
        }

        // Three fixed bytes plus three length bytes plus the data; for example, a 6-byte auth ID,
        // no auth data and a 10-byte script give 1+2+1+6+1+0+1+10 = 22 bytes.
        byte[] onlineResultData = new byte[1 + 2 + 1 + lenAuthorizationIDResponse + 1 + lenAuthorizationData + 1 + lenScript];

        int offset = 0;
        // Throws NullPointerException if executeResult was never set.
        System.arraycopy(executeResult, 0, onlineResultData, offset, 1);
        offset += 1;

        int len = 0;
        // A null or short response code is replaced in the field itself, so later getters also see
        // the two zero bytes; a longer one is cut to its first two bytes.
        if ((authorizationResponseCode == null) || (authorizationResponseCode.length < 2)) {
            authorizationResponseCode = new byte[2];
        }
        len = 2;
        System.arraycopy(authorizationResponseCode, 0, onlineResultData, offset, len);
        offset += len;
        
        byte[] tmp = new byte[1];
        // The prefix keeps only the low 8 bits, so a field over 255 bytes gets a wrong prefix
        // while all its bytes are still copied; 300 bytes give a prefix of 44.
        tmp[0] = (byte) (lenAuthorizationIDResponse & 0xff);
        len = 1;
        System.arraycopy(tmp, 0, onlineResultData, offset, len);
        offset += len;
        
        // When the length is zero nothing is copied and the offset stays right after the length
        // byte.
        if (lenAuthorizationIDResponse != 0) 
        {
            len = lenAuthorizationIDResponse;
            System.arraycopy(authorizationIDResponse, 0, onlineResultData, offset, len);
            offset += len;
        }
        
        tmp = new byte[1];
        tmp[0] = (byte) (lenAuthorizationData & 0xff);
        len = 1;
        System.arraycopy(tmp, 0, onlineResultData, offset, len);
        offset += len;
        
        if (lenAuthorizationData != 0) 
        {
            len = lenAuthorizationData;
            System.arraycopy(authorizationData, 0, onlineResultData, offset, len);
            offset += len;
        }

        // The script goes last, so after this block the offset equals the array length computed
        // above.
        tmp = new byte[1];
        tmp[0] = (byte) (lenScript & 0xff);
        len = 1;
        System.arraycopy(tmp, 0, onlineResultData, offset, len);
        offset += len;

        if (lenScript != 0)
        {
            len = lenScript;
            System.arraycopy(script, 0, onlineResultData, offset, len);
            offset += len;
        }

        return onlineResultData;
    }
    
    /**
     * Builds one line per field from the hex getters, using the platform line separator.
     */
    public String print()
    {
        String newLine = System.getProperty("line.separator");
        
        final StringBuilder result = new StringBuilder();
        result.append("executeResult = " + getExecuteResult()).append(newLine);
        result.append("authorizationResponseCode = " + getAuthorizationResponseCode()).append(newLine);
        result.append("authorizationIDResponse = " + getAuthorizationIDResponse()).append(newLine);
        result.append("authorizationData = " + getAuthorizationData()).append(newLine);
        result.append("script = " + getScript()).append(newLine);

        return result.toString();
    }
}
