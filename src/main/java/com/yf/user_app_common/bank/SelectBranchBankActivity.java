/*
 * Fills the hooks of ListPageActivity for choosing a bank branch: a title, a branch request built
 * from the "city_code" and "bank_name" intent extras, and a pick handler. The choice is posted on
 * RxBus2 instead of returned as an activity result, so the screen that wants it must already be
 * subscribed for SelectBranchBankBean when this one closes.
 */
package com.yf.user_app_common.bank;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.ListPageActivity;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.http.BaseResponse;
import com.yf.module_bean.publicbean.SelectBranchBankBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Pick a branch of "bank_name" in "city_code"; the choice is posted on RxBus2.
 */
@Route(path = "/common/SelectBranchBankActivity")
public class SelectBranchBankActivity extends ListPageActivity<SelectBranchBankBean> {

    @Override
    protected String title() {
        return getString(R.string.act_common_branch_title);
    }

    @Override
    protected Observable<BaseResponse<List<SelectBranchBankBean>>> load(ApiService api) {
        // A missing extra is passed on as null; nothing here checks either value.
        return api.branches(getIntent().getStringExtra("city_code"), getIntent().getStringExtra("bank_name"));
    }

    @Override
    protected void onPick(SelectBranchBankBean branch) {
        RxBus2.getDefault().post(branch);
        finish();
    }
}
