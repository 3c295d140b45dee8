/*
 * Extends JCommonService without overriding anything, so it runs the SDK's behavior unchanged.
 */
package com.lorvovan.push;

import cn.jpush.android.service.JCommonService;

public class xServices extends JCommonService {
}
