package com.yf.module_basetool.http;

import com.yf.module_bean.main.logon.LogonBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LogonBean>> login(@Field("mobile") String mobile, @Field("password") String password);
}
