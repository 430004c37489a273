/*
 * Builds its view in code as a single padded TextView and fills it from the FragUserMineBean
 * passed as the "info" extra. Real name, mobile, customer number and service phone number go into
 * one formatted string resource, each null first turned into an empty string.
 */
package com.yf.user_app_common.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;

/**
 * Settings: the person's details as the mine page hands them on ("info").
 */
@Route(path = "/common/ActCommonSetting")
public class ActCommonSetting extends BaseActivity {
    public TextView infoText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoText = new TextView(this);
        // setPadding takes pixels, so this is 32 px on every side regardless of screen density.
        infoText.setPadding(32, 32, 32, 32);
        setContentView(infoText);
        initBar();
        initView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_common_setting_title)).setBack(true).build();
    }

    @Override
    public void initView() {
        FragUserMineBean info = getIntent().getParcelableExtra("info");
        // Without an "info" extra the text stays empty and no error is shown.
        if (info != null) {
            infoText.setText(getString(R.string.act_common_setting_info, StringUtils.nullStrToEmpty(info.getRealName()),
                    StringUtils.nullStrToEmpty(info.getMobile()), StringUtils.nullStrToEmpty(info.getCustomerNo()),
                    StringUtils.nullStrToEmpty(info.getTelePhone400())));
        }
    }
}
