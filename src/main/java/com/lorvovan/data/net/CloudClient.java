/*
 * Builds a single Retrofit CloudApi on top of OkHttp and keeps a live header map that every
 * outgoing request copies at send time. The constructor seeds the map with client-type. addHeader
 * can be called at any later point and affects the requests sent after it, because the interceptor
 * reads the map per request rather than when the client is built. Responses are parsed with Gson,
 * and calls are exposed as RxJava 2 types.
 */
package com.lorvovan.data.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 访问商户云的 Retrofit 客户端。addHeader 加入的头会随之后的每个请求发送。
 */
public class CloudClient {

    /**
     * A ConcurrentHashMap is used so that addHeader on one thread and iteration on OkHttp threads
     * can overlap without a ConcurrentModificationException.
     */
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final CloudApi cloudApi;

    public CloudClient(ClientConfig config) {
        headers.put("client-type", config.clientType);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // header() replaces any header of the same name already on the request, so
                        // values in the map win.
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
        // Retrofit rejects a baseUrl whose path does not end with '/', so the configured address
        // must keep its trailing slash.
        cloudApi = new Retrofit.Builder().baseUrl(config.baseUrl).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CloudApi.class);
    }

    public CloudApi getCloudApi() {
        return cloudApi;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public static class ClientConfig {
        final String baseUrl;
        final String clientType;

        public ClientConfig(String baseUrl, String clientType) {
            this.baseUrl = baseUrl;
            this.clientType = clientType;
        }
    }
}
