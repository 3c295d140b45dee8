/*
 * Builds the Retrofit client for UploadApi and reads every response body as a raw String instead
 * of parsing it. Each createApi call builds a new OkHttpClient and Retrofit, so reusing the
 * returned UploadApi avoids rebuilding them.
 */
package com.lorvovan.data.net;

import io.reactivex.annotations.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UploadFileClient {
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so keep the trailing one.
     */
    private static final String FILE_SERVER = "https://file.upload-server.example/";
    public static String token = "123";

    public UploadApi createApi() {
        // BASIC logging records only request and response lines, not headers or bodies.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .retryOnConnectionFailure(true)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(FILE_SERVER).client(okHttpClient)
                .addConverterFactory(StringResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(UploadApi.class);
    }

    private static class StringResponseConverterFactory extends Converter.Factory {

        public static StringResponseConverterFactory create() {
            return new StringResponseConverterFactory();
        }

        @Nullable
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, retrofit2.Retrofit retrofit) {
            return new StringResponseBodyConverter();
        }
    }

    private static class StringResponseBodyConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory, and the finally block closes it even
                // when reading fails.
                return value.string();
            } finally {
                value.close();
            }
        }
    }
}
