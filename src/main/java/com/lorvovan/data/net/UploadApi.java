package com.lorvovan.data.net;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadApi {
    /**
     * token is the signed-in account's token (UploadFileClient.token, set at sign-in).
     */
    @POST("upload?tokenType=admin")
    @Multipart
    Observable<String> uploadImage(@Query("token") String token, @Part MultipartBody.Part file);
}
