/*
 * Log-in screen: reads a mobile number and password, refuses with a toast if either is empty, and
 * otherwise hands both with the log-in type to LogonPresenter. The presenter is attached in
 * onCreate and detached in onDestroy. On success it calls back startMainPage, which opens the main
 * page with the same log-in type and closes this screen.
 */
package com.yf.user_app_common.logon;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.ToastTool;

import javax.inject.Inject;

/**
 * Log-in with the mobile number and password.
 */
@Route(path = "/common/ActCommonLogon")
public class ActCommonLogon extends BaseActivity {

    /**
     * Marked for ARouter to fill from the "LOGON_TYPE" extra; 1 stays as the value when nothing
     * sets it. The value goes both to the presenter and on to the main page.
     */
    @Autowired(name = "LOGON_TYPE")
    public int mLogonType = 1;

    @Inject
    LogonPresenter presenter;

    private EditText mobileView;
    private EditText passwordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_logon);
        // The view must be attached before any log-in request, since the presenter's success
        // callback calls startMainPage on it.
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_common_logon_title)).build();
    }

    @Override
    public void initView() {
        mobileView = findViewById(R.id.et_logon_mobile);
        passwordView = findViewById(R.id.et_logon_password);
        findViewById(R.id.btn_logon).setOnClickListener(v -> {
            // Only the mobile is trimmed; the password is sent exactly as typed, spaces included,
            // and a password of spaces alone passes the empty check.
            String mobile = mobileView.getText().toString().trim();
            String password = passwordView.getText().toString();
            if (DataTool.isEmpty(mobile) || DataTool.isEmpty(password)) {
                ToastTool.showToastShort(getString(R.string.act_common_logon_empty));
                return;
            }
            presenter.logon(mobile, password, mLogonType);
        });
    }

    public void startMainPage() {
        ARouter.getInstance().build("/user/ActUserMain")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", mLogonType).navigation(this);
        // Finishing drops the log-in screen from the back stack, so going back from the main page
        // does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view, pairing the takeView in onCreate, before the activity itself is torn
        // down.
        presenter.dropView();
        super.onDestroy();
    }
}
