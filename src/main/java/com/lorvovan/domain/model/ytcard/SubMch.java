/*
 * Data bean with profile fields and a Permission list, plus a method that joins the permission
 * names into one display string.
 */
package com.lorvovan.domain.model.ytcard;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SubMch {

    private Boolean admin;
    private String id;
    private String mchid;
    private String avatar;
    private String password;
    private ArrayList<Permission> permissions;
    private String phone;
    private String screenName;

    /**
     * 获取权限的字符串
     */
    public String getPermissionString(){
        StringBuffer sb= new StringBuffer();
        // A null list skips the loop, so the method returns an empty string.
        if (permissions!=null){
            for (Permission p:permissions){
                // Each name is followed by the 、 separator, so names A and B give "A、B、" with a
                // trailing separator.
                sb.append(p.getName()).append("、");
            }
            // Drops that trailing separator, turning "A、B、" into "A、B"; an empty list appends
            // nothing, and the check skips the deletion.
            if (sb.length()>0)//防止有空值，但permission不是空值的
                sb.deleteCharAt(sb.length()-1);

        }
        return sb.toString();
    }
}
