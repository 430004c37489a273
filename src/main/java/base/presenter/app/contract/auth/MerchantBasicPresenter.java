package base.presenter.app.contract.auth;

import android.content.Context;

import com.common.app.contract.auth.AuthUploadPresenter;
import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;


/**
 * The shop-details calls: the saved data with the area list, image uploads and the submission.
 */
public class MerchantBasicPresenter extends BasePresenter<MerchantBasicView> {
    private static final String[] SUBMIT_FIELDS = {"customerId", "logonType", "step", "accountType", "mccCode",
            "provinceId", "cityId", "areaId", "mercAddress", "signFlag", "businessElcContractPath", "mercFullName",
            "merShortName"};
    private final Context context;
    private final ApiService api;

    @Inject
    public MerchantBasicPresenter(Context context, ApiService api) {
        this.context = context;
        this.api = api;
    }

    @Override
    protected void onFail(String message) {
        view.requestFailBack(message);
    }

    /** Answers the saved data, then the provinces with their cities and areas. */
    public void requestMerchantBasicData() {
        request(api.certification(), bean -> view.setRequestReturn(bean));
        request(api.areas(), bean -> view.setRequestReturn(bean));
    }

    /** The values in the order of SUBMIT_FIELDS; success answers null and leaves the form in review. */
    public void submitMerchantBasicInfo(String... values) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < SUBMIT_FIELDS.length; i++) {
            form.put(SUBMIT_FIELDS[i], values[i]);
        }
        request(api.submitBasic(form), nothing -> {
            SPTool.put(context, "SP_EXAMINE_STATE", 2);
            view.setRequestReturn(null);
        });
    }

    public void uploadAuthImage(File file, String logonType, String subPath, String type) {
        request(api.upload(subPath, type, logonType, AuthUploadPresenter.image(file)), bean -> view.setRequestReturn(bean));
    }

    public void replaceAuthImage(File file, String type) {
        uploadAuthImage(file, "", "idImg", type);
    }
}
