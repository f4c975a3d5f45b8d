/*
 * Both methods post form fields to the same IAM token path, relative to the Retrofit base URL, and
 * emit the parsed TokenModel; the grant type field tells the server which flow applies.
 */
package com.talsaza.yudoandroidapp.network.api;

import com.talsaza.yudoandroidapp.network.model.TokenModel;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 无需token的接口: the IAM OAuth token endpoint (password grant and refresh).
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("esb-stg02-iam/oauth/token")
    Flowable<TokenModel> getIamToken(@Field("grant_type") String grantType,
                                     @Field("username") String username,
                                     @Field("password") String password);

    /**
     * Sends only the grant type and refresh token, with no username or password.
     */
    @FormUrlEncoded
    @POST("esb-stg02-iam/oauth/token")
    Flowable<TokenModel> refreshIamToken(@Field("grant_type") String grantType,
                                         @Field("refresh_token") String refreshToken);
}
