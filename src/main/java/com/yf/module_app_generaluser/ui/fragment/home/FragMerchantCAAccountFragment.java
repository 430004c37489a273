/*
 * Runs the account step of merchant certification. The user supplies a bank account photo, card
 * number, bank, opening city, branch and a phone verification code, and the injected presenter
 * submits them. Results come back through setRequestReturn, which acts on the result's type: it
 * prefills from saved certification data, stores the uploaded photo's server path, or, after a
 * card binding result, refreshes the host activity and moves its pager. The fields unlock in
 * order: the card number before the bank, the bank before the city, the city before the branch.
 * The branch choice and the card holder's identity arrive as RxBus2 events subscribed in initView.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.app.contract.auth.AuthUploadPresenter;
import com.common.app.contract.auth.AuthUploadView;
import com.common.app.util.BankAreaManager;
import com.common.app.util.CityItem;
import com.common.app.util.ProvinceItem;

import com.bumptech.glide.Glide;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.FileTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.TimeTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.agent.home.MerchantCertificationInfo;
import com.yf.module_bean.generaluser.home.BindingBankCardBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.BankNameLogoBean;
import com.yf.module_bean.publicbean.CardInfoBean;
import com.yf.module_bean.publicbean.CityBank;
import com.yf.module_bean.publicbean.CityBankListBean;
import com.yf.module_bean.publicbean.SelectBranchBankBean;

import app.log.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 商户认证资料提交-账户信息
 */
public class FragMerchantCAAccountFragment extends BaseLazyLoadFragment implements AuthUploadView, View.OnClickListener {

    /**
     * Shown only when the saved data holds a business license image path; otherwise
     * bindCertificationData hides it.
     */
    public View merchantTypeLayout;

    public TextView merchantTypeText;
    public ImageView bankPhotoView;
    public EditText accountNumberEdit;
    public TextView bankNameView,openCityView,openBranchView;
    public TextView userNameTitle;

    public View phoneNumberLayout;//手机号布局
    public EditText phoneNumberEdit;//手机号
    public EditText phoneCodeEdit;//验证码
    public TextView getCodeView;//发送验证码
    public Button nextButton;

    /**
     * Codes of the opening province and city. They are empty until picked or prefilled, and an
     * empty cityCode blocks opening branch selection.
     */
    public String provinceCode="",cityCode="";
    public String provinceName="",cityName="";
    /**
     * Overwritten in bindCertificationData with the string form of getIsPublicAcc, for example 1
     * becomes "1", and passed unchanged to submitCertification.
     */
    public String accountType = "0";//1 对公;0 对私

    /**
     * Set only by bindCertificationData. When true and the type text reads "对公", the missing-photo
     * prompt asks for the opening permit and the upload uses card type 13.
     */
    public boolean hasBusinessLicense = false;
    /**
     * Set by openCamera only when an SD card is present. onActivityResult reads it to compress the
     * shot, and the upload success handler reads it for the preview.
     */
    public File photoFile;
    public String photoPath;
    /**
     * Server-side path of the account photo. An empty value means no photo yet, and the next-step
     * check stops there. It is filled by prefill data or by the upload response.
     */
    public String imagePath = "";

    /**
     * Built once in initCityPicker. Its two lists are loaded from BankAreaManager on every tap of
     * the city row, so the picker always shows the manager's current data.
     */
    public OptionsPickerView cityPicker;
    public ArrayList<ProvinceItem> provinceList;
    public ArrayList<List<CityItem>> cityGroups;

    /**
     * Cleared whenever a new city is picked, replaced by a SelectBranchBankBean event or by
     * prefill data, and sent with the submission.
     */
    public String branchName ="",branchCode ="";
    public List<CityBank> subBranchList;

    public OptionsPickerView branchPicker;

    /**
     * Copied from the latest CardInfoBean event. They stay null if no such event arrives before
     * submission.
     */
    public String idCard;
    public String holderName;

    //商户开户信息
    public MerchantCertificationDataBean certificationData;

    /**
     * Attached to this view in onFragmentFirstVisible via takeView.
     */
    @Inject
    public AuthUploadPresenter presenter;

    /**
     * compositeDisposable receives both RxBus subscriptions, and onDestroy disposes it to end
     * them.
     */
    public CompositeDisposable compositeDisposable, secondaryDisposable;
    public Disposable cardInfoSubscription, branchBankSubscription;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_merchant_user_account;
    }

    @Override
    public void initView(View view) {
        // Starts the area data load early; tapping the city row before isDataReady reports true
        // only shows a toast.
        BankAreaManager.getInstance().loadData();

        merchantTypeLayout = view.findViewById(R.id.merchant_type_layout);

        merchantTypeText = view.findViewById(R.id.merchant_type);
        bankPhotoView = view.findViewById(R.id.merchant_bank_photo);
        accountNumberEdit = view.findViewById(R.id.merchant_account_number);
        bankNameView = view.findViewById(R.id.merchant_account_bank_name);
        openCityView = view.findViewById(R.id.merchant_account_bank_open_city);
        openBranchView = view.findViewById(R.id.merchant_account_bank_open_branch);

        userNameTitle = view.findViewById(R.id.merchant_user_name_title);

        phoneNumberLayout = view.findViewById(R.id.merchant_account_phone_number_layout);

        phoneNumberEdit = view.findViewById(R.id.merchant_account_phone_number);
        phoneCodeEdit = view.findViewById(R.id.merchant_account_phone_code);
        getCodeView = view.findViewById(R.id.merchant_account_get_code);
        nextButton = view.findViewById(R.id.merchant_next);

        merchantTypeLayout.setOnClickListener(this);
        bankPhotoView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        openCityView.setOnClickListener(this);
        openBranchView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        initCityPicker();


        // Keeps only the most recent card info; each event overwrites both fields.
        cardInfoSubscription = RxBus2.getDefault()
                .toFlowable(CardInfoBean.class)
                .subscribe(info -> {
                    idCard = info.getIdCard();
                    holderName = info.getName();
                }, throwable -> {
                });

        // The bank number is stored as a string because submitCertification takes text codes.
        branchBankSubscription = RxBus2.getDefault()
                .toFlowable(SelectBranchBankBean.class)
                .subscribe(bean -> {
                    branchName = bean.getInstName();
                    branchCode = String.valueOf(bean.getPaybankNo());
                    openBranchView.setText(branchName);
                }, throwable -> {
                });

        // Both event subscriptions are collected here so a single dispose in onDestroy releases
        // them.
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(branchBankSubscription);

        secondaryDisposable = new CompositeDisposable();
        compositeDisposable.add(cardInfoSubscription);
    }

    /**
     * 初始化地区选择器
     */
    public void initCityPicker() {

        // options1 indexes provinceList and options2 indexes that province's getValue() list.
        // options3 is ignored because setPicker receives only two levels.
        OptionsPickerBuilder cityPickerBuilder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                cityCode = provinceList.get(options1).getValue().get(options2).getCode();

                provinceName = provinceList.get(options1).getName();
                cityName = provinceList.get(options1).getValue().get(options2).getName();

                // Shows the names joined with no separator, the same form bindCertificationData
                // builds from stored codes.
                openCityView.setText(provinceName + cityName);
                // A branch belongs to the city it was picked in, so it is picked again.
                branchName = "";
                branchCode = "";
                openBranchView.setText(branchName);
            }
        });

        // Only the colours change here; the options lists are set later, at click time.
        cityPickerBuilder.setSubmitColor(ContextCompat.getColor(getActivity(),R.color.red_1));
        cityPickerBuilder.setCancelColor(ContextCompat.getColor(getActivity(),R.color.gray_4));

        cityPicker = cityPickerBuilder.build();
    }

    /**
     * 调用Camera,拍照
     */
    public void openCamera() {
        // The file name is the current time to the second in yyyy_MM_dd_HH_mm_ss form, so two
        // shots in the same second reuse one path.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (CheckTool.hasSdcard()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            photoPath = Environment.getExternalStorageDirectory() + File.separator + filename + ".jpg";
            photoFile = new File(photoPath);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(photoFile);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                //兼容android7.0 通过ContentResolver获取输出uri
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContext().getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        // Request code 779 is the one onActivityResult matches to compress and upload the shot.
        startActivityForResult(openCameraIntent, 779);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 matches the bank chooser opened from the bank name row; its result
        // carries a parcelable under "bank".
        if (requestCode == 999) {//银行
            if (resultCode == Activity.RESULT_OK) {
                BankNameLogoBean.Bank bean = data.getParcelableExtra("bank");
                bankNameView.setText(bean.getBankName().trim());
            }
        } else if (requestCode == 779) {//拍照
            if (resultCode == Activity.RESULT_OK) {

                //压缩
                Logger.debug("---old-imgsize----:" + photoFile.length() + "==" + FileTool.getFileSize(photoPath));

                // Decodes the full-size shot, then asks ImageTool to compress it with a limit of 2
                // × 1024 × 1024 = 2,097,152, writing to the same photoPath. A null or empty result
                // is handled in uploadBankPhoto.
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                File outputFile = ImageTool.compressByQuality(bitmap, 2 * 1024 * 1024L, photoPath, true);

                Logger.debug("---new-imgsize----:" + (outputFile == null ? 0 : outputFile.length()) + "==" + FileTool.getFileSize(photoPath));

                uploadBankPhoto(outputFile);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.merchant_bank_photo) {
            // The camera opens only if the single combined result is true; RxPermissions emits
            // true here only when all three permissions are granted.
            RxPermissions rp = new RxPermissions(this);
            rp.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                openCamera();
                            } else {
                                // 没有获取到权限
                                ToastTool.showToastShort(getContext().getResources().getString(R.string.common_permission_not));
                            }
                        }
                    });
        } else if (id == R.id.merchant_type_layout) {
        } else if (id == R.id.merchant_account_bank_name) {//银行

            // The bank chooser is gated on a non-empty card number. Its result arrives in
            // onActivityResult under request code 999.
            if (StringUtils.isNotEmpty(accountNumberEdit.getText().toString())) {
                ARouter.getInstance().build("/common/ActCommonBankCardSource")
                        //切换页面动画（这里是从右进入，左边退出）
                        .withTransition(com.yf.module_basetool.R.anim.slide_form_right, com.yf.module_basetool.R.anim.slide_to_left)
                        .navigation(getActivity(), 999);
            } else {
                ToastTool.showToast("请先输入银行卡号！");
            }
        } else if (id == R.id.merchant_account_bank_open_city) {//地区

            // Requires a bank name first, then ready area data. Otherwise one of two toasts
            // explains what is missing.
            if (!TextUtils.isEmpty(bankNameView.getText().toString())) {

                if (BankAreaManager.getInstance().isDataReady()) {
                    provinceList = BankAreaManager.getInstance().getProvinceList();
                    cityGroups = BankAreaManager.getInstance().getCityList();

                    Logger.debug("---sourceList-size----:" + provinceList.size());
                    Logger.debug("---sourceCityList-size----:" + cityGroups.size());

                    cityPicker.setPicker(provinceList, cityGroups);
                    cityPicker.show();
                } else {
                    ToastTool.showToast("未获取到城市数据！");
                }

            } else {
                ToastTool.showToast("请先选择开户行！");
            }
        } else if (id == R.id.merchant_account_bank_open_branch) {//支行
            // The branch screen gets the city code and the trimmed bank name. Its choice comes
            // back as a SelectBranchBankBean event, not as an activity result.
            if (!DataTool.isEmpty(cityCode)) {
                ARouter.getInstance().build("/common/SelectBranchBankActivity")
                        .withString("city_code",cityCode)
                        .withString("bank_name",bankNameView.getText().toString().trim())
                        .navigation(getActivity());
            } else {
                ToastTool.showToast("请先选择开户地！");
            }
        } else if (id == R.id.merchant_account_get_code) {//验证码

            String phoneNumber = phoneNumberEdit.getText().toString();
            if (StringUtils.isNotEmpty(phoneNumber)) {
                // Success calls setCodeReturn, which starts the resend countdown; failure calls
                // requestFailBack, which shows the error.
                presenter.sendVerificationCode(phoneNumber, "3");
            } else {
                ToastTool.showToastShort("手机号不能为空");
            }
        } else if (id == R.id.merchant_next) {//下一步

            // Checks run in screen order, and the first failing field shows its toast and ends the
            // click. The photo prompt names the opening permit only for a licensed merchant whose
            // type reads "对公".
            if (TextUtils.isEmpty(imagePath)) {
                if (hasBusinessLicense && TextUtils.equals(merchantTypeText.getText().toString().trim(), "对公")) {
                    ToastTool.showToastShort("请上传开户许可证！");
                } else {
                    ToastTool.showToastShort("请上传法人借记卡正面照片！");
                }
                return;
            }
            if (TextUtils.isEmpty(accountNumberEdit.getText())) {
                ToastTool.showToastShort("请输入银行卡号！");
                return;
            }
            if (TextUtils.isEmpty(bankNameView.getText())) {
                ToastTool.showToastShort("请选择银行名称！");
                return;
            }
            if (TextUtils.isEmpty(openCityView.getText())) {
                ToastTool.showToastShort("请选择开户地！");
                return;
            }

            if (TextUtils.isEmpty(openBranchView.getText())) {
                ToastTool.showToastShort("请选择开户支行！");
                return;
            }

            // The reserved phone number is required only while its row is visible, but the
            // verification code is always required.
            if (phoneNumberLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(phoneNumberEdit.getText())) {
                ToastTool.showToastShort("请输入银行预留手机号！");
                return;
            }

            if (TextUtils.isEmpty(phoneCodeEdit.getText())) {
                ToastTool.showToastShort("请输入验证码！");
                return;
            }

            // Submission happens only inside ActUserMerchantCertification. The user name is read
            // from shared preferences under "SP_USERNAME".
            if (getActivity() instanceof ActUserMerchantCertification) {
                presenter.submitCertification("1", "1", accountType, phoneNumberEdit.getText().toString(), "3", accountNumberEdit.getText().toString(), SPTool.getString(getActivity(), "SP_USERNAME"), branchName, branchCode, imagePath, phoneCodeEdit.getText().toString(),holderName, idCard);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscriptions so events no longer reach a destroyed fragment's views.
        if (compositeDisposable != null) {// 解除订阅
            compositeDisposable.dispose();
            secondaryDisposable.dispose();
        }
    }

    @Override
    public void onFragmentFirstVisible(boolean isFirstVisible) {
        // Connects the presenter to this view the first time the fragment becomes visible.
        presenter.takeView(this);
    }

    @Override
    public void onFragmentResume(boolean isFirstVisible) {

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
    public void setPresenter(Object presenterObject) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }

    @Override
    @Nullable
    public FragmentActivity getContext() {
        // Returns the host activity, typed as FragmentActivity; openCamera relies on this to reach
        // getApplication().
        return super.getActivity();
    }

    @Override
    public void requestFailBack(String error) {
        // Every presenter failure, whether code sending, upload or submission, ends up as this
        // toast.
        ToastTool.showToast(error);
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
        // Passes a total of 59 × 1000 = 59,000 and a step of 1,000, the final and countdown texts,
        // and the two button backgrounds to TimeTool.
        TimeTool.countDownShowView(getCodeView,
                59 * 1000L,
                1000L,
                "重新获取",
                "%dS后重发",
                R.drawable.shape_btn_radius_verification_code_gray_bg,
                R.drawable.shape_btn_radius_verification_code_red_bg);
    }

    @Override
    public void setRequestReturn(Object obj) {
        // Dispatches on the runtime type of the presenter result; types not listed here are
        // ignored.
        if (obj instanceof MerchantCertificationDataBean) {
            bindCertificationData((MerchantCertificationDataBean) obj);
        } else if (obj instanceof CityBankListBean) {
            subBranchList = ((CityBankListBean) obj).getSubBranchList();

            // A null or empty list shows "暂无支行！" and leaves the picker untouched.
            if (subBranchList == null || subBranchList.size() == 0) {
                ToastTool.showToast("暂无支行！");
                return;
            }

            branchPicker.setPicker(subBranchList);
            branchPicker.show();

        } else if (obj instanceof AuthUploadIDCardBean) {
            ToastTool.showToastShort("照片上传成功！");
            // The server path is kept for submission, while the preview loads the local photoFile
            // rather than the uploaded copy.
            imagePath = ((AuthUploadIDCardBean) obj).getImgPath();
            Glide.with(this).load(Uri.fromFile(photoFile)).into(bankPhotoView);
        } else if (obj instanceof BindingBankCardBean) {
            // After binding succeeds, the host reloads its data and moves its pager to the page at
            // index 3.
            if (getActivity() instanceof ActUserMerchantCertification) {//绑定银行卡成功后刷新数据并切换页面
                ((ActUserMerchantCertification) getActivity()).initData();

                ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(3);
            }
        }
    }

    /**
     * 赋值
     *
     * @param data
     */
    public final void bindCertificationData(MerchantCertificationDataBean data) {
        // Stored before applyAccountType runs, because that method reads its photo paths from this
        // field.
        certificationData = data;
        //上传过营业执照
        MerchantCertificationInfo certificationInfo = data.getAuthInfo();
        // A business license path decides both the photo's meaning and the phone row's visibility.
        // With a license, applyAccountType picks them by account type; without one, the debit card
        // photo and phone row are used.
        if (certificationInfo != null && !TextUtils.isEmpty(certificationInfo.getKposBusinessImgPath())) {
            hasBusinessLicense = true;
            //显示账户类型
            merchantTypeLayout.setVisibility(View.VISIBLE);
            accountType = data.getIsPublicAcc() + "";
            applyAccountType(data.getIsPublicAcc());
        } else {
            hasBusinessLicense = false;
            merchantTypeLayout.setVisibility(View.GONE);
            imagePath = data.getKposBankFrontPath();
            if (!TextUtils.isEmpty(imagePath)) {
                Glide.with(getActivity()).load(imagePath).into(bankPhotoView);
            }
            //借记卡需要手机号
            phoneNumberLayout.setVisibility(View.VISIBLE);
        }
        accountNumberEdit.setText(data.getAccount());
        bankNameView.setText(data.getBankName());
        // Null or empty codes become "" before the name lookups, so the area manager always
        // receives a non-null code.
        provinceCode = TextUtils.isEmpty(data.getBankOpenProv()) ? "" : data.getBankOpenProv();
        cityCode = TextUtils.isEmpty(data.getBankOpenCity()) ? "" : data.getBankOpenCity();
        provinceName = BankAreaManager.getInstance().getProvinceName(provinceCode);
        cityName = BankAreaManager.getInstance().getCityName(provinceCode, cityCode);
        openCityView.setText(provinceName + cityName);
        // The branch values are normalized the same way, so a missing branch leaves the branch
        // text empty and the next-step check stops there.
        branchCode = TextUtils.isEmpty(data.getPaybankNo()) ? "" : data.getPaybankNo();
        branchName = TextUtils.isEmpty(data.getBankbranchName()) ? "" : data.getBankbranchName();
        openBranchView.setText(branchName);
        phoneNumberEdit.setText(data.getBankMobile());
    }

    /**
     * 应用账户类型
     *
     * @param type
     */
    public final void applyAccountType(int type) {
        //1 对公，其他 对私
        if (type == 1) {
            merchantTypeText.setText("对公");
            // Type 1 uses the bank opening permit image and hides the phone row. Every other value
            // uses the debit card front image and shows the row.
            imagePath = certificationData.getKposBankOpenPermitPath();
            bankPhotoView.setBackgroundResource(R.drawable.merchant_open_photo);
            userNameTitle.setText("商户名称");

            phoneNumberLayout.setVisibility(View.GONE);
        } else {
            merchantTypeText.setText("对私");
            imagePath = certificationData.getKposBankFrontPath();
            bankPhotoView.setBackgroundResource(R.drawable.merchant_bank_card_photo);
            userNameTitle.setText("账户名");

            phoneNumberLayout.setVisibility(View.VISIBLE);
        }
        // With no stored image, only the background drawable set above is shown.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(getActivity()).load(imagePath).into(bankPhotoView);
        }
    }

    /**
     * 照片上传
     *
     * @param imageFile
     */
    public final void uploadBankPhoto(File imageFile) {
        // The field imagePath only changes when the upload response arrives in setRequestReturn.
        int cardType = 14;//借记卡
        // Falls back to the uncompressed shot when compression returned null or an empty file.
        if (imageFile == null || imageFile.length() == 0)
            imageFile = photoFile;
        // The type text is set only by applyAccountType, so card type 13 needs both a license and
        // a public account; every other case keeps 14.
        if (hasBusinessLicense && TextUtils.equals(merchantTypeText.getText().toString().trim(), "对公")) {
            cardType = 13;//对公账户
        }
        // The logon type stored as an int is sent as text along with the fixed "stCard" tag.
        presenter.uploadPhoto(imageFile, SPTool.getInt(getContext(), "LOGON_TYPE") + "", "stCard", cardType + "");
    }
}
