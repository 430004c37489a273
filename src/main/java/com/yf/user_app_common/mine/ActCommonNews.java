/*
 * Lists the person's messages as plain strings from api.news() in the shared list page, under its
 * own title.
 */
package com.yf.user_app_common.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.ListPageActivity;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.http.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * The person's messages.
 */
@Route(path = "/common/ActCommonNews")
public class ActCommonNews extends ListPageActivity<String> {

    @Override
    protected String title() {
        return getString(R.string.act_common_news_title);
    }

    @Override
    protected Observable<BaseResponse<List<String>>> load(ApiService api) {
        return api.news();
    }

    /**
     * Choosing a message does nothing; the list is for reading only.
     */
    @Override
    protected void onPick(String message) {
    }
}
