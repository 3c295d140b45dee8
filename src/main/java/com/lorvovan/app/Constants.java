/*
 * Cloud endpoints are read once from system properties when the class loads, falling back to
 * local-machine defaults.
 */
package com.lorvovan.app;

/**
 * 常量。商户云的地址是设置项: 系统属性 cloud.api.url / cloud.ws.url, 不设时指向本机。
 */
public class Constants {
    public static final String SERVER_API_ADDR = System.getProperty("cloud.api.url", "http://127.0.0.1:8090/");
    public static final String SERVER_WEBSOCKET_ADDR = System.getProperty("cloud.ws.url", "ws://127.0.0.1:8091/ws");
}
