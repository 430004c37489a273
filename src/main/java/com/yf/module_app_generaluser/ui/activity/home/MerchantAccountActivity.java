/*
 * Shows the settle card and the added credit cards as lines of text, loaded through
 * CreditCardPresenter, and opens ActUserCreditCardValidate to add a card. The list loads when the
 * screen opens. It loads again only when the add screen ends with the CREDIT_CARD_ADDED result
 * code; any other result, including a cancel, leaves it as it is.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import javax.inject.Inject;

import core.generaluser.mvp.home.contract.CreditCardPresenter;
import core.generaluser.mvp.home.contract.CreditCardView;

/**
 * My account: the settle card and the credit cards added, and the way to add one.
 */
public class MerchantAccountActivity extends BaseActivity implements CreditCardView {
    static final int ADD_CREDIT_CARD = 1;
    /**
     * A custom result code, not RESULT_OK: the add screen must finish with exactly this value for
     * the list to reload.
     */
    static final int CREDIT_CARD_ADDED = 886;

    @Inject
    public CreditCardPresenter presenter;
    public TextView cardsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_merchant_account);
        // Attached before initView, because initView starts the first load.
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_merchant_account_title)).setBack(true).build();
    }

    @Override
    public void initView() {
        cardsText = findViewById(R.id.tv_merchant_account_cards);
        findViewById(R.id.btn_merchant_account_add_credit).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ActUserCreditCardValidate.class), ADD_CREDIT_CARD));
        loadCards();
    }

    private void loadCards() {
        // The logon type from preferences, default 1, is sent as a string, so 2 becomes "2".
        presenter.searchSettleCard("" + SPTool.getInt(this, "LOGON_TYPE", 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CREDIT_CARD && resultCode == CREDIT_CARD_ADDED) {
            loadCards();
        }
    }

    @Override
    public void setRequestReturn(Object response) {
        if (response instanceof CommonSearchSettleCardBean) {
            // Each entry of the bank list is joined by its toString, one per line; other answer
            // types are ignored.
            cardsText.setText(TextUtils.join("\n", ((CommonSearchSettleCardBean) response).getBankList()));
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this screen from the presenter before the activity is torn down.
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void setPresenter(Object presenter) {
    }
}
