/*
 * Lets a user bind a device by its TUSN number, typed or scanned. A text watcher shows the clear
 * icon and enables the OK button only while the input has text. OK sends the number to the
 * injected DeviceBindingPresenter, and a response through setRequestReturn shows a two-button
 * dialog. Its confirm opens ActUserMineDevice and closes this screen. onCreate attaches the
 * presenter to this view and onDestroy detaches it.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.Result;
import core.generaluser.mvp.home.contract.DeviceBindingPresenter;
import core.generaluser.mvp.home.contract.DeviceBindingView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.my.camera.scancamera.activity.ActivityScanerCode;
import com.my.camera.scancamera.interfaces.OnRxScanerListener;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.dialog.CommonSystemDialogTwoFragment;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;

import javax.inject.Inject;

/**
 * ARouter registers this screen under the path shown, so other code can open it by path.
 */
@Route(path = "/user/ActUserBindingDevice")
public class ActUserBindingDevice extends BaseActivity implements DeviceBindingView, View.OnClickListener {

    @Autowired(name = "LOGON_TYPE")
    public int mLogonType;

    @Inject
    public DeviceBindingPresenter presenter;

    public EditText inputEdit;
    public ImageView clearIcon;
    public Button okButton;

    @Override

    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_user_binding_device_title))
                .setBack(true)
                .build();
    }

    @Override
    public void initView() {
        inputEdit = findViewById(R.id.edt_user_binding_device_input);
        clearIcon = findViewById(R.id.iv_user_binding_device_input_clear);
        okButton = findViewById(R.id.btn_user_binding_device_ok);
        findViewById(R.id.iv_user_binding_device_input_camera).setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        okButton.setOnClickListener(this);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both checks test the same length, so the clear icon and the OK button's enabled
                // state change together. Empty text, for example after the clear icon sets it to
                // "", hides the icon and disables OK.
                if(s.toString().length() >  0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }

                if(s.toString().length() >  0) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and takeView must come before any
        // click that calls presenter.bindDevice.
        setContentView(R.layout.act_user_binding_device);
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the takeView from onCreate.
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
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onNetworkDisConnected() {

    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_user_binding_device_ok) {
            // The text is sent as typed, without trimming; an empty field gets a toast instead.
            if(StringUtils.isNotEmpty(inputEdit.getText().toString())) {
                presenter.bindDevice(inputEdit.getText().toString());
            } else {
                ToastTool.showToastShort("请先输入TUSN号");
            }
        } else if (v.getId() == R.id.iv_user_binding_device_input_camera){
            openScanner();
        } else if (v.getId() == R.id.iv_user_binding_device_input_clear){
            inputEdit.setText("");
        }
    }

    @Override
    public void setRequestReturn(Object response) {
        // Any response object counts as a successful bind. The dialog stays until the person
        // answers it; its OK opens the device page and closes this one.
        showBindDialog();
    }


    /**
     * 打开相机
     */
    public void openScanner() {
        Intent intent = new Intent(this, ActivityScanerCode.class);
        // The listener is set through a static method on the scanner class before the scanner
        // screen starts. A successful scan writes the decoded text into the input, which triggers
        // the watcher and enables OK.
        ActivityScanerCode
                .setScanerListener(new OnRxScanerListener() {
                    @Override
                    public void onSuccess(String type, Result result) {
                        inputEdit.setText(result.getText());
                    }

                    @Override
                    public void onFail(String type, String message) {
                        ToastTool.error("TUSN号扫描失败，请手动输入！");
                    }
                });
        startActivity(intent);
    }


    /**
     * 显示绑定提示对话框
     */
    public final void showBindDialog() {
        // Title, message, cancel label, confirm label and icon come from the base tool module's
        // resources, read through getActivity().
        CommonSystemDialogTwoFragment dialog = CommonSystemDialogTwoFragment.newInstance(
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_bind_dialog_title),
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_bind_dialog_content),
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_dialog_no),
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_bind_dialog_ok),
                com.yf.module_basetool.R.mipmap.icon_register_bg);
        FragmentManager manager = this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Cancel only dismisses, leaving this screen open for another attempt. Confirm dismisses,
        // opens ActUserMineDevice and finishes this screen, so Back does not return to the binding
        // form.
        dialog.setOnCancelClick(new CommonSystemDialogTwoFragment.OnCancelClick() {
            @Override
            public void cancelNo() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void cancelOk() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(ActUserBindingDevice.this.getActivity() , ActUserMineDevice.class);
                startActivity(intent);
                finish();
            }
        });
        // The same string "cancle" serves as the fragment tag and as the dialog type passed to
        // setDialogType.
        dialog.show(transaction, "cancle");
        dialog.setDialogType("cancle");
    }
}
