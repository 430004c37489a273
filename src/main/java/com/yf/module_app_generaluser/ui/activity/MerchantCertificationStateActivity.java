/*
 * Shows the result of a merchant review: the review state picks a background image, a tip text and
 * whether a back button shows. initView finds the views, reads the state and a per-customer
 * authorization flag from SPTool, and wires two click handlers; initData turns checkState into
 * what is displayed. The back button either reopens certification through ARouter or closes every
 * tracked screen except the user home. The authorization link opens a web page whose address is
 * built from stored user data.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.AndroidInjection;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_basetool.base.BaseAbstractActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.AppActivityManager;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.widget.TitleBarHelper;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;

import javax.inject.Inject;

public class MerchantCertificationStateActivity extends BaseAbstractActivity implements TitleBarHelper.OnNextListener ,View.OnClickListener{
    public View stateView;
    public TextView tipsView;
    public Button backHomeButton;

    /**
     * Intent extra key that onIntent reads into checkState.
     */
    public static final String CHECK_TYPE = "CHECK_TYPE";

    // 1代表审核成功，2代表审核中，10审核失败
    public int checkState = 0;

    public TextView authView;

    @Inject
    public HttpApiUrl apiUrl;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_merchant_certification_state;
    }

    @Override
    public void initBar() {
        super.initBar();
        // Registering this as the next listener routes the title bar's next action to onNextClick,
        // which closes the screen.
        mBarBuilder.setTitle(getString(R.string.act_main_home_shanghu)).setBack(true)
                .setOnNextListener(this).build();
    }

    @Override
    public void initData() {

        // Only 1, 2 and 10 change the views; any other value, including the default 0, leaves the
        // background, tip and button as the layout defines them. The back button is made visible
        // only for 10.
        if (checkState == 1) {
            stateView.setBackgroundResource(R.drawable.user_home_merchant_review_success);
            tipsView.setText(getString(R.string.act_merchant_certification_sucess));
            backHomeButton.setVisibility(View.GONE);
        } else if (checkState == 2) {
            stateView.setBackgroundResource(R.drawable.user_home_merchant_review);
            tipsView.setText(getString(R.string.act_merchant_certification_todo));
            backHomeButton.setVisibility(View.GONE);
        } else if (checkState == 10) {
            stateView.setBackgroundResource(R.drawable.user_home_merchant_review_failed);
            tipsView.setText(getString(R.string.act_merchant_certification_failed));
            backHomeButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        stateView = findViewById(R.id.user_home_merchant_review_state);
        tipsView = findViewById(R.id.user_home_merchant_review_tips);
        backHomeButton = findViewById(R.id.btn_goback_home_ok);
        authView = findViewById(R.id.tvAuth);

        backHomeButton.setOnClickListener(this);


        // Replaces whatever checkState held with the value stored under SP_EXAMINE_STATE, default
        // 0.
        checkState = SPTool.getInt(this, "SP_EXAMINE_STATE", 0);

        // Both preference keys carry the customer id: for id 42 the flag is read from
        // personal_author_42 and, on click, the time from personal_author_time_42.
        int customerId = SPTool.getInt(this, "SP_CustomerId");
        if (SPTool.getBoolean(this,"personal_author_" + customerId)){
            authView.setVisibility(View.VISIBLE);
        }else{
            authView.setVisibility(View.GONE);
        }

        authView.setOnClickListener(v -> {
            Intent intent = new Intent(MerchantCertificationStateActivity.this,
                    PublicX5WebViewActivity.class);
            Bundle bundle = new Bundle();
            // String.format fills the URL template from apiUrl with three values in order: the
            // stored user name, the ID card number and this customer's authorization time.
            bundle.putString("url", String.format(apiUrl.getPersonAuthUrlViewer(),SPTool.getString(this,"SP_USERNAME"),SPTool.getString(this,"SP_USER_IdCard"),SPTool.getString(this,"personal_author_time_" + customerId)));
            bundle.putInt("type",5);
            bundle.putString("title",getString(com.yf.user_app_common.R.string.base_author_protocol));
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public void onIntent() {
        super.onIntent();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra yields 0, for which initData changes nothing.
        checkState = intent.getIntExtra(CHECK_TYPE, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Dagger injection happens before super.onCreate, the order AndroidInjection requires, so
        // apiUrl is set before any click on the authorization link reads it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNextClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // State 10 reopens the certification screen and passes on the stored LOGON_TYPE; any other
        // state returns to the user home.
        if(checkState == 10){
            ARouter.getInstance().build("/user/ActUserMerchantCertification")
                    .withTransition(com.yf.module_basetool.R.anim.slide_form_right,
                            com.yf.module_basetool.R.anim.slide_to_left)
                    .withInt("LOGON_TYPE", SPTool.getInt(
                            MerchantCertificationStateActivity.this, "LOGON_TYPE"))
                    .navigation();
        }else{
            // Finishes every activity tracked by AppActivityManager except those of
            // ActUserMainHome, the one class on the whitelist.
            AppActivityManager.getInstance().finishAllActivityByWhitelist(ActUserMainHome.class);
        }
    }

}
