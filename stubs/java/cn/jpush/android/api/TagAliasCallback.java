/*
 * Stand-in for JPush (not served by any registry): cn.jpush.android.api.TagAliasCallback, the result of
 * JPushInterface.setAliasAndTags (code 0 is success). Written from its caller com.lorvovan.push.JPushHelper.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
