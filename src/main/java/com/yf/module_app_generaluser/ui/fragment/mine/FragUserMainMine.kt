/*
 * Shows the signed-in user's "mine" tab and sends taps on its rows to other screens. The user's
 * name, phone, pending income, merchant name and authentication badge come from a mine-info
 * response. When the fragment first becomes visible it hands itself to the injected minePresenter.
 * Each resume then asks that presenter for fresh data, and the reply arrives in setRequestReturn,
 * which stores userBean and fills the views. initView must bind the views before any reply
 * arrives, because setRequestReturn dereferences them with !!. The click handlers read userBean,
 * so the settings and online-service screens get null until a reply has been stored.
 */
package com.yf.module_app_generaluser.ui.fragment.mine

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import common.mvp.user.mine.contract.MinePresenter
import common.mvp.user.mine.contract.MineView
import common.mvp.user.main.presenter.MainPresenter

import com.yf.module_app_generaluser.R
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice
import com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice
import com.yf.module_basetool.base.BaseLazyLoadFragment
import com.yf.module_basetool.base.IPresenter
import com.yf.module_basetool.utils.CheckUserState
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity
import com.yf.module_bean.generaluser.mine.FragUserMineBean
import kotlinx.android.synthetic.main.frag_user_main_mine.*

import javax.inject.Inject

/**
 * 我的
 */
class FragUserMainMine : BaseLazyLoadFragment<IPresenter>(), MineView<Any>, View.OnClickListener {
    /**
     * Filled by injection rather than getPresenter. Both lifecycle callbacks dereference it with
     * !!, so injection must finish before the fragment becomes visible.
     */
    @Inject
    @JvmField
    var minePresenter: MinePresenter? = null
    /**
     * Returns null, so the base class holds no presenter and all loading goes through
     * minePresenter.
     */
    override fun getPresenter(): IPresenter? {
        return null
    }
    override fun getLayoutRes(): Int {
        return R.layout.frag_user_main_mine
    }

    override fun initBar() {
    }

    override fun initView(view: View) {
        // The listener calls below use !!, so every one of these ids must exist in
        // frag_user_main_mine or initView throws.
        nameText = view.findViewById(R.id.tv_user_home_main_mine_name)
        statusImage = view.findViewById(R.id.iv_user_home_main_mine_status)
        phoneText = view.findViewById(R.id.tv_user_home_main_mine_phone)
        pendIncomeText = view.findViewById(R.id.tv_user_mian_mine_daishouying_money)

        callPhoneLayout = view.findViewById(R.id.rl_user_mine_call_phone)
        myDeviceLayout = view.findViewById(R.id.rl_user_mine_my_device)
        settingLayout = view.findViewById(R.id.rl_user_mine_setting)
        accountLayout = view.findViewById(R.id.rl_user_mine_account_layout)
        attestLayout = view.findViewById(R.id.rl_user_mine_attest)
        newsLayout = view.findViewById(R.id.rl_user_mine_news)

        newsLayout!!.setOnClickListener(this)
        callPhoneLayout!!.setOnClickListener(this)
        myDeviceLayout!!.setOnClickListener(this)
        settingLayout!!.setOnClickListener(this)
        accountLayout!!.setOnClickListener(this)
        attestLayout!!.setOnClickListener(this)
        // Taps on the name, status icon and phone text go to the same handler branch as the
        // settings row.
        nameText!!.setOnClickListener(this)
        statusImage!!.setOnClickListener(this)
        phoneText!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The header views and the settings row share one branch, so a tap on any of the four
            // opens the common settings screen.
            R.id.tv_user_home_main_mine_name,
            R.id.iv_user_home_main_mine_status,
            R.id.tv_user_home_main_mine_phone,
            // 设置
            R.id.rl_user_mine_setting -> {
                openCommonSetting()
            }
            R.id.rl_user_mine_call_phone -> {
                // 在线客服
                val intent = Intent(activity, PublicX5WebViewActivity::class.java)
                val bundle = Bundle()
                // userBean is only set in setRequestReturn; before a mine-info response has arrived
                // the page opens without an address.
                bundle.putString("url", userBean?.customerOnlineService)
                bundle.putString("title", "在线客服")
                intent.putExtras(bundle)
                startActivity(intent)

            }
            // 我的设备
            R.id.rl_user_mine_my_device -> {
                // Nothing happens unless CheckUserState's examine check with argument 0 returns
                // true. If it passes, a bound device leads to the device list and no bound device
                // leads to the binding screen.
                if ( CheckUserState.getInstance(activity).checkUserExamineState(0)) {
                    val isBind = CheckUserState.getInstance(activity).IsBindDevice(null, false)
                    if (isBind) {
                        startActivity(Intent(activity, ActUserMineDevice::class.java))
                    } else {
                        startActivity(Intent(activity, ActUserBindingDevice::class.java))
                    }
                }
            }
            // 我的账户
            R.id.rl_user_mine_account_layout -> {
                // Uses the same examine gate as the device row before opening the merchant account
                // screen.
                if ( CheckUserState.getInstance(activity).checkUserExamineState(0)) {
                    val intent = Intent()
                    intent.setClass(activity, MerchantAccountActivity::class.java)
                    startActivity(intent)
                }
            }
            // 商家认证
            R.id.rl_user_mine_attest -> {
                // A stored SP_EXAMINE_STATE of 0 starts the certification flow and passes the
                // stored LOGON_TYPE, falling back to 1. Any other value, such as 2, shows the
                // certification state screen instead.
                if (SPTool.getInt(activity, "SP_EXAMINE_STATE") == 0) {
                    ARouter.getInstance()
                            .build("/user/ActUserMerchantCertification")
                            .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                            .withInt("LOGON_TYPE", SPTool.getInt(activity, "LOGON_TYPE", 1))
                            .navigation()
                } else {
                    startActivity(Intent(activity, MerchantCertificationStateActivity::class.java))
                }
            }
            // 消息
            R.id.rl_user_mine_news -> {
                // Opens the messages screen with LOGON_TYPE fixed at 1, unlike the certification
                // route, which reads it from preferences.
                ARouter.getInstance()
                        .build("/common/ActCommonNews")
                        .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                        .withInt("LOGON_TYPE", 1)
                        .navigation()
            }

        }
    }

    /**
     * Public, so other code can open settings too. It passes the current userBean as "info", which
     * is null until setRequestReturn has stored a response.
     */
    fun openCommonSetting() {
        ARouter.getInstance()
                .build("/common/ActCommonSetting")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", 1)
                .withParcelable("info", userBean)
                .navigation()
    }

    /**
     * Runs on every resume, not only the first, so the data is reloaded each time the tab comes
     * back, and isFirstResume is ignored. The customer id is stored as an Int and sent as its
     * string form.
     */
    override fun onFragmentResume(isFirstResume: Boolean) {
        minePresenter!!.requestMineInfo("1",SPTool.getInt(activity,"SP_CustomerId").toString())
    }

    /**
     * Takes Any because the view is MineView<Any>, and any bean that is not a FragUserMineBean is
     * ignored. Concatenating with "" turns pendIncome into a string before currency formatting.
     */
    override fun setRequestReturn(bean: Any) {
        if (bean is FragUserMineBean) {
            userBean = bean
            nameText!!.text = bean.realName
            pendIncomeText!!.text = DataTool.currencyFormat("" + bean.pendIncome)
            phoneText!!.text = bean.mobile
            if (userBean != null) {
                val mercFullName = userBean!!.mercFullName
                // tvMerchantId comes from the synthetic layout import. It keeps its previous text
                // when the response has no merchant name.
                if (mercFullName != null) {
                    tvMerchantId.text = mercFullName
                }
            }
            // Only authState 3 counts as authenticated. Any other value, for example 1, replaces
            // the real name just written with "未实名" and shows the not-authenticated icon.
            if (bean.authState == 3){
                statusImage!!.setImageDrawable(ContextCompat.getDrawable(activity!!,R.drawable.icon_comom_status_authed))
            }else{
                nameText!!.text = "未实名"
                statusImage!!.setImageDrawable(ContextCompat.getDrawable(activity!!,R.drawable.icon_comom_status_not_authed))
            }
        }
    }

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun getFragment(): BaseLazyLoadFragment<*> {
        return this
    }

    /**
     * Left empty; the MainPresenter passed in is not kept.
     */
    override fun setPresenter(presenter: MainPresenter) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Nullable because they are assigned in initView after construction, not in the constructor.
     */
    var callPhoneLayout: RelativeLayout? = null
    var myDeviceLayout: RelativeLayout? = null
    var settingLayout: RelativeLayout? = null
    var accountLayout: RelativeLayout? = null
    var attestLayout: RelativeLayout? = null
    var newsLayout: RelativeLayout? = null
    var pendIncomeText: TextView? = null
    var nameText: TextView? = null
    var statusImage: ImageView? = null
    var phoneText: TextView? = null


    /**
     * Latest mine-info response, shared between setRequestReturn, which writes it, and the click
     * handlers, which read it.
     */
    var userBean: FragUserMineBean? = null
    override fun onFragmentPause() {
    }

    /**
     * Registers this fragment with minePresenter as its MineView, the type whose setRequestReturn
     * receives the results.
     */
    override fun onFragmentFirstVisible(isFirstVisible: Boolean) {
        minePresenter!!.takeView(this)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Network state changes are ignored; loading depends only on resume.
     */
    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {
    }

    override fun onNetworkDisConnected() {
    }

}
