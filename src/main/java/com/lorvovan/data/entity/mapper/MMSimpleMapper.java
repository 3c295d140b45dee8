/*
 * Reads an MMSimpleResponse as a Boolean, String or Integer; the status checks count a response as
 * successful only when it is non-null and its getCode() equals "200".
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.MMSimpleResponse;

public class MMSimpleMapper {
    private static final String SUCCESS_CODE = "200";

    public static Boolean transformBoolean(MMSimpleResponse mmSimpleResponse) {
        return null != mmSimpleResponse && SUCCESS_CODE.equals(mmSimpleResponse.getCode());
    }

    /**
     * A null response and a null data field both give the string "{}".
     */
    public static String transformString(MMSimpleResponse mmSimpleResponse) {
        return null == mmSimpleResponse || null == mmSimpleResponse.getData()
                ? "{}" : mmSimpleResponse.getData();
    }

    /**
     * Numeric form of the status check: code "200" gives 0, and any other code or a null response
     * gives 1.
     */
    public static Integer transformInteger(MMSimpleResponse mmSimpleResponse) {
        return null != mmSimpleResponse && SUCCESS_CODE.equals(mmSimpleResponse.getCode())
                ? 0 : 1;
    }

    /**
     * Returns "" whatever is passed, null included.
     */
    public static String transformUselessString(MMSimpleResponse mmSimpleResponse) {
        return  "";
    }
}
