package com.common.app.contract.auth;

import android.support.v4.app.FragmentActivity;

import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

/**
 * What the certification steps are told: each answer by its type, a sent SMS code, a failure.
 */
public interface AuthUploadView {
    void setRequestReturn(Object requestReturn);

    void setCodeReturn(CommonPhoneCodeBean bean);

    void requestFailBack(String message);

    void setPresenter(Object presenter);

    BaseLazyLoadFragment getFragment();

    FragmentActivity getContext();
}
