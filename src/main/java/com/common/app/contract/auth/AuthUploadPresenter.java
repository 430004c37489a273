/*
 * Sends the certification steps' requests through ApiService and routes each answer back to the
 * attached AuthUploadView. SMS-code answers go to setCodeReturn, every other answer goes to
 * setRequestReturn, and failures go through onFail to requestFailBack. Every image upload here
 * runs through uploadPhoto, which wraps the file with the static image helper; the ID-card method
 * only fixes the sub-path and the type. The two form submissions copy their arguments into a
 * string map under the server's field names before sending.
 */
package com.common.app.contract.auth;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.http.ApiService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The certification calls: the saved data, image uploads, personal details, the bank account.
 */
public class AuthUploadPresenter extends BasePresenter<AuthUploadView> {
    private final ApiService api;

    @Inject
    public AuthUploadPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * Overrides the base failure hook so that each failed request reaches the view as a message.
     */
    @Override
    protected void onFail(String message) {
        view.requestFailBack(message);
    }

    /** A picture file as an upload body. */
    public static RequestBody image(File file) {
        // Streams the file itself as the body, with the media type fixed to image/jpeg whatever
        // the file holds.
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    /** The certification data saved so far. */
    public void requestCertificationData() {
        request(api.certification(), bean -> view.setRequestReturn(bean));
    }

    /** Slot 1 is the ID card's front, 2 its back, 3 the hand-held photo. */
    public void uploadIdCardImage(File file, String logonType, int slot) {
        // The slot number becomes the type string: slot 2 sends type "2" under the sub-path idImg.
        uploadPhoto(file, logonType, "idImg", String.valueOf(slot));
    }

    public void uploadPhoto(File file, String logonType, String subPath, String type) {
        // The answer goes to setRequestReturn, where each view tells answers apart by their type.
        request(api.upload(subPath, type, logonType, image(file)), bean -> view.setRequestReturn(bean));
    }

    public void uploadAuthInfo(String customerId, String name, String idCard, String address, String startDate,
                               String endDate, String frontPath, String backPath, String holdPath) {
        // Keys are the server's field names; a null argument is stored as a null value, which
        // HashMap allows.
        Map<String, String> form = new HashMap<>();
        form.put("customerId", customerId);
        form.put("realName", name);
        form.put("idCard", idCard);
        form.put("address", address);
        form.put("expiryDateBegin", startDate);
        form.put("expiryDateEnd", endDate);
        form.put("frontPath", frontPath);
        form.put("backPath", backPath);
        form.put("holdPath", holdPath);
        request(api.authInfo(form), bean -> view.setRequestReturn(bean));
    }

    public void sendVerificationCode(String phone, String type) {
        // This is the only request here whose answer goes to setCodeReturn instead of
        // setRequestReturn.
        request(api.sendCode(phone, type), bean -> view.setCodeReturn(bean));
    }

    public void submitCertification(String logonType, String step, String accountType, String phone, String cardType,
                                    String account, String userName, String branchName, String branchCode,
                                    String imageUrl, String smsCode, String holderName, String idCard) {
        Map<String, String> form = new HashMap<>();
        form.put("logonType", logonType);
        form.put("step", step);
        // The accountType argument is sent under the key isPublicAcc.
        form.put("isPublicAcc", accountType);
        form.put("bankMobile", phone);
        form.put("cardType", cardType);
        form.put("account", account);
        form.put("userName", userName);
        form.put("bankbranchName", branchName);
        form.put("paybankNo", branchCode);
        form.put("imagePath", imageUrl);
        form.put("smsCode", smsCode);
        form.put("holderName", holderName);
        form.put("idCard", idCard);
        request(api.submitAccount(form), bean -> view.setRequestReturn(bean));
    }
}
