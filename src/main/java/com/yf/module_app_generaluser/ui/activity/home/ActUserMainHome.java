/*
 * Main screen: it sets the title bar and fills its container with the mine fragment.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.fragment.mine.FragUserMainMine;
import com.yf.module_basetool.base.BaseActivity;

/**
 * The main page: the mine page.
 */
@Route(path = "/user/ActUserMain")
public class ActUserMainHome extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        initBar();
        initView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.app_name)).build();
    }

    @Override
    public void initView() {
        // replace keeps one fragment in the container. After a restore, a fresh FragUserMainMine
        // replaces the one brought back, and commitAllowingStateLoss lets the commit run even
        // after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new FragUserMainMine())
                .commitAllowingStateLoss();
    }
}
