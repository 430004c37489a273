/*
 * Hosts the user's "mine" screen by placing a FragUserMainMine into the layout's container; the
 * activity itself only sets the layout and the title bar.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.os.Bundle
import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.fragment.mine.FragUserMainMine
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.networkutil.NetWorkTool

/**
 * 用户我的
 */
class ActMine : BaseActivity() {
    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun onIntent() {
    }

    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.act_my_title))
            .setBack(true)
            .build()
    }

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, FragUserMainMine())
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the fragment transaction targets
        // R.id.container inside it.
        setContentView(R.layout.activity_my)
        initView()
        initBar()
    }
}
