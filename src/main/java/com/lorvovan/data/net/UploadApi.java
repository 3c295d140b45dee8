package com.lorvovan.data.net;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {
    /**
     * The tokenType and token query values are fixed in the path, so every upload sends the same
     * ones.
     */
    @POST("upload?tokenType=admin&token=123456")
    @Multipart
    Observable<String> uploadImage(@Part MultipartBody.Part file);
}
