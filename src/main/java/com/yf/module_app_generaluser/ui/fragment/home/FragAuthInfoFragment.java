/*
 * Collects a person's name, ID number, ID validity dates and address, checks them, and sends them
 * for identity verification through the injected presenter. The inputs can be typed, filled from a
 * CardInfoBean posted on RxBus2 (which also carries the photo paths), or filled from a
 * MerchantCertificationDataBean passed to setRequestReturn. The next button copies the trimmed
 * inputs into fields and validates them. If preferences show this customer has already authorized,
 * the data is submitted at once; otherwise a protocol web page opens first, and an authorized
 * result from it saves the flag and then submits. A ShouQuanBean success reposts the data on
 * RxBus2 and moves the host pager to index 2.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.common.app.contract.auth.AuthUploadPresenter;
import com.common.app.contract.auth.AuthUploadView;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.TimeUtil;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.CardInfoBean;
import com.yf.module_bean.publicbean.ShouQuanBean;

import app.log.Logger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * <p>
 * <p>
 *      个人认证 填写姓名 等信息的fragment
 */
public class FragAuthInfoFragment extends BaseLazyLoadFragment implements AuthUploadView, View.OnClickListener {

    /**
     * 姓名
     */
    public EditText nameEdit;

    /**
     * 身份证号码
     */
    public EditText idNoEdit;
    /**
     * ID validity dates in yyyyMMdd form; the end field may instead hold the literal "长期", which
     * skips every end-date check.
     */
    public EditText startEdit;
    public EditText endEdit;
    /**
     * 身份证地址
     */
    public EditText addressEdit;

    /**
     * Used only after it is attached in onFragmentFirstVisible, so a submit before the first
     * visible callback has no view attached.
     */
    @Inject
    public AuthUploadPresenter presenter;

    @Inject
    public HttpApiUrl apiUrl;


    /**
     * Photo paths are never typed here; they come only from an RxBus2 CardInfoBean, stay null
     * until one arrives, and are passed to the upload as they are.
     */
    public String frontPath;
    public String backPath;
    public String holdPath;

    /**
     * Snapshot of the inputs taken on the last next-button click; the upload, the protocol URL,
     * the saved preferences and the reposted CardInfoBean all read these, not the live edit texts.
     */
    public String name;
    public String idCard;
    public String startDate;
    public String endDate;
    public String address;

    /**
     * Kept in disposables so onDestroy can end the RxBus2 subscription.
     */
    public Disposable cardInfoSubscription;
    public CompositeDisposable disposables;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_identity_card_info;
    }


    public final void openProtocolPage() {
        Intent intent = new Intent(getActivity(), PublicX5WebViewActivity.class);

        Bundle bundle = new Bundle();
        // String.format fills the template with name then idCard, so the URL template needs two
        // placeholders in that order.
        bundle.putString("url", String.format(apiUrl.getPersonAuthUrl(), this.name, this.idCard));
        bundle.putInt("type", 4);
        bundle.putString("title", getString(com.yf.user_app_common.R.string.base_author_protocol));

        intent.putExtras(bundle);

        // Request code 111 must match the check in onActivityResult, or the authorization result
        // is ignored.
        startActivityForResult(intent, 111);
    }

    @Override
    public void initView(View view) {


        nameEdit = view.findViewById(R.id.et_common_auth_name);
        idNoEdit = view.findViewById(R.id.et_common_auth_id_no);
        startEdit = view.findViewById(R.id.et_start);
        endEdit = view.findViewById(R.id.et_end);
        addressEdit = view.findViewById(R.id.et_common_auth_address);

        view.findViewById(R.id.btn_common_auth_next).setOnClickListener(this);
        view.findViewById(R.id.tvBankCardTips).setOnClickListener(this);


        // Each CardInfoBean on the bus overwrites all five inputs and the three photo paths.
        // Errors are swallowed by the empty handler.
        cardInfoSubscription = RxBus2.getDefault().toFlowable(CardInfoBean.class).subscribe(cardInfoBean -> {
            idNoEdit.setText(cardInfoBean.getIdCard());
            nameEdit.setText(cardInfoBean.getName());
            addressEdit.setText(cardInfoBean.getMAddress());
            startEdit.setText(cardInfoBean.getExpiryDateBegin());
            endEdit.setText(cardInfoBean.getExpiryDateEnd());
            this.holdPath = cardInfoBean.getHoldPath();
            this.frontPath = cardInfoBean.getFrontPath();
            this.backPath = cardInfoBean.getBackPath();

        }, throwable -> {
        });
        disposables = new CompositeDisposable();
        disposables.add(cardInfoSubscription);
    }


    public final void submitAuthInfo() {

        // The customer id is read as an int and turned into a string by concatenation; the other
        // arguments are the fields from the last click.
        presenter.uploadAuthInfo("" + SPTool.getInt(getActivity(), "SP_CustomerId"), name,
                idCard, address, startDate, endDate, frontPath, backPath, holdPath);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 个人认证成功后，将认证结果保存在 sp 中
        if (requestCode == 111 && resultCode == PublicX5WebViewActivity.RESULT_AUTHORIZED) {
            Logger.debug("个人信息授权成功");

            // Both preference keys are suffixed with the customer id, so the authorization flag
            // checked in onClick applies per customer.
            int customerId = SPTool.getInt(getActivity(), "SP_CustomerId");
            SPTool.put(getActivity(), "SP_USER_IdCard", idCard);
            SPTool.put(getActivity(), "SP_USERNAME", name);
            SPTool.put(getActivity(), "personal_author_" + customerId, true);
            SPTool.put(getActivity(), "personal_author_time_" + customerId, TimeUtil.date2String(new Date(), "yyyyMMdd"));

            // Runs only after the saves above, so the next click finds the flag set and skips the
            // protocol page.
            submitAuthInfo();

        }
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_common_auth_next) {
                this.name = nameEdit.getText().toString().trim();
                this.idCard = idNoEdit.getText().toString().trim();
                this.startDate = startEdit.getText().toString().trim();
                this.endDate = endEdit.getText().toString().trim();
                this.address = addressEdit.getText().toString().trim();

                // Checks run in order (name, address, ID format, start empty, end empty, start
                // format). The first failure shows a toast and returns, so only one message
                // appears per click.
                if (DataTool.isEmpty(name)) {
                    ToastTool.showToastShort("姓名不能为空！");
                    return;
                } else if (DataTool.isEmpty(address)) {
                    ToastTool.showToastShort("地址不能为空！");
                    return;
                } else if (!CheckTool.isIDCard(idCard)) {
                    ToastTool.showToastShort("身份证号码格式错误！");
                    return;
                } else if (DataTool.isEmpty(startDate)) {
                    ToastTool.showToastShort("请输入身份证号码始！");
                    return;
                } else if (DataTool.isEmpty(endDate)) {
                    ToastTool.showToastShort("请输入身份证号码末！");
                    return;
                }
                else if(!isValidDate(startDate)){
                    ToastTool.showToast(getString(R.string.common_auth_invalid_tip));
                    return;
                }else {
                    // Today with hour, minute and second set to zero; milliseconds are not
                    // cleared, so nowDate may lie up to 999 ms after midnight.
                    Calendar calendar = Calendar.getInstance();//获得一个日历的实例
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    Date nowDate = calendar.getTime();
                    Date startDateObj = TimeUtil.string2Date(startDate, "yyyyMMdd");
                    //开始日期无法转化
                    if (startDateObj == null) {
                        ToastTool.showToast(getString(R.string.common_auth_invalid_tip));
                        return;
                    }
                    //如果开始时间大于当前日期
                    if (startDateObj.getTime() > nowDate.getTime()) {
                        ToastTool.showToast(getString(R.string.common_auth_invalid_tip));
                        return;
                    }

                    //有效截止日期不是长期的
                    if (!"长期".equals(endDate)){
                        if (!isValidDate(endDate)) {
                            ToastTool.showToast(getString(R.string.common_auth_invalid_tip));
                            return;
                        }
                        Date endDateObj = TimeUtil.string2Date(endDate, "yyyyMMdd");
                        if (endDateObj == null) {
                            ToastTool.showToast(getString(R.string.common_auth_invalid_tip));
                            return;
                        }
                        //如果结束时间小于开始时间，无效
                        if (startDateObj.getTime() - endDateObj.getTime() >= 1000 * 3600 * 24) {
                            ToastTool.showToast(getString(R.string.common_auth_invalid_tip));
                            return;
                        }

                        //如果结束时间早于今天，证件已过期
                        if (nowDate.getTime() - endDateObj.getTime() >= 1000 * 3600 * 24) {
                            ToastTool.showToast(getString(R.string.common_auth_retry_tip));
                            return;
                        }
                    }
                }


                this.address = addressEdit.getText().toString().trim();
                if (DataTool.isEmpty(address)){
                    ToastTool.showToastShort("请输入身份证地址！");
                    return;
                }
                // The id read here must match the one used when the flag was saved in
                // onActivityResult.
                int customerId = SPTool.getInt(getActivity(), "SP_CustomerId");
                // 从 sp 中判断当前用户是否已经授过权；
                boolean isAuthor = SPTool.getBoolean(getActivity(), "personal_author_" + customerId);
                Log.e("YD", "isAuthor" + isAuthor);
                if (isAuthor) {
                    // 提交认证信息
                    submitAuthInfo();
                } else {
                    // 打开授权协议
                    openProtocolPage();
                }
        } else if (viewId == R.id.tvBankCardTips) {
                // Sends the host pager back to index 0 only when the host is
                // ActUserMerchantCertification; otherwise the tap does nothing.
                if (getActivity() instanceof ActUserMerchantCertification) {
                    ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(0);
                }
        }
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType networkType) {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void initBar() {

    }

    @Override
    public IPresenter getPresenter() {
        // Returns null; the presenter is held in the injected field and attached with takeView.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus2 events from writing into views after the fragment is destroyed.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onFragmentFirstVisible(boolean isFirst) {
        this.presenter.takeView(this);
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean baseBean) {

    }

    @Override
    public void requestFailBack(String msg) {
        // The presenter's failure message is shown as it is.
        ToastTool.showToast(msg);
    }


    /**
     * 成功
     */
    @Override
    public void setRequestReturn(Object obj) {
        if (obj instanceof ShouQuanBean) {
            // Rebuilds a CardInfoBean from the snapshot fields and photo paths, so bus listeners
            // receive the submitted data rather than the current edit texts.
            RxBus2.getDefault().post(new CardInfoBean(name, idCard,address, startDate, endDate,frontPath, backPath, holdPath));
            if (getActivity() instanceof ActUserMerchantCertification) {
                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(2);
            }
        } else if (obj instanceof MerchantCertificationDataBean) {
            // Pre-fills the five inputs from the bean; unlike the RxBus2 path, the photo paths and
            // snapshot fields are left unchanged.
            MerchantCertificationDataBean mAuthInfoBean = (MerchantCertificationDataBean) obj;

            idNoEdit.setText(mAuthInfoBean.getIdCard());
            nameEdit.setText(mAuthInfoBean.getRealName());
            addressEdit.setText(mAuthInfoBean.getAddress());
            startEdit.setText(mAuthInfoBean.getExpiryDateBegin());
            endEdit.setText(mAuthInfoBean.getExpiryDateEnd());

        }
    }

    @Nullable
    @Override
    public FragmentActivity getContext() {
        return getActivity();
    }

    /**
     * A date passes only if it has exactly eight characters and DataTool.dateFormat returns a
     * non-empty result for the yyyyMMdd pattern; for example, a seven-character string fails
     * before any parsing.
     */
    public boolean isValidDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        if (date.length() != 8) {
            return false;
        }
        String formatted = DataTool.dateFormat(date, "yyyyMMdd");

        return !TextUtils.isEmpty(formatted);

    }
}
