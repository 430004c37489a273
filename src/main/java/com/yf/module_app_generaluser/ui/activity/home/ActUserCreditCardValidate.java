/*
 * Form for adding a credit card: card number, phone and an SMS code, plus the name and ID card
 * number taken from stored preferences. onCreate attaches the injected CreditCardPresenter, reads
 * LOGON_TYPE, builds the form and asks the presenter for the settle card. Results come back
 * through setRequestReturn, split by response type, and through setCodeReturn after a code
 * request. A bank card OCR screen, opened once runtime permissions are granted, can fill the card
 * number. A successful bind sets a result for the calling screen and closes this one.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import core.generaluser.mvp.home.contract.CreditCardPresenter;
import core.generaluser.mvp.home.contract.CreditCardView;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.CloudwalkBankCardOCRActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.utils.AppUtil;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.TimeTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.main.home.CommonSearchSettleCardBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ActUserCreditCardValidate extends BaseActivity implements View.OnClickListener ,
        CreditCardView , TextWatcher{
    public EditText cardNoEdit;
    public EditText nameEdit;
    public EditText idCardEdit;
    public EditText phoneEdit;
    public TextView phoneCodeView;
    public Button submitButton;

    /**
     * ID card number sent to the presenter: first the stored value, replaced by the field's text
     * whenever that text has no '*'.
     */
    public String idCard;

    @Inject
    public CreditCardPresenter presenter;

    /**
     * onCreate overwrites this with the stored LOGON_TYPE, default 1, and it is sent to the
     * presenter as a string, e.g. "1".
     */
    public int mLogonType = 1;

    // 为 true 时姓名、身份证号输入框不可编辑
    public boolean hasHide = true ;

    @Override
    public void initBar() {
        // Sets up immersive system bars instead of a title bar; the screen is left through the
        // layout's back button.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initView() {
        cardNoEdit = findViewById(R.id.et_credit_card_no);
        findViewById(R.id.credit_card_camera_image).setOnClickListener(this);

        submitButton = findViewById(R.id.credit_card_valid_sub_button);
        findViewById(R.id.credit_card_notice_back_button).setOnClickListener(this);

        nameEdit = findViewById(R.id.tv_user_credit_username);
        idCardEdit = findViewById(R.id.tv_user_credit_user_idcard);
        phoneEdit = findViewById(R.id.et_credit_card_phone);
        phoneCodeView = findViewById(R.id.tv_credit_card_phonecode);
        phoneCodeView.setOnClickListener(this);


        // Name and ID card come from preferences, default empty. The name shows at once, while the
        // ID card text is set only when the settle card response arrives.
        nameEdit.setText(SPTool.getString(AppUtil.getContext(), "SP_USERNAME",""));
        idCard =  SPTool.getString(AppUtil.getContext(), "SP_USER_IdCard","");
        idCardEdit.setEnabled(!hasHide);
        nameEdit.setEnabled(!hasHide);
        submitButton.setOnClickListener(this);
        // This activity is the watcher for both fields, so an edit to either one re-checks both in
        // onTextChanged.
        cardNoEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999, the code used to start the OCR screen, together with result code
        // 888 fills the card number from the cardNum extra.
        if (requestCode == 999 && resultCode == 888) {
            String cardNum = data.getStringExtra("cardNum");
            cardNoEdit.setText(cardNum);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.credit_card_camera_image) {
            // RxPermissions emits a single true only when all three permissions are granted; any
            // refusal shows a toast instead of opening the OCR screen.
            new RxPermissions(this)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if(granted){
                                Intent intent = new Intent(getContext(), CloudwalkBankCardOCRActivity.class);
                                intent.putExtra("LICENCE", Bulider.licence);
                                intent.putExtra("BANKCARD_AUTO_RATIO", true);
                                startActivityForResult(intent , 999);
                            }else{
                                ToastTool.showToastShort(getContext().getResources().getString(R.string.common_permission_not));
                            }
                        }
                    });



        } else if (view.getId() == R.id.credit_card_valid_sub_button) {
            String name = nameEdit.getText().toString();
            String cardNo = cardNoEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            String idCardText = idCardEdit.getText().toString();
            // Text containing '*' is not copied, so idCard keeps its earlier value. For example,
            // field text "1234**5678" keeps the stored number, while a number typed in full
            // replaces it.
            if (!idCardText.contains("*")) {
                idCard = idCardText;
            }
            // Checks run in order: card number present, phone present, phone format accepted by
            // CheckTool. The first failure shows a toast and stops; the name field is not checked.
            if (!StringUtils.isNotEmpty(cardNo)) {
                ToastTool.showToastShort(getString(R.string.act_user_input_CreditCard_no_null));
                return;
            }
            if (!StringUtils.isNotEmpty(phone)) {
                ToastTool.showToastShort(getString(R.string.act_user_input_phone_null));
                return;
            }
            if (CheckTool.isMobilePhone(phone)) {

            } else {
                ToastTool.showToastShort(getString(R.string.act_user_input_phone_error));
                return;
            }
            // Name, card number and phone are trimmed; idCard is sent as it is.
            presenter.bindCreditCard(""+mLogonType , name.trim() , cardNo.trim() , phone.trim() , idCard);
        } else if (view.getId() == R.id.credit_card_notice_back_button) {
            finish();
        } else if (view.getId() == R.id.tv_credit_card_phonecode) {
            String phone = phoneEdit.getText().toString();
            String idCardText = idCardEdit.getText().toString();
            if (!idCardText.contains("*")) {
                idCard = idCardText;
            }
            if (StringUtils.isNotEmpty(phone)) {

            } else {
                ToastTool.showToastShort(getString(R.string.act_user_input_phone_null));
                return;
            }
            if (CheckTool.isMobilePhone(phone)) {

            } else {
                ToastTool.showToastShort(getString(R.string.act_user_input_phone_error));
                return;
            }
            // This tests the field's text, not idCard, so an empty field stops the request.
            if (!StringUtils.isNotEmpty(idCardText)) {
                ToastTool.showToastShort("身份证号码不能为空");
                return;
            }
            // Phone is sent untrimmed here, unlike in bindCreditCard.
            presenter.getPhoneCode(phone ,idCard ,  nameEdit.getText().toString() , cardNoEdit.getText().toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_credit_card_valide);
        presenter.takeView(this);
        // Read before the settle card request, which sends it as a string.
        mLogonType = SPTool.getInt(getActivity(), "LOGON_TYPE",1);
        initBar();
        initView();
        presenter.searchSettleCard(""+mLogonType);
    }

    @Override
    public void setRequestReturn(Object response) {
        // The settle card response is used only to show the ID card number formatted by DataTool
        // and to re-apply the locked state of the name and ID fields.
        if(response instanceof CommonSearchSettleCardBean){
            CommonSearchSettleCardBean bean = (CommonSearchSettleCardBean) response;
            int size = bean.getBankList().size();
            idCardEdit.setText(DataTool.formatIDCardNo(idCard));
            idCardEdit.setEnabled(!hasHide);
            nameEdit.setEnabled(!hasHide);
        }else if(response instanceof BindingBankCardBean){
            ToastTool.showToast("信用卡添加成功");
            // This result code tells the calling screen that a card was added.
            setResult(MerchantAccountActivity.CREDIT_CARD_ADDED , new Intent());
            finish();
        }

    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
        // 59000 ms in 1000 ms steps gives 59 ticks; the retry text, the "%dS" format, a gray
        // background and a red background are passed along with them.
        int time = 59000;

        TimeTool.countDownShowView(phoneCodeView, time, 1000,
                getString(R.string.act_user_input_again_code), "%dS",
                R.drawable.shape_btn_radius_verification_code_gray_bg,
                R.drawable.shape_btn_radius_verification_code_red_bg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void onIntent() {

    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables submit only when both trimmed fields have text, so "  " in the phone field
        // counts as empty and keeps submit disabled.
        String cardNo = cardNoEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if(!cardNo.isEmpty() && !phone.isEmpty()){
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        }else{
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }
}
