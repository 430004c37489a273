/*
 * List screen built on ListPageActivity that loads the category codes from ApiService and returns
 * the one tapped.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.content.Intent;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.ListPageActivity;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.http.BaseResponse;
import com.yf.module_bean.agent.home.MCCCodeBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Pick the merchant category code; answers it as "mcc".
 */
public class MCCActivigy extends ListPageActivity<MCCCodeBean> {

    @Override
    protected String title() {
        return getString(R.string.act_mcc_title);
    }

    @Override
    protected Observable<BaseResponse<List<MCCCodeBean>>> load(ApiService api) {
        return api.mccList();
    }

    @Override
    protected void onPick(MCCCodeBean mcc) {
        // The picked bean goes back with RESULT_OK. putExtra accepts it only as Serializable or
        // Parcelable, so MCCCodeBean is one of those.
        setResult(RESULT_OK, new Intent().putExtra("mcc", mcc));
        finish();
    }
}
