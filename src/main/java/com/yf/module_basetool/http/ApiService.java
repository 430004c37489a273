package com.yf.module_basetool.http;

import com.yf.module_bean.agent.home.MCCCodeBean;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.main.logon.LogonBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.BankNameLogoBean;
import com.yf.module_bean.publicbean.SelectBranchBankBean;
import com.yf.module_bean.publicbean.ShouQuanBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls. The logged-in customer goes with each call as the "customerId" header.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LogonBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    @GET("merchant/certification")
    Observable<BaseResponse<MerchantCertificationDataBean>> certification();

    @POST("upload")
    Observable<BaseResponse<AuthUploadIDCardBean>> upload(@Query("subPath") String subPath, @Query("type") String type,
                                                         @Query("logonType") String logonType, @Body RequestBody image);

    @FormUrlEncoded
    @POST("merchant/authInfo")
    Observable<BaseResponse<ShouQuanBean>> authInfo(@FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST("sms/code")
    Observable<BaseResponse<CommonPhoneCodeBean>> sendCode(@Field("phone") String phone, @Field("type") String type);

    @FormUrlEncoded
    @POST("merchant/account")
    Observable<BaseResponse<BindingBankCardBean>> submitAccount(@FieldMap Map<String, String> form);

    @GET("banks")
    Observable<BaseResponse<List<BankNameLogoBean.Bank>>> banks();

    @GET("bank/branches")
    Observable<BaseResponse<List<SelectBranchBankBean>>> branches(@Query("city_code") String cityCode,
                                                                  @Query("bank_name") String bankName);

    @GET("areas")
    Observable<BaseResponse<ProvinceCityAreaBean>> areas();

    @GET("mcc")
    Observable<BaseResponse<List<MCCCodeBean>>> mccList();

    @FormUrlEncoded
    @POST("merchant/basic")
    Observable<BaseResponse<Object>> submitBasic(@FieldMap Map<String, String> form);
}
