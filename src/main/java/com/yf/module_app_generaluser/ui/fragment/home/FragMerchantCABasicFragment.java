/*
 * Runs the merchant-settlement form. It shows the merchant's stored certification data, lets the
 * user pick a region, MCC and signature, takes or picks ID photos, and submits the form through
 * the injected presenter. When the fragment first becomes visible it attaches the presenter and,
 * if visible, asks for the stored data. Every presenter reply comes back through setRequestReturn
 * and is dispatched on its runtime type: certification data, an upload result, region lists, or
 * null after a submit. Shared fields carry state between the click, the permission or activity
 * result, and the reply. lastClickedId picks the photo slot and marks a submit; pickType and
 * photoFile/pickedFile pick the preview file; signedAddress/signedShopName record what the
 * signature covered.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import base.presenter.app.contract.auth.MerchantBasicPresenter;
import base.presenter.app.contract.auth.MerchantBasicView;

import cn.cloudwalk.libproject.util.FileUtil;

import com.bumptech.glide.Glide;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_app_generaluser.ui.activity.home.MCCActivigy;
import com.yf.module_app_generaluser.ui.activity.home.MerchantSignatureActivity;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.dialog.BottomPhotoDialogFragment;
import com.yf.module_basetool.dialog.CommonSystemDialogTwoFragment;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.FileTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.agent.home.MCCCodeBean;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.generaluser.home.AreaListBean;
import com.yf.module_bean.generaluser.home.CityListBean;
import com.yf.module_bean.generaluser.home.ProvinceCityArea;
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 入驻认证页面
 */
public class FragMerchantCABasicFragment extends BaseLazyLoadFragment implements MerchantBasicView, View.OnClickListener {

    /**
     * Injected before use; onFragmentFirstVisible must call takeView before any reply can reach
     * setRequestReturn.
     */
    @Inject
    public MerchantBasicPresenter presenter;

    /**
     * Activity-result code for the MCC picker (1). The signature screen uses 2, the camera 777 and
     * the gallery 0x03. All are checked in onActivityResult, so they must stay distinct.
     */
    public int mccRequestCode = 0x01;
    public int signatureRequestCode = 0x02;

    public TextView realNameText;
    public TextView idCardText;
    public TextView expiryStartText;
    public TextView expiryEndText;
    public View merchantSwitchLayout;
    public View businessLayout;
    public ImageView merchantSwitchImage;
    public EditText businessNumberEdit;
    public View periodStartLayout;
    public TextView periodStartText;
    public View periodEndLayout;
    public TextView periodEndText;
    public ImageView businessPhotoImage;
    public View businessSwitchLayout;
    public ImageView businessSwitchImage;
    public View areaLayout;
    public TextView areaText;
    public EditText addressEdit;
    public View mccLayout;
    public TextView mccText;
    public EditText shopNameEdit;
    public EditText shopSimpleNameEdit;
    public View protocolLayout;
    public Button nextButton;
    public TextView protocolStatusText;

    public TimePickerView datePicker;

    /**
     * Address and shop name as they were when the signature was made or loaded. Submit is refused
     * while the current text differs from them.
     */
    public String signedAddress = "";
    public String signedShopName = "";

    /**
     * A non-empty signature counts as signed. It is either the string returned by the signature
     * screen or the stored contract path from the server.
     */
    public String signature = "", mccCode = "", mccName = "";
    /**
     * Set only by the area picker's selection callback and sent as-is on submit.
     */
    public String provinceName = "", provinceId = "", cityName = "", cityId = "";

    /**
     * Clicks on the switch layouts don't change these; they only set the first icons and
     * visibility in initView, and fillCertificationData may force merchantSwitchOn off.
     */
    public boolean merchantSwitchOn = false;
    public boolean businessSwitchOn = true;

    public OptionsPickerView areaPicker;

    /**
     * areaId falls back to "0" whenever no third-level area can be resolved.
     */
    public String areaName = "", areaId = "0";

    /**
     * photoFile is the camera output target and the fallback upload file. pickedFile is the
     * compressed copy of a gallery pick.
     */
    public File photoFile, pickedFile;
    public String photoPath;


    /**
     * Stays -1 until the next button or one of the three ID image views is clicked. It then
     * decides the upload type, which preview slot gets the image, and whether a null reply means a
     * finished submit.
     */
    public int lastClickedId = -1;
    public MerchantCertificationDataBean certificationData;

    public ImageView authFrontImage, authBackImage, authHoldImage;
    /**
     * Set by the photo dialog before the permission check; setRequestReturn uses it to choose
     * between photoFile and pickedFile.
     */
    public int pickType = 1;//1:扫描拍照 2:拍照 3:相册选择

    /**
     * Parallel picker data: cityLists[p] holds province p's cities, and areaLists[p][c] holds city
     * c's areas. Both are filled when a ProvinceCityAreaBean arrives.
     */
    public ArrayList<List<CityListBean>> cityLists = new ArrayList<>();
    public ArrayList<ArrayList<List<AreaListBean>>> areaLists = new ArrayList<>();

    /**
     * Raw province tree that the area picker's callback indexes with the selected positions.
     */
    public ArrayList<ProvinceCityArea> provinceCityAreas;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_merchant_user_basic;
    }

    @Override
    public void initView(View view) {

        realNameText = view.findViewById(R.id.merchant_name);
        idCardText = view.findViewById(R.id.merchant_number);
        expiryStartText = view.findViewById(R.id.merchant_number_start);
        expiryEndText = view.findViewById(R.id.merchant_number_end);
        businessLayout = view.findViewById(R.id.merchant_business);
        businessPhotoImage = view.findViewById(R.id.merchant_business_photo);
        merchantSwitchLayout = view.findViewById(R.id.merchant_switch_layout);
        merchantSwitchImage = view.findViewById(R.id.merchant_switch_iv);
        businessSwitchLayout = view.findViewById(R.id.merchant_business_switch_layout);
        businessSwitchImage = view.findViewById(R.id.merchant_business_switch_iv);
        periodStartLayout = view.findViewById(R.id.merchant_business_period_start_layout);
        periodEndLayout = view.findViewById(R.id.merchant_business_period_end_layout);
        areaLayout = view.findViewById(R.id.merchant_basic_area_layout);
        areaText = view.findViewById(R.id.merchant_basic_area);
        periodStartText = view.findViewById(R.id.merchant_business_period_start);
        periodEndText = view.findViewById(R.id.merchant_business_period_end);
        businessNumberEdit = view.findViewById(R.id.merchant_business_number);
        addressEdit = view.findViewById(R.id.merchant_basic_address);
        mccLayout = view.findViewById(R.id.merchant_basic_mcc_layout);
        mccText = view.findViewById(R.id.merchant_basic_mcc);
        shopNameEdit = view.findViewById(R.id.merchant_basic_shop_name);
        shopSimpleNameEdit = view.findViewById(R.id.merchant_basic_shop_simple_name);
        protocolLayout = view.findViewById(R.id.merchant_basic_protocal_layout);
        protocolStatusText = view.findViewById(R.id.merchant_basic_protocal_tv);
        nextButton = view.findViewById(R.id.merchant_next);

        // Both business-period fields start at today's date so the date pickers always have a
        // parsable date to open on.
        periodStartText.setText(formatDate(new Date(), "yyyy-MM-dd"));
        periodEndText.setText(formatDate(new Date(), "yyyy-MM-dd"));

        mccLayout.setOnClickListener(this);
        businessPhotoImage.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        periodStartLayout.setOnClickListener(this);
        periodEndLayout.setOnClickListener(this);
        merchantSwitchLayout.setOnClickListener(this);
        businessSwitchLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Applies the initial switch state: with merchantSwitchOn false the business section is
        // hidden, and with businessSwitchOn true the period-end row is hidden.
        merchantSwitchImage.setImageResource(merchantSwitchOn ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        businessLayout.setVisibility(merchantSwitchOn ? View.VISIBLE : View.GONE);
        businessSwitchImage.setImageResource(businessSwitchOn ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        periodEndLayout.setVisibility(businessSwitchOn ? View.GONE : View.VISIBLE);

        authFrontImage = view.findViewById(R.id.iv_auth_front);
        authBackImage = view.findViewById(R.id.iv_auth_back);
        authHoldImage = view.findViewById(R.id.iv_auth_hold);

        authFrontImage.setOnClickListener(this);
        authBackImage.setOnClickListener(this);
        authHoldImage.setOnClickListener(this);


        ///////////////地址选取
        initAreaPicker();


    }

    /**
     * Builds the three-level region picker. On selection it looks up names and ids by position in
     * provinceCityAreas. The area level is wrapped in try blocks because a city may have no area
     * list: a null list or out-of-range index is caught, which leaves areaName "" and areaId "0",
     * so the label becomes "Province  City  " with a trailing gap.
     */
    public void initAreaPicker() {
        OptionsPickerBuilder areaPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int provincePos, int cityPos, int countryPos, View v) {
                //返回的分别是三个级别的选中位置

                provinceName = provinceCityAreas.get(provincePos).getName();
                // Appending "" turns the numeric id into the String the submit call takes.
                provinceId = provinceCityAreas.get(provincePos).getProvinceId() + "";
                Log.e("YD", "merchantProvinceId" + provinceId);
                cityName = provinceCityAreas.get(provincePos).getCityList().get(cityPos).getName();
                cityId = provinceCityAreas.get(provincePos).getCityList().get(cityPos).getCityId() + "";
                Log.e("YD", "merchantCityId" + cityId);
                try {
                    areaName = provinceCityAreas.get(provincePos).getCityList().get(cityPos).getAreaList().get(countryPos).getName();

                } catch (Exception e) {
                    areaName = "";
                }
                try {
                    areaId = provinceCityAreas.get(provincePos).getCityList().get(cityPos).getAreaList().get(countryPos).getAreaId();

                    if (StringUtils.isEmpty(areaId))
                        areaId = "0";
                } catch (Exception e) {
                    areaId = "0";
                }
                areaText.setText(provinceName + "  " + cityName + "  " + areaName);

            }
        });
        areaPickerView.setSubmitColor(ContextCompat.getColor(getActivity(), R.color.red_1));
        areaPickerView.setCancelColor(ContextCompat.getColor(getActivity(), R.color.gray_4));
        areaPicker = areaPickerView.build();
    }

    /**
     * Shown after a successful submit. Confirming casts the host to ActUserMerchantCertification,
     * so this fragment must live in that activity, and then opens its state page and finishes the
     * activity. Declining only closes the dialog and leaves the form open.
     */
    public final void showCancelDialog() {
        CommonSystemDialogTwoFragment dialog = CommonSystemDialogTwoFragment.newInstance(
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_identify_dialog_title),
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_identify_dialog_content),
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_dialog_no),
                this.getActivity().getResources().getString(com.yf.module_basetool.R.string.common_act_merchant_identify_dialog_ok),
                com.yf.module_basetool.R.mipmap.icon_register_bg
        );
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        dialog.setOnCancelClick(new CommonSystemDialogTwoFragment.OnCancelClick() {
            @Override
            public void cancelOk() {
                //进入认证状态页面
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((ActUserMerchantCertification) getActivity()).toStatePage();
                getActivity().finish();

            }

            @Override
            public void cancelNo() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        // The dialog is shown first and its type set right after, under the same tag.
        dialog.show(ft, "cancle");
        dialog.setDialogType("cancle");

    }

    /**
     * Starts the system camera with result code 777. When external storage is present, the output
     * file is named from the current time to the second, so two shots in the same second share a
     * path. Before Android N a file Uri is passed. From N on, a MediaStore row with the file's
     * path is inserted and its content Uri is passed, because exposing a file Uri to another app
     * is rejected there. Without storage, no output Uri is set and photoFile keeps its previous
     * value.
     */
    public void launchCameraIntent() {
        // 调起系统相机
        //调用系统相机APP Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (CheckTool.hasSdcard()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            photoPath = Environment.getExternalStorageDirectory() + File.separator + filename + ".jpg";
            photoFile = new File(photoPath);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                //兼容android7.0 使用共享文件的形式
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContext().getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }

        startActivityForResult(intent, 777);
    }

    /**
     * Camera needs storage read/write and CAMERA. If any one is missing, all three are requested
     * under code 4, and onRequestPermissionsResult resumes the capture; otherwise the capture
     * starts at once.
     */
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , 4);
        } else {
            startCameraCapture();
        }
    }

    /**
     * Codes 3 and 4 match the gallery and camera permission requests. The action continues once
     * every permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!CheckTool.allGranted(grantResults)) {
            ToastTool.showToastShort(getString(R.string.common_permission_not));
            return;
        }
        switch (requestCode) {
            case 3:
                pickImageFromGallery();
                break;
            case 4:
                startCameraCapture();
                break;
        }


    }

    /**
     * Shared entry point for the direct and the post-permission camera paths.
     */
    public final void startCameraCapture() {
        launchCameraIntent();
    }

    /**
     * Gallery needs only the storage permissions, requested under code 3 and resumed in
     * onRequestPermissionsResult.
     */
    public final void checkGalleryPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , 3);
        } else {
            pickImageFromGallery();
        }
    }

    /**
     * Opens an image picker on the shared media store; the result comes back with code 0x03.
     */
    public final void pickImageFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, 0x03);
    }

    /**
     * Dispatches by request code. The MCC, signature and camera branches act only on RESULT_OK;
     * the gallery branch instead returns when the intent or its Uri is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mccRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The MCC screen returns a serializable MCCCodeBean under "mcc"; the label reads
                // "name(code)".
                MCCCodeBean mccCodeBean = (MCCCodeBean) data.getSerializableExtra("mcc");
                mccName = mccCodeBean.getMccName();
                mccCode = mccCodeBean.getMccCode();
                mccText.setText(mccName + "(" + mccCode + ")");
            }
        } else if (requestCode == signatureRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                signature = data.getStringExtra("mercSignature");
                // Snapshotting the trimmed address and name at signing time is what the submit
                // check compares against, so any later edit forces a new signature.
                signedAddress = addressEdit.getText().toString().trim();
                signedShopName = shopNameEdit.getText().toString().trim();
                protocolStatusText.setText("已签名");
            }
        } else if (requestCode == 778) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.debug(
                        "---old-imgsize----:" + photoFile.length() +
                                "==" + FileTool.getFileSize(photoPath));
                // Decodes the photo at photoPath and hands it to ImageTool.compressByQuality with
                // 2 * 1024 * 1024 = 2,097,152 and photoPath. If the returned file is null or
                // empty, uploadImage falls back to photoFile.
                File compressImg = ImageTool.compressByQuality(BitmapFactory.decodeFile(photoPath), 2 * 1024 * 1024, photoPath, true);
                Logger.debug(
                        "---new-imgsize----:" + compressImg.length() +
                                "==" + FileTool.getFileSize(photoPath));
                uploadImage(compressImg);
            }
        } else if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.debug(
                        "---old-imgsize----:" + photoFile.length() +
                                "==" + FileTool.getFileSize(photoPath));
                File compressImg = ImageTool.compressByQuality(BitmapFactory.decodeFile(photoPath), 2 * 1024 * 1024, photoPath, true);
                Logger.debug(
                        "---new-imgsize----:" + (compressImg == null ? 0 : compressImg.length()) +
                                "==" + FileTool.getFileSize(photoPath));
                uploadImage(compressImg);
            }
        } else if (requestCode == 0x03) {
            if (data == null || data.getData() == null) {

                return;
            }

            Uri uri = data.getData();
            // The content Uri is resolved to a file path. The compressed copy goes to the cache
            // directory under a millisecond timestamp name, and the upload happens only if a path
            // was found.
            String path = FileUtil.getFilePathByUri(getActivity(), uri);
            pickedFile = ImageTool.compressByQuality(BitmapFactory.decodeFile(path), 2 * 1024 * 1024, getActivity().getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg", true);
            if (!TextUtils.isEmpty(path)) {
                uploadImage(pickedFile);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.merchant_business_photo) {
            //拍照
            new RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {

                            if (granted) {

                                launchCameraIntent();
                            } else {

                                ToastTool.showToastShort(getContext().getResources().getString(R.string.common_permission_not));
                            }
                        }
                    });
        } else if (id == R.id.merchant_basic_protocal_layout) {
            //协议
            if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                ToastTool.showToastShort("经营地址不能为空");
                return;
            }
            Intent intent2 = new Intent();
            intent2.setClass(getActivity(), MerchantSignatureActivity.class);
            intent2.putExtra("mercFullName", shopNameEdit.getText().toString().trim());
            intent2.putExtra("mercAddress", addressEdit.getText().toString().trim());
            intent2.putExtra("mercSignature", signature);
            startActivityForResult(intent2, signatureRequestCode);
        } else if (id == R.id.merchant_switch_layout) {
            //开关营业执照
            ToastTool.showToastShort("暂不支持开启营业执照");
        } else if (id == R.id.merchant_business_switch_layout) {
            //开关有效期：暂无操作
        } else if (id == R.id.merchant_basic_area_layout) {

            //选择所属地区
            if (cityLists == null || cityLists.size() <= 0) {
                ToastTool.showToast("未获取到城市数据！");
                return;
            }
            areaPicker.show();
        } else if (id == R.id.merchant_business_period_start_layout) {
            //开始时间
            showDatePicker(true, parseDate(periodStartText.getText().toString(), "yyyy-MM-dd"));
        } else if (id == R.id.merchant_business_period_end_layout) {
            //结束时间
            showDatePicker(false, parseDate(periodEndText.getText().toString(), "yyyy-MM-dd"));
        } else if (id == R.id.merchant_basic_mcc_layout) {
            //选择mcc码
            Intent intent = new Intent();
            intent.setClass(getActivity(), MCCActivigy.class);
            startActivityForResult(intent, mccRequestCode);
        } else if (id == R.id.merchant_next) {
            // Recorded before validation so that a null reply from the presenter is only read as a
            // finished submit when the next button was the last click.
            lastClickedId = id;
            //下一页
            if (TextUtils.isEmpty(areaText.getText())) {
                ToastTool.showToastShort("请选择所属地区！");
            } else if (TextUtils.isEmpty(addressEdit.getText())) {
                ToastTool.showToastShort("请输入经营地址！");
            } else if (TextUtils.isEmpty(mccText.getText())) {
                ToastTool.showToastShort("请选择MCC码！");
            } else if (TextUtils.isEmpty(shopNameEdit.getText())) {
                ToastTool.showToastShort("请输入商户名称！");
            } else if (TextUtils.isEmpty(shopSimpleNameEdit.getText())) {
                ToastTool.showToastShort("请输入商户简称！");
            } else if (TextUtils.isEmpty(signature)) {
                ToastTool.showToastShort("请进行电子签名！");
            } else {
                //经营地址和商户名称是否已更改，若有更改需要重新进行电签
                if (!TextUtils.equals(addressEdit.getText().toString().trim(), signedAddress)) {
                    ToastTool.showToastShort("经营地址已变更，请重新进行电子签名");
                    return;
                }
                if (!TextUtils.equals(shopNameEdit.getText().toString().trim(), signedShopName)) {
                    ToastTool.showToastShort("商户名称已变更，请重新进行电子签名");
                    return;
                }

                // The shop name sent is signedShopName, which equals the trimmed field after the
                // check above; the address is sent untrimmed. The signature is non-empty at this
                // point, so the flag argument is "10".
                presenter.submitMerchantBasicInfo(

                        SPTool.getInt(getContext(), "SP_CustomerId") + "",
                        "1",
                        "1",
                        "2",
                        mccCode,
                        provinceId,
                        cityId,
                        areaId,
                        addressEdit.getText().toString(),
                        !TextUtils.isEmpty(signature) ? "10" : "1",
                        signature,
                        signedShopName,
                        shopSimpleNameEdit.getText().toString().trim()
                );
            }
        } else if (id == R.id.iv_auth_front) {
            // Each ID image click records its slot so that uploadImage and the later reply know
            // which image the photo belongs to.
            lastClickedId = id;
            //拍照
            showPhotoDialog("");
        } else if (id == R.id.iv_auth_back) {
            lastClickedId = id;
            showPhotoDialog("");
        } else if (id == R.id.iv_auth_hold) {
            lastClickedId = id;
            showPhotoDialog("");
        }
    }

    @Override
    public void onFragmentFirstVisible(boolean isVisible) {
        // The presenter gets the view on first visibility whether or not it is visible, but stored
        // data is only requested when the fragment is visible.
        presenter.takeView(this);
        if (isVisible) {
            presenter.requestMerchantBasicData();
        }
    }

    @Override
    public void onFragmentResume(boolean isVisible) {
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {
    }

    @Override
    public void onNetworkDisConnected() {
    }

    @Override
    public void initBar() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void requestFailBack(String error) {
        // Any presenter failure is shown to the user as it is; no form state is changed.
        ToastTool.showToast(error);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    /**
     * Runs once per presenter reply, and the reply's runtime type decides the branch. A null reply
     * is taken as a finished submit, but only after a next-button click.
     */
    @Override
    public void setRequestReturn(Object object) {
        Log.e("YD", "FragMerchantCABasicFragment" + object);
        if (object instanceof MerchantCertificationDataBean) {
            //进入页面时获取数据
            MerchantCertificationDataBean bean = (MerchantCertificationDataBean) object;
            // The form fields and the three ID images are both filled from the same stored bean;
            // showCertificationImages also keeps the bean for later upload decisions.
            fillCertificationData(bean);
            showCertificationImages(bean);
        } else if (object instanceof AuthUploadIDCardBean) {
            // The upload reply does not say which slot it was for, so lastClickedId decides where
            // the preview goes. Types 1 and 2 took a photo, so the camera file is shown; type 3
            // shows the gallery file. pickedFile is only set by gallery picks.
            if (lastClickedId == R.id.iv_auth_front) {
                if (pickType != 3) {
                    loadImage(authFrontImage, photoFile);
                } else {
                    loadImage(authFrontImage, pickedFile);
                }

            } else if (lastClickedId == R.id.iv_auth_back) {
                if (pickType != 3) {
                    loadImage(authBackImage, photoFile);
                } else {
                    loadImage(authBackImage, pickedFile);
                }
            } else if (lastClickedId == R.id.iv_auth_hold) {
                if (pickType != 3) {
                    loadImage(authHoldImage, photoFile);
                } else {
                    loadImage(authHoldImage, pickedFile);
                }
            } else {
                // Any other slot, meaning the business photo, shows the camera file directly from
                // photoFile.
                ToastTool.showToastShort("照片上传成功！");

                businessPhotoImage.setImageURI(Uri.fromFile(photoFile));
            }

        } else if (object == null) {
            //提交后弹出认证提示框
            if (lastClickedId == R.id.merchant_next) {
                showCancelDialog();
            }

        } else if (object instanceof ProvinceCityAreaBean) {
            // Example: with two provinces where the first has three cities, cityLists[0] gets
            // those three cities and areaLists[0] gets their three area lists. The indices line up
            // with what the picker passes to its callback.
            ProvinceCityAreaBean areaBean = (ProvinceCityAreaBean) object;
            for (int i = 0; i < areaBean.getResult().size(); i++) {
                //省
                ArrayList<List<AreaListBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

                for (int c = 0; c < areaBean.getResult().get(i).getCityList().size(); c++) {
                    //市
                    List<AreaListBean> city_AreaList = areaBean.getResult().get(i).getCityList().get(c).getAreaList();//该城市对应地区所有数据
                    province_AreaList.add(city_AreaList);//添加该省所有地区数据
                }
                /**
                 * 添加地区数据
                 */

                cityLists.add(areaBean.getResult().get(i).getCityList());
                areaLists.add(province_AreaList);
            }
            // Kept so the selection callback can turn picker positions back into names and ids.
            provinceCityAreas = areaBean.getResult();
            areaPicker.setPicker(areaBean.getResult(), cityLists, areaLists);
        }
    }

    /**
     * Does nothing for a null file, such as pickedFile before any gallery pick.
     */
    public final void loadImage(ImageView imageView, File file) {
        if (file == null) {
            return;
        }

        Glide.with(getActivity()).load(file).into(imageView);
    }

    /**
     * Anything URLUtil does not accept as a full URL is treated as a path under the fixed image
     * server base; an empty one loads nothing.
     */
    public final void loadImageUrl(ImageView imageView, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl) && !URLUtil.isValidUrl(imageUrl)) {
            imageUrl = "https://pos-front.example/api-web-srv/api_078/" + imageUrl;
        }

        Glide.with(getActivity()).load(StringUtils.nullStrToEmpty(imageUrl)).into(imageView);
    }

    /**
     * Keeps the bean so uploadImage can tell whether each ID slot already has a stored path, then
     * loads the three stored images.
     */
    public final void showCertificationImages(MerchantCertificationDataBean bean) {
        certificationData = bean;
        loadImageUrl(authHoldImage, bean.getPospHoldPath());
        loadImageUrl(authFrontImage, bean.getPospFrontPath());
        loadImageUrl(authBackImage, bean.getPospBackPath());

    }

    /**
     * Fills the form from stored data. Expiry dates arrive as yyyyMMdd and are shown as
     * yyyy-MM-dd; an unparsable value shows the current date instead, through parseDate.
     */
    public final void fillCertificationData(MerchantCertificationDataBean bean) {
        if (bean == null) {
            return;
        }
        realNameText.setText(bean.getRealName());
        idCardText.setText(bean.getIdCard());
        expiryStartText.setText(formatDate(parseDate(bean.getExpiryDateBegin(), "yyyyMMdd"), "yyyy-MM-dd"));
        expiryEndText.setText(formatDate(parseDate(bean.getExpiryDateEnd(), "yyyyMMdd"), "yyyy-MM-dd"));
        // Only forces the business-licence switch off when no business number is stored; otherwise
        // the current state is kept.
        if (bean.getAuthInfo() == null || TextUtils.isEmpty(bean.getAuthInfo().getBusinessNo())) {
            merchantSwitchOn = false;
            merchantSwitchImage.setImageResource(merchantSwitchOn ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
            businessLayout.setVisibility(merchantSwitchOn ? View.VISIBLE : View.GONE);
        }
        mccName = bean.getMccName();
        mccCode = bean.getMccCode();
        // The MCC label is blank only when both name and code are empty; if one is missing, the
        // text shows "null" in its place.
        if (TextUtils.isEmpty(mccName) && TextUtils.isEmpty(mccCode)) {
            mccText.setText("");
        } else {
            mccText.setText(mccName + "(" + mccCode + ")");
        }
        if (bean.getAuthInfo() != null) {
            if (TextUtils.isEmpty(provinceName)) {
                provinceName = "";
            }
            if (TextUtils.isEmpty(cityName)) {
                cityName = "";
            }

            // Server values become the signed snapshot, so a stored signature stays valid for
            // submit until the user edits the address or name.
            signedAddress = bean.getAuthInfo().getMercAddress();
            addressEdit.setText(signedAddress);
            signedShopName = bean.getAuthInfo().getMercFullName();
            shopNameEdit.setText(signedShopName);
            shopSimpleNameEdit.setText(bean.getAuthInfo().getMerShortName());
            signature = bean.getAuthInfo().getBusinessElcContractPath();
        } else {
            areaText.setText("");
            addressEdit.setText("");
            shopNameEdit.setText("");
            shopSimpleNameEdit.setText("");
            signature = "";
        }
        // A signature loaded from the server is shown as signed, the same as one just made.
        if (!TextUtils.isEmpty(signature)) {
            protocolStatusText.setText("已签名");
        } else {
            protocolStatusText.setText("未签名");
        }
        // A null getAuthInfo() throws here and is caught, so areaId falls back to "0" and areaName
        // to "".
        try {
            areaId = bean.getAuthInfo().getMercAreaId();
        } catch (Exception e) {
            areaId = "0";
        }
        try {
            areaName = bean.getAuthInfo().getMercAreaName();
        } catch (Exception e) {
            areaName = "";
        }

    }

    /**
     * Bottom sheet with three sources. Scan and take-photo both set their pickType and go through
     * the camera permission check, while the album goes through the gallery check. The chosen type
     * decides later which file is previewed.
     */
    public final void showPhotoDialog(String tag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        BottomPhotoDialogFragment dialog = BottomPhotoDialogFragment.Companion.newInstance();
        dialog.setDialogType(tag);
        dialog.setOnCancelClick(new BottomPhotoDialogFragment.OnCancelClick() {
            @Override
            public void ClickScanPic() {
                pickType = 1;
                checkCameraPermission();
                dialog.dismiss();
            }

            @Override
            public void ClickTakePicture() {
                pickType = 2;
                checkCameraPermission();
                dialog.dismiss();
            }

            @Override
            public void ClickPhotoAlbum() {
                pickType = 3;
                checkGalleryPermission();
                dialog.dismiss();

            }
        });
        dialog.show(ft, "choseImage");
    }


    /**
     * Builds a new year-month-day picker on each call (the three time columns are turned off),
     * opened on selectedDate. The chosen date is written to the start or end field according to
     * isStart.
     */
    public final void showDatePicker(final boolean isStart, Date selectedDate) {
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTime(selectedDate);

        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date selectedDate, View v) {
                if (isStart) {
                    periodStartText.setText(formatDate(selectedDate, "yyyy-MM-dd"));
                } else {
                    periodEndText.setText(formatDate(selectedDate, "yyyy-MM-dd"));
                }
            }
        });
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.setDate(selectedCal);
        pickerBuilder.isDialog(true);
        pickerBuilder.setSubmitColor(ContextCompat.getColor(getActivity(), R.color.red_1));
        pickerBuilder.setCancelColor(ContextCompat.getColor(getActivity(), R.color.gray_4));
        datePicker = pickerBuilder.build();
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            // In dialog mode the picker's container is made full width and anchored to the bottom,
            // with a slide animation and 0.3 dim, so it looks like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
        datePicker.show();
    }

    /**
     * A fresh SimpleDateFormat per call with the default locale; a null date throws.
     */
    public final String formatDate(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    /**
     * Returns the current date when parsing fails for any reason, including a null or malformed
     * string, so callers always get a usable Date.
     */
    public final Date parseDate(String dateStr, String pattern) {
        Date date = new Date();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Maps the last clicked slot to an upload type: front 1, back 2, hold 3, anything else 6. A
     * null or empty file is replaced by photoFile first.
     */
    public final void uploadImage(File img) {
        if (img == null || img.length() == 0) {
            img = photoFile;
        }
        int type = 6;
        if (lastClickedId == R.id.iv_auth_front) {
            type = 1;
        } else if (lastClickedId == R.id.iv_auth_back) {
            type = 2;
        } else if (lastClickedId == R.id.iv_auth_hold) {
            type = 3;
        }

        // ID slots go under "idImg"; every other upload uses "csAuth".
        String subPath = "csAuth";
        if (type == 1 || type == 2 || type == 3) {
            subPath = "idImg";
        }

        // && binds tighter than ||, so each pair reads as "this slot and its stored path is
        // empty". A first upload for a slot goes to uploadAuthImage; once the server holds a path
        // it goes to replaceAuthImage. Type 6 never matches, so the business photo always takes
        // the replace call. Before showCertificationImages has set certificationData, no path is
        // stored.
        MerchantCertificationDataBean saved = certificationData == null ? new MerchantCertificationDataBean() : certificationData;
        if (type == 1 && TextUtils.isEmpty(saved.getPospFrontPath()) || type == 2 && TextUtils.isEmpty(saved.getPospBackPath()) || type == 3 && TextUtils.isEmpty(saved.getPospHoldPath())) {
            presenter.uploadAuthImage(img, SPTool.getInt(getContext(), "LOGON_TYPE") + "", subPath, type + "");
        } else {
            presenter.replaceAuthImage(img, type + "");
        }
    }

    @Override
    public IPresenter getPresenter() {
        // Returns null; the injected presenter field is used directly throughout.
        return null;
    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {

    }

    /**
     * Narrows the return type to FragmentActivity so calls such as getContext().getApplication()
     * in launchCameraIntent compile. It is null whenever the fragment is not attached.
     */
    @Nullable
    @Override
    public FragmentActivity getContext() {
        return this.getActivity();
    }
}
