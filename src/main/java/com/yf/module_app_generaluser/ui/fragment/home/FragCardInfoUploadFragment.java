/*
 * Collects three identity-card images for a merchant certification step: the card front, the card
 * back and a photo of the user holding the card. A click on one of three areas sets
 * idCardAuthType, a bottom dialog then sets chooseType (scan, camera or gallery), and permission
 * checks lead to the OCR scanner, the system camera or the gallery. onActivityResult compresses
 * the returned image and hands it to the injected AuthUploadPresenter, which answers through
 * setRequestReturn or requestFailBack. Both type fields are read again when the upload answer
 * arrives, so that answer fills the slot chosen last. The next button needs all three server paths
 * before it posts a CardInfoBean and turns the host's ViewPager.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.common.app.contract.auth.AuthUploadPresenter;
import com.common.app.contract.auth.AuthUploadView;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.OcrCameraActivity;
import cn.cloudwalk.libproject.util.FileUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.base.IPresenter;
import com.yf.module_basetool.dialog.BottomPhotoDialogFragment;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.CheckTool;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_basetool.utils.imgutil.ImageTool;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.utils.stringutil.StringUtils;
import com.yf.module_bean.agent.home.MerchantCertificationDataBean;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;
import com.yf.module_bean.publicbean.CardInfoBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * 商家认证上传身份证和持身份证拍照界面
 */

public class FragCardInfoUploadFragment extends BaseLazyLoadFragment implements AuthUploadView, View.OnClickListener {

    /**
     * Set in onClick before any picker opens and read again in onActivityResult and
     * showUploadedImage. A value of 0 matches no branch in showUploadedImage.
     */
    public int idCardAuthType = 0;//0 -- 初始化 1-- 身份证正面 2-- 身份证反面 3-- 持身份证上传

    /**
     * Gets this view in onFragmentFirstVisible. Its upload answers come back through
     * setRequestReturn or requestFailBack.
     */
    @Inject
    public AuthUploadPresenter presenter;
    @Inject
    public HttpApiUrl apiUrl;

    /**
     * Set by the dialog callbacks before the permission check. launchScanOrCapture reads it to
     * pick scanner or camera, and showUploadedImage reads it to pick the preview source.
     */
    public int chooseType = 1;                    //上传图片的方式 1:扫描 2:拍照 3:相册选择

    public ImageView frontImageView;            //身份证正面展示
    public ImageView backImageView;            //身份证反面展示
    public ImageView holdImageView;            //持身份证展示
    /**
     * Server paths taken from upload answers or restored data. The next button checks frontPath,
     * backPath and holdPath in that order, and submitCardInfo posts them.
     */
    public String holdPath;
    public String pospHoldPath;
    public String frontPath;
    public String backPath;
    public String pospFrontPath;
    public String pospBackPath;
    public String realName, idCard, address;
    /**
     * Camera output path chosen in openCamera. The 777 result compresses this path rather than
     * reading the intent.
     */
    public String filePath;                    //文件路径
    /**
     * Gallery image compressed into the cache directory. It is both the uploaded file and the
     * preview when chooseType is 3.
     */
    public File compressedFile;            //压缩之后的文件--主要用于显示
    /**
     * Camera output file. It is uploaded as is when compression returns null, and it is the
     * preview when chooseType is 2.
     */
    public File imageFile;                    //上传图片的文件(本地文件)
    /**
     * Decoded from the scanner's file after compression and shown when chooseType is 1. Neither
     * bitmap is written to the saved state.
     */
    public Bitmap frontBitmap;                //显示scan获取照片的bmp
    public Bitmap backBitmap;                //显示scan获取照片的bmp
    /**
     * Last upload answer. It is saved in onSaveInstanceState so the preview can be redrawn on
     * restore.
     */
    public AuthUploadIDCardBean uploadBean;    //身份证上传后台记录
    public String expiryDateBegin;        //有效期开始
    public String expiryDateEnd;        //有效期结束

    /**
     * Views are looked up in onViewCreated instead, so this stays empty.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All four listeners route to onClick, which tells the views apart by id.
        view.findViewById(R.id.btn_common_auth_next).setOnClickListener(this);

        //两张身份证拍照或上传图片控件
        frontImageView = view.findViewById(R.id.iv_auth_front);
        backImageView = view.findViewById(R.id.iv_auth_back);
        backImageView.setOnClickListener(this);
        frontImageView.setOnClickListener(this);

        //持身份证照片
        holdImageView = view.findViewById(R.id.iv_common_auth_with_id_photo);
        // The held-card photo starts from this button; holdImageView itself only shows the result.
        view.findViewById(R.id.rl_common_auth_camera_btn).setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_auth_upload;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }

    @Override
    public void initBar() {

    }

    @Override
    public void onNetworkDisConnected() {

    }

    @Override
    public void onNetworkConnected(NetWorkTool.NetworkType type) {

    }

    @Override
    public void onFragmentFirstVisible(boolean isVisibleToUser) {
        // Attaches this view to the presenter once, on first visibility. Uploads start from user
        // clicks after that, so the presenter already has its view.
        presenter.takeView(this);
    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        return this;
    }

    /**
     * 提交数据
     */
    public final void submitCardInfo() {
        //存储基本信息
        RxBus2.getDefault().post(new CardInfoBean(realName, idCard, address, expiryDateBegin, expiryDateEnd, frontPath, backPath, holdPath));
        //跳转到下一步
        if (getActivity() instanceof ActUserMerchantCertification) {
            ((ActUserMerchantCertification) getActivity()).getViewPager().setCurrentItem(1);
        }
    }

    @Override
    public void setCodeReturn(CommonPhoneCodeBean getCodeReturn) {

    }

    @Override
    public void setRequestReturn(Object requestReturn) {
        // Keeps the bean before drawing so that a later save can store it for redrawing.
        if (requestReturn instanceof AuthUploadIDCardBean) {
            uploadBean = (AuthUploadIDCardBean) requestReturn;
            showUploadedImage(uploadBean);
        } else if (requestReturn instanceof MerchantCertificationDataBean) {
            MerchantCertificationDataBean bean = (MerchantCertificationDataBean) requestReturn;
            // Overwrites every field that submitCardInfo posts. When the bean carries all three
            // paths, the next button passes without any new upload.
            holdPath = bean.getHoldPath();
            frontPath = bean.getFrontPath();
            backPath = bean.getBackPath();
            pospHoldPath = bean.getPospHoldPath();
            pospFrontPath = bean.getPospFrontPath();
            pospBackPath = bean.getPospBackPath();
            idCard = bean.getIdCard();
            realName = bean.getRealName();
            address = bean.getAddress();
            expiryDateBegin = bean.getExpiryDateBegin();
            expiryDateEnd = bean.getExpiryDateEnd();
            // This restores previously submitted data. frontPath/backPath/holdPath are kept for
            // submitCardInfo, while the posp* paths are only displayed. A value that is not a full
            // URL is taken as relative and prefixed with the file server base; an empty one shows
            // the placeholder.
            Glide.with(getActivity()).load(StringUtils.nullStrToEmpty(TextUtils.isEmpty(pospHoldPath) || URLUtil.isValidUrl(pospHoldPath) ? pospHoldPath : "https://files.example/kpos-api-web-srv/api_078/" + pospHoldPath)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.common_id_card_photo).error(com.yf.user_app_common.R.drawable.common_id_card_photo).dontAnimate()).into(holdImageView);
            Glide.with(getActivity()).load(StringUtils.nullStrToEmpty(TextUtils.isEmpty(pospFrontPath) || URLUtil.isValidUrl(pospFrontPath) ? pospFrontPath : "https://files.example/kpos-api-web-srv/api_078/" + pospFrontPath)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(frontImageView);
            Glide.with(getActivity()).load(StringUtils.nullStrToEmpty(TextUtils.isEmpty(pospBackPath) || URLUtil.isValidUrl(pospBackPath) ? pospBackPath : "https://files.example/kpos-api-web-srv/api_078/" + pospBackPath)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_fanmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_fanmian).dontAnimate()).into(backImageView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // filePath and imageFile must survive recreation while the camera app is in front, because
        // the 777 result reads them. uploadBean lets the preview be redrawn on restore. The uploaded
        // paths and the scanned details are what submitCardInfo sends.
        outState.putInt("chooseType", chooseType);
        // Both type fields are saved because the pending camera or scan result, and the redraw,
        // branch on them.
        outState.putInt("idCardAuthType", idCardAuthType);
        outState.putString("filePath", filePath);
        // File is Serializable and the bean is put as a Parcelable, so both fit in the Bundle.
        outState.putSerializable("imageFile", imageFile);
        outState.putParcelable("mBean", uploadBean);
        outState.putString("frontPath", frontPath);
        outState.putString("backPath", backPath);
        outState.putString("holdPath", holdPath);
        outState.putString("realName", realName);
        outState.putString("idCard", idCard);
        outState.putString("address", address);
        outState.putString("expiryDateBegin", expiryDateBegin);
        outState.putString("expiryDateEnd", expiryDateEnd);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key gives 0 from getInt. The type fields are restored before
            // showUploadedImage runs, because it reads them.
            chooseType = savedInstanceState.getInt("chooseType");
            idCardAuthType = savedInstanceState.getInt("idCardAuthType");
            this.filePath = savedInstanceState.getString("filePath");
            imageFile = (File) savedInstanceState.getSerializable("imageFile");
            uploadBean = savedInstanceState.getParcelable("mBean");
            frontPath = savedInstanceState.getString("frontPath");
            backPath = savedInstanceState.getString("backPath");
            holdPath = savedInstanceState.getString("holdPath");
            realName = savedInstanceState.getString("realName");
            idCard = savedInstanceState.getString("idCard");
            address = savedInstanceState.getString("address");
            expiryDateBegin = savedInstanceState.getString("expiryDateBegin");
            expiryDateEnd = savedInstanceState.getString("expiryDateEnd");
            if (uploadBean != null) {
                // Redraws only the slot named by the restored idCardAuthType, since
                // showUploadedImage handles one slot per call.
                showUploadedImage(uploadBean);
            }
        }
    }

    @Override
    public void requestFailBack(String error) {
        // Shows the presenter's error text as is. No path field changes, so the slot stays empty
        // or keeps its earlier value.
        ToastTool.showToast(error);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 comes from checkGalleryPermission and code 3 from checkCameraPermissions. Each
        // continues with the action that asked for it once every permission is granted.
        if (!CheckTool.allGranted(grantResults)) {
            // If any permission is denied, nothing is launched; the user has to click the area
            // again.
            ToastTool.showToastShort(getString(R.string.common_permission_not));
            return;
        }
        switch (requestCode) {
            case 1:
                openGallery();
                break;

            case 3:
                launchScanOrCapture();
                break;
            // Other request codes are ignored.
            default:
        }
    }


    //打开相册
    public final void openGallery() {
        // Picks from external images. The answer returns as a content Uri under request code 1.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * 调用系统相机拍照
     **/
    public void openCamera() {
        //intent 调用相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断内存卡是否可用,可用的话就进行存储
        if (CheckTool.hasSdcard()) {
            // The file name is the current time to the second, in the pattern's field order, plus
            // .jpg, placed in the external storage root.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String fileName = dateFormat.format(new Date());
            filePath = Environment.getExternalStorageDirectory() + File.separator
                    + fileName + ".jpg";
            imageFile = new File(filePath);
            // From Android N on, passing a file Uri to another app throws FileUriExposedException.
            // So a MediaStore row is inserted with DATA set to the same path, and its content Uri
            // is handed to the camera instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri imageUri = Uri.fromFile(imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        // Request code 777 is handled apart from the others because the camera may return null
        // data when it wrote to EXTRA_OUTPUT.
        startActivityForResult(intent, 777);
    }

    //检查相机和读写权限
    public final void checkCameraPermissions() {
        // All three permissions must already be granted to go straight on. Otherwise they are
        // requested together under code 3, which onRequestPermissionsResult sends back to
        // launchScanOrCapture.
        int result = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);
        int result3 = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED) {
            launchScanOrCapture();
        } else {
            requestPermissions(new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    //选择调用扫描还是相机
    public final void launchScanOrCapture() {
        // Scanning maps the front slot to request code 2 and the back slot to code 4. With
        // idCardAuthType 3, neither branch runs and nothing is launched.
        if (chooseType == 1) {
            if (idCardAuthType == 1) {
                startOcrCamera(2);
            } else if (idCardAuthType == 2) {
                startOcrCamera(4);
            }
        } else {
            // chooseType 2, or any value other than 1, goes to the system camera.
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the gallery, 2 and 4 are the OCR scanner (front and back, the same
        // codes passed to startOcrCamera), and 777 is the system camera, whose data may be null.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode != 777) {
            if (requestCode == 2
                    || requestCode == 4) {
                // This local filePath hides the field. It is the scanner's output file, taken from
                // the extra.
                String filePath = data
                        .getStringExtra(OcrCameraActivity.FILEPATH_KEY);
                try {
                    // Passes 2 * 1024 * 1024 = 2,097,152 with the same path as output, so the
                    // scanned file is rewritten in place before it is decoded for display. Any
                    // exception is printed and skips the upload, leaving the fields unchanged.
                    ImageTool.compressByQuality(BitmapFactory.decodeFile(filePath), 2 * 1024 * 1024, filePath, true);
                    if (requestCode == 2) {
                        frontBitmap = BitmapFactory.decodeFile(filePath);
                        // Only the front scan supplies id, name and address. The upload slot here
                        // comes from the request code, not from idCardAuthType.
                        this.idCard = data.getStringExtra("id");
                        this.realName = data.getStringExtra("name");
                        this.address = data.getStringExtra("address");
                        // The second argument is the int stored under LOGON_TYPE turned into text
                        // by concatenation, for example 2 becomes "2". The third argument is the
                        // slot: 1 for front, 2 for back, 3 for held.
                        presenter.uploadIdCardImage(new File(filePath), SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 1);
                    }

                    if (requestCode == 4) {
                        // The back scan supplies the validity start and end, which submitCardInfo
                        // posts.
                        this.expiryDateBegin = data.getStringExtra("validdate1");
                        this.expiryDateEnd = data.getStringExtra("validdate2");
                        backBitmap = BitmapFactory.decodeFile(filePath);
                        presenter.uploadIdCardImage(new File(filePath), SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1) {//从相册进行选取
                //拿到相册的data数据
                Uri originReturnUri = data.getData();
                // The Uri is turned into a file path so that it can be decoded as a file. The
                // compressed copy gets a name made from the current milliseconds in the cache
                // directory.
                String filePath = FileUtil.getFilePathByUri(getActivity(), originReturnUri);
                Bitmap bmp = BitmapFactory.decodeFile(filePath);
                compressedFile = ImageTool.compressByQuality(bmp, 2 * 1024 * 1024, getActivity().getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg", true);
                //根据当前认证类型上传
                if (!TextUtils.isEmpty(filePath)) {
                    // The slot follows idCardAuthType. Any value other than 1 or 2 uploads as slot
                    // 3.
                    if (idCardAuthType == 1) {
                        presenter.uploadIdCardImage(compressedFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 1);
                    } else if (idCardAuthType == 2) {
                        presenter.uploadIdCardImage(compressedFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 2);
                    } else {
                        presenter.uploadIdCardImage(compressedFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 3);
                    }
                }
            }
        } else if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            // Compresses the camera file over its own path. When this returns null, the
            // uncompressed imageFile is uploaded instead.
            File tempImageFile = ImageTool.compressByQuality(BitmapFactory.decodeFile(filePath), 2 * 1024 * 1024, filePath, true);
            if (tempImageFile == null) {
                if (idCardAuthType == 1) {
                    presenter.uploadIdCardImage(imageFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 1);
                } else if (idCardAuthType == 2) {
                    presenter.uploadIdCardImage(imageFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 2);
                } else {
                    presenter.uploadIdCardImage(imageFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 3);
                }
            } else {
                if (idCardAuthType == 1) {
                    presenter.uploadIdCardImage(tempImageFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 1);
                } else if (idCardAuthType == 2) {
                    presenter.uploadIdCardImage(tempImageFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 2);
                } else {
                    presenter.uploadIdCardImage(tempImageFile, SPTool.getInt(getActivity(), "LOGON_TYPE") + "", 3);
                }
            }
        }
    }

    //各种点击操作
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Front and back pass "scan" to the dialog; the held-card button passes an empty type.
        if (id == R.id.iv_auth_front) {
            idCardAuthType = 1;
            showPhotoSourceDialog("scan");
        } else if (id == R.id.iv_auth_back) {
            idCardAuthType = 2;
            showPhotoSourceDialog("scan");
        } else if (id == R.id.rl_common_auth_camera_btn) {
            idCardAuthType = 3;
            showPhotoSourceDialog("");
        } else if (id == R.id.btn_common_auth_next) {
            // Only the first missing path is reported, and nothing is posted until all three are
            // set.
            if (DataTool.isEmpty(frontPath)) {
                ToastTool.showToastShort("请先上传身份证正面！");
            } else if (DataTool.isEmpty(backPath)) {
                ToastTool.showToastShort("请先上传身份证反面！");
            } else if (DataTool.isEmpty(holdPath)) {
                ToastTool.showToastShort("请先上传手持身份证照片！");
            } else {
                // Posts a CardInfoBean on RxBus2 with the scanned details and the three server
                // paths. If the host is ActUserMerchantCertification, it then moves that host's
                // ViewPager to index 1.
                submitCardInfo();
            }
        }
    }

    //对扫描或拍摄后显示的身份证信息做相应的处理
    public final void showUploadedImage(AuthUploadIDCardBean bean) {
        // Stores the server path for the current slot, then previews the local image. Scanning
        // shows the bitmap, the camera shows imageFile, and other choices show compressedFile.
        if (idCardAuthType == 1) {
            this.frontPath = bean.getImgPath();

            switch (chooseType) {
                case 1:
                    Glide.with(getActivity()).load(frontBitmap).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(frontImageView);
                    break;

                case 2:
                    Glide.with(getActivity()).load(Uri.fromFile(imageFile)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(frontImageView);
                    break;

                default:
                    Glide.with(getActivity()).load(Uri.fromFile(compressedFile)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(frontImageView);
                    break;
            }
        } else if (idCardAuthType == 2) {
            this.backPath = bean.getImgPath();

            switch (chooseType) {
                case 1:
                    Glide.with(getActivity()).load(backBitmap).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(backImageView);
                    break;
                case 2:
                    Glide.with(getActivity()).load(Uri.fromFile(imageFile)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(backImageView);
                    break;
                default:
                    Glide.with(getActivity()).load(Uri.fromFile(compressedFile)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(backImageView);
                    break;
            }
        } else if (idCardAuthType == 3) {
            this.holdPath = bean.getImgPath();
            // Only the held-card slot shows a toast. Its switch has no scan case, so any choice
            // other than the camera previews compressedFile.
            ToastTool.showToastShort("手持身份证照片上传成功！");
            switch (chooseType) {
                case 2:
                    Glide.with(getActivity()).load(Uri.fromFile(imageFile)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(holdImageView);
                    break;

                default:
                    Glide.with(getActivity()).load(Uri.fromFile(compressedFile)).apply(new RequestOptions().placeholder(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).error(com.yf.user_app_common.R.drawable.img_shenfenzheng_zhengmian).dontAnimate()).into(holdImageView);
                    break;
            }
        }
    }

    /**
     * 身份证选择照片方式的dialog
     */

    public void showPhotoSourceDialog(String dialogType) {

        // The dialog is shown through a transaction on the activity's fragment manager, with a
        // fade transition. show with this transaction commits it under the tag "choseImage".
        FragmentTransaction mFragTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);//设置一个过渡动画
        final BottomPhotoDialogFragment photoDialog = BottomPhotoDialogFragment.Companion.newInstance();
        photoDialog.setDialogType(dialogType);
        //界面监听的方法回调
        photoDialog.setOnCancelClick(new BottomPhotoDialogFragment.OnCancelClick() {
            //拍照
            @Override
            public void ClickTakePicture() {
                // chooseType is set before the permission check because launchScanOrCapture reads
                // it, and showUploadedImage reads it again later.
                chooseType = 2;
                checkCameraPermissions();
                photoDialog.dismiss();
            }

            //扫描
            @Override
            public void ClickScanPic() {
                chooseType = 1;
                checkCameraPermissions();
                photoDialog.dismiss();
            }

            //相册
            @Override
            public void ClickPhotoAlbum() {
                // The gallery needs only the read permission, so it takes its own check and
                // request code 1.
                chooseType = 3;
                checkGalleryPermission();
                photoDialog.dismiss();
            }
        });
        photoDialog.show(mFragTransaction, "choseImage");//开始显示dialog
    }

    /**
     * 启动扫描
     */

    public void startOcrCamera(int code) {
        // The code is also the request code, so onActivityResult tells front (2) from back (4) by
        // it.
        Intent intentCamera = new Intent(getActivity(), OcrCameraActivity.class);
        intentCamera.putExtra("LICENCE", Bulider.licence);
        //4 扫描反面，其余扫描正面
        if (code == 4) {
            // ocr_flag is 0 for the back scan (code 4) and 1 for any other code.
            intentCamera.putExtra("ocr_flag", 0);
        } else {
            intentCamera.putExtra("ocr_flag", 1);
        }
        startActivityForResult(intentCamera, code);
    }

    //检查相册读取权限
    public final void checkGalleryPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // If the permission is granted, the gallery opens at once. Otherwise code 1 brings the
        // flow back here through onRequestPermissionsResult.
        if (result == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Nullable
    @Override
    public FragmentActivity getContext() {
        // Returns the host activity, which getActivity gives as null while the fragment is
        // detached.
        return getActivity();
    }
}
