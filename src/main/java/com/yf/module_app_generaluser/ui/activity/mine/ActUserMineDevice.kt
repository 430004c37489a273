/*
 * Shows the user's terminal details. onCreate attaches this activity to the injected
 * MineDeviceAction, and initView then asks it to load the terminal. setRequestReturn, the
 * MineDeviceView callback, takes a MyTerminalBean and fills the merchant, device and transaction
 * fields. It fills the rate section only when debitHighestAmount is present. At a rate of 1% or
 * more, those values start masked and toggle when tapped; below 1%, they are shown openly.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core.mvp.contract.device.MineDeviceAction
import app.core.mvp.contract.device.MineDeviceView
import app.core.mvp.presenter.device.DevicePresenter
import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.DataTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.generaluser.mine.MyTerminalBean
import kotlinx.android.synthetic.main.act_user_mine_my_device.*
import javax.inject.Inject

/**
 * 用户我的设备
 */
class ActUserMineDevice : BaseActivity(),
    MineDeviceView<MyTerminalBean> {
    override fun onNetworkConnected(type: NetWorkTool.NetworkType) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun onIntent() {

    }

    override fun initBar() {
        mBarBuilder.setTitle(getString(R.string.act_user_mine_device_title))
            .setBack(true)
            .build()
    }

    /**
     * Must be injected before onCreate calls takeView, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var action: MineDeviceAction


    override fun initView() {
        action.loadTerminal()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_user_mine_my_device)
        // The view is registered before initView so that the load started there has a view to
        // report to.
        action.takeView(this)
        initBar()
        initView()
    }

    override fun setRequestReturn(bean: MyTerminalBean) {
        mMerchantNumber.text = StringUtils.nullStrToEmpty(bean.customerNo) //customerNo
        mMerchantName.text = StringUtils.nullStrToEmpty(bean.customerName) //customerName
        mDeviceNumber.text = StringUtils.nullStrToEmpty(bean.terminalNo) //terminalNo
        mTUSNNumber.text = StringUtils.nullStrToEmpty(bean.bindSN) //bindSN
        mPayDeposit.text = DataTool.currencyFormat("${bean.depositAmt}") //depositAmt
        mSumTransactions.text = "${bean.totalTxnCount}" //totalTxnCount
        mTotalTransactions.text = DataTool.currencyFormat("${bean.totalTxnAmt}") //totalTxnAmt

        // With no debitHighestAmount, the whole rate section stays as the layout defines it.
        if (bean.debitHighestAmount != null){
            val rateStr = DataTool.rateXpoint(bean.rate, 2, "%")
            // The "%" is stripped and the rest is parsed as a Double. For example, "1.25%" gives
            // 1.25, so the values are masked, while "0.60%" gives 0.6 and takes the else branch.
            // If the stripped string doesn't parse, this throws NumberFormatException.
            if (rateStr.replace("%","").toDouble() >= 1){
                // Rates are masked; tapping the merchant number toggles the rate section
                mMerchantNumber.setOnClickListener {
                    // This branch never sets the section's visibility, so it starts as the layout
                    // defines it; each tap then flips it, and any state other than GONE becomes
                    // GONE.
                    if(llDaijiJieji.visibility == View.GONE){
                        llDaijiJieji.visibility = View.VISIBLE
                    }else{
                        llDaijiJieji.visibility = View.GONE
                    }
                }

                tvRateDaiji.text = "****"
                tvFeeDaiJi.text = "****"
                tvRateJieJi.text = "****"
                tvValJieJi.text = "****"
                tvSmallRate.text = "****"

                // These values are captured once here, so later taps reveal what this bean held.
                val rate = DataTool.rateXpoint(bean.rate, 2, "%")
                val fee = DataTool.currencyFormat(bean.fee)
                val debitFeeRate = bean.debitFeeRate
                val debitHighestAmount = bean.debitHighestAmount

                tvRateDaiji.setOnClickListener {
                    // Each field toggles against the mask: masked text shows the real value, and
                    // anything else reverts to "****".
                    if (tvRateDaiji.text == "****"){
                        tvRateDaiji.text = rate
                    }else{
                        tvRateDaiji.text = "****"
                    }
                }
                tvFeeDaiJi.setOnClickListener {
                    if (tvFeeDaiJi.text == "****"){
                        tvFeeDaiJi.text = fee
                    }else{
                        tvFeeDaiJi.text = "****"
                    }
                }
                tvRateJieJi.setOnClickListener {
                    if (tvRateJieJi.text == "****"){
                        tvRateJieJi.text = debitFeeRate
                    }else{
                        tvRateJieJi.text = "****"
                    }
                }
                tvValJieJi.setOnClickListener {
                    if (tvValJieJi.text == "****"){
                        tvValJieJi.text = debitHighestAmount
                    }else{
                        tvValJieJi.text = "****"
                    }
                }
                tvSmallRate.setOnClickListener {
                    if (tvSmallRate.text == "****"){
                        // Unlike the other fields, this one reveals a fixed string rather than a
                        // value from the bean.
                        tvSmallRate.text = "0.38%"
                    }else{
                        tvSmallRate.text = "****"
                    }
                }
            }else{
                // Below 1%, the section is forced visible and the values are shown unmasked; this
                // branch attaches no tap handlers.
                llDaijiJieji.visibility = View.VISIBLE
                tvRateDaiji.text = DataTool.rateXpoint(bean.rate, 2, "%")
                tvFeeDaiJi.text = DataTool.currencyFormat(bean.fee)
                tvRateJieJi.text = bean.debitFeeRate
                tvValJieJi.text = bean.debitHighestAmount
            }

        }
    }

    override fun setPresenter(presenter: DevicePresenter) {
    }

    override fun getContext(): Activity {
        return this
    }

}
