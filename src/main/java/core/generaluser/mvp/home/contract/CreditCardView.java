/*
 * Callbacks for the card screens: general answers come as plain Object, the SMS-code answer comes
 * typed, and the view exposes its activity.
 */
package core.generaluser.mvp.home.contract;

import android.app.Activity;

import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

/**
 * What the card pages are told.
 */
public interface CreditCardView {
    void setRequestReturn(Object response);

    void setCodeReturn(CommonPhoneCodeBean bean);

    Activity getContext();

    void setPresenter(Object presenter);
}
