/*
 * Retrofit description of the server's endpoints, with paths relative to the base URL. Each method
 * returns an RxJava Observable of the BaseResponse envelope, so nothing is sent until it is
 * subscribed, as BasePresenter.request does on the io scheduler. Form-encoded POSTs send their
 * @Field values in the body, while @Query values go into the URL.
 */
package com.yf.module_basetool.http;

import com.yf.module_bean.agent.home.MCCCodeBean;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.module_bean.generaluser.mine.MyTerminalBean;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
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

    /**
     * Mobile and password travel as form fields in the request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LogonBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    @GET("merchant/certification")
    Observable<BaseResponse<MerchantCertificationDataBean>> certification();

    /**
     * Not form-encoded: the image is the raw request body with its RequestBody's media type, while
     * subPath, type and logonType ride in the query string.
     */
    @POST("upload")
    Observable<BaseResponse<AuthUploadIDCardBean>> upload(@Query("subPath") String subPath, @Query("type") String type,
                                                         @Query("logonType") String logonType, @Body RequestBody image);

    /**
     * Each map entry becomes one form field, so the caller chooses every field name.
     */
    @FormUrlEncoded
    @POST("merchant/authInfo")
    Observable<BaseResponse<ShouQuanBean>> authInfo(@FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST("sms/code")
    Observable<BaseResponse<CommonPhoneCodeBean>> sendCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * Same form-map shape as authInfo, but the answer's data is read as BindingBankCardBean.
     */
    @FormUrlEncoded
    @POST("merchant/account")
    Observable<BaseResponse<BindingBankCardBean>> submitAccount(@FieldMap Map<String, String> form);

    /**
     * The data is a list of the nested BankNameLogoBean.Bank type, not of the outer bean.
     */
    @GET("banks")
    Observable<BaseResponse<List<BankNameLogoBean.Bank>>> banks();

    /**
     * Both query names are snake case, unlike the parameter names of the other calls.
     */
    @GET("bank/branches")
    Observable<BaseResponse<List<SelectBranchBankBean>>> branches(@Query("city_code") String cityCode,
                                                                  @Query("bank_name") String bankName);

    @GET("areas")
    Observable<BaseResponse<ProvinceCityAreaBean>> areas();

    @GET("mcc")
    Observable<BaseResponse<List<MCCCodeBean>>> mccList();

    /**
     * The answer's data is left untyped as Object.
     */
    @FormUrlEncoded
    @POST("merchant/basic")
    Observable<BaseResponse<Object>> submitBasic(@FieldMap Map<String, String> form);

    /**
     * customerId is passed by the caller as a query parameter of this call.
     */
    @GET("user/mine")
    Observable<BaseResponse<FragUserMineBean>> mineInfo(@Query("type") String type, @Query("customerId") String customerId);

    @GET("terminal")
    Observable<BaseResponse<MyTerminalBean>> terminal();

    /**
     * The terminal's tusn is the only form field.
     */
    @FormUrlEncoded
    @POST("terminal/bind")
    Observable<BaseResponse<Object>> bindTerminal(@Field("tusn") String tusn);

    @GET("news")
    Observable<BaseResponse<List<String>>> news();

    @GET("card/settle")
    Observable<BaseResponse<CommonSearchSettleCardBean>> settleCard(@Query("logonType") String logonType);

    /**
     * Sends phone, ID number, name and card number as form fields; bindCreditCard sends the same
     * details plus logonType.
     */
    @FormUrlEncoded
    @POST("card/credit/code")
    Observable<BaseResponse<CommonPhoneCodeBean>> creditCardCode(@Field("phone") String phone, @Field("idCard") String idCard,
                                                                 @Field("name") String name, @Field("cardNo") String cardNo);

    @FormUrlEncoded
    @POST("card/credit")
    Observable<BaseResponse<BindingBankCardBean>> bindCreditCard(@Field("logonType") String logonType, @Field("name") String name,
                                                                 @Field("cardNo") String cardNo, @Field("phone") String phone,
                                                                 @Field("idCard") String idCard);
}
