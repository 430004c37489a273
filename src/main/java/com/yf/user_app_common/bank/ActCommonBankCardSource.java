/*
 * Fills the hooks of ListPageActivity for choosing a bank: a title, the request api.banks() that
 * supplies the rows, and onPick, which hands the chosen Bank back to the caller and closes.
 */
package com.yf.user_app_common.bank;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.ListPageActivity;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.http.BaseResponse;
import com.yf.module_bean.publicbean.BankNameLogoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Pick the bank of a card; answers it as "bank".
 */
@Route(path = "/common/ActCommonBankCardSource")
public class ActCommonBankCardSource extends ListPageActivity<BankNameLogoBean.Bank> {

    @Override
    protected String title() {
        return getString(R.string.act_common_bank_title);
    }

    @Override
    protected Observable<BaseResponse<List<BankNameLogoBean.Bank>>> load(ApiService api) {
        return api.banks();
    }

    @Override
    protected void onPick(BankNameLogoBean.Bank bank) {
        // The caller receives RESULT_OK with the bank under the "bank" extra; Bank being
        // Parcelable is what lets it go in the intent.
        setResult(RESULT_OK, new Intent().putExtra("bank", bank));
        finish();
    }
}
