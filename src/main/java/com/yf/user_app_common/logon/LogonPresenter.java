/*
 * Sends the log-in request and, on a successful answer, stores the customer id, user name, id
 * card, examine state and log-in type in shared preferences under fixed keys, then tells
 * ActCommonLogon to open the main page.
 */
package com.yf.user_app_common.logon;

import android.content.Context;

import com.yf.module_basetool.base.BasePresenter;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.utils.SPTool;

import javax.inject.Inject;

/**
 * Logs in and keeps the session keys the screens read.
 */
public class LogonPresenter extends BasePresenter<ActCommonLogon> {
    private final Context context;
    private final ApiService api;

    @Inject
    public LogonPresenter(Context context, ApiService api) {
        this.context = context;
        this.api = api;
    }

    public void logon(String mobile, String password, int logonType) {
        // Other code reads these keys by exact string; RouteNavigator, for one, treats a stored
        // SP_CustomerId above 0 as a live session, so renaming a key breaks such readers.
        request(api.login(mobile, password), bean -> {
            SPTool.put(context, "SP_CustomerId", bean.customerId);
            SPTool.put(context, "SP_USERNAME", bean.userName);
            SPTool.put(context, "SP_USER_IdCard", bean.idCard);
            SPTool.put(context, "SP_EXAMINE_STATE", bean.examineState);
            SPTool.put(context, "LOGON_TYPE", logonType);
            // Called only after every value is stored, so the main page reads the new session.
            view.startMainPage();
        });
    }
}
