/*
 * Tests the shop-details step, page 3 of the certification form, for customer 1004. The area comes
 * from a picker and the MCC from a list page. The electronic signature comes from a signature
 * page, drawn with a synthetic touch stroke. Changing the address or shop name after signing
 * demands a new signature. Submitting shows a confirm dialog tagged "cancle", and confirming it
 * opens the certification-state page, finishes the form and stores 2 under SP_EXAMINE_STATE.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_app_generaluser.ui.activity.home.MCCActivigy;
import com.yf.module_app_generaluser.ui.activity.home.MerchantSignatureActivity;
import com.yf.module_basetool.utils.SPTool;
import com.yf.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragMerchantCABasicFragmentTest extends AppTestSupport {
    private ActUserMerchantCertification form;
    private FragMerchantCABasicFragment step;

    @Before
    public void openForm() {
        loggedIn(1004, "赵六", "440305198501011231", 0);
        form = openCertification();
        step = (FragMerchantCABasicFragment) form.steps.get(3);
        step.certificationData = null; // the step asks for the saved data again when first shown
        form.getViewPager().setCurrentItem(3);
        // Setup waits for both the area data and the reloaded saved data before any test runs.
        await(() -> step.provinceCityAreas != null && step.certificationData != null);
    }

    private String tap(int id) {
        step.getView().findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the signature page, which receives the shop name as mercFullName. It draws one stroke
     * from (10,10) to (60,40), submits, and forwards the page's result to the form.
     */
    private void sign() {
        tap(R.id.merchant_basic_protocal_layout);
        Intent started = nextStarted(MerchantSignatureActivity.class);
        assertEquals(step.shopNameEdit.getText().toString(), started.getStringExtra("mercFullName"));
        MerchantSignatureActivity page = Robolectric.buildActivity(MerchantSignatureActivity.class, started).setup().get();
        page.pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        page.findViewById(R.id.btn_signature_submit).performClick();
        await(page::isFinishing);
        shadowOf(form).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void shopDetailsAreChosenSignedAndSubmitted() {
        assertEquals("赵六", step.realNameText.getText().toString());
        tap(R.id.merchant_basic_area_layout);
        submitPicker();
        // The area text joins province, city and district with two spaces.
        assertEquals("广东省  深圳市  南山区", step.areaText.getText().toString());

        tap(R.id.merchant_basic_mcc_layout);
        Intent started = nextStarted(MCCActivigy.class);
        MCCActivigy mcc = pick(MCCActivigy.class, started, 0);
        shadowOf(form).receiveResult(started, shadowOf(mcc).getResultCode(), shadowOf(mcc).getResultIntent());
        // The MCC text shows the name followed by the code in parentheses.
        assertEquals("超市(5411)", step.mccText.getText().toString());

        step.addressEdit.setText("深圳市南山区科技园1号");
        step.shopNameEdit.setText("李四便利店");
        step.shopSimpleNameEdit.setText("李四店");
        sign();
        assertEquals("已签名", step.protocolStatusText.getText().toString());

        tap(R.id.merchant_next);
        // The dialog appears after the submit completes, so the test waits until its tag can be
        // found.
        await(() -> form.getSupportFragmentManager().findFragmentByTag("cancle") != null);
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("cancle");
        dialog.getView().findViewById(R.id.dia_sign_out_ok).performClick();
        // Runs the confirm click's queued work before the started activity is checked.
        ShadowLooper.idleMainLooper();
        nextStarted(MerchantCertificationStateActivity.class);
        assertTrue(form.isFinishing());
        assertEquals(2, SPTool.getInt(RuntimeEnvironment.getApplication(), "SP_EXAMINE_STATE"));
    }

    @Test
    public void idPhotoAsksForPermissionsThenUploadsAsTheSlotsFirst() throws IOException {
        cameraReady();
        // Permissions are denied at first, so the camera option must ask for them. The grant below
        // then lets the capture intent start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.iv_auth_front);
        ShadowLooper.idleMainLooper();
        DialogFragment photo = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("choseImage");
        photo.getDialog().findViewById(R.id.tv_photo_camera).performClick();
        answer(form, PackageManager.PERMISSION_GRANTED);

        Intent camera = shadowOf(form).getNextStartedActivity();
        // The camera is the system image-capture intent, and the step looks for the photo at
        // photoPath.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        FragCardInfoUploadFragmentTest.picture(step.photoPath);
        // Clearing the front image lets the wait below prove that the result put a new image
        // there.
        step.authFrontImage.setImageDrawable(null);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> step.authFrontImage.getDrawable() != null);
    }

    @Test
    public void checksRunInOrderAndChangesNeedANewSignature() {
        // The checks run in this order: area, address, MCC, shop name, short name, signature.
        assertEquals("请选择所属地区！", tap(R.id.merchant_next));
        step.areaText.setText("广东省  深圳市  南山区");
        assertEquals("请输入经营地址！", tap(R.id.merchant_next));
        step.addressEdit.setText("深圳市南山区科技园1号");
        assertEquals("请选择MCC码！", tap(R.id.merchant_next));
        step.mccText.setText("超市(5411)");
        assertEquals("请输入商户名称！", tap(R.id.merchant_next));
        step.shopNameEdit.setText("李四便利店");
        assertEquals("请输入商户简称！", tap(R.id.merchant_next));
        step.shopSimpleNameEdit.setText("李四店");
        assertEquals("请进行电子签名！", tap(R.id.merchant_next));

        sign();
        step.addressEdit.setText("深圳市福田区");
        // A change made after signing is caught at submit. Restoring the address moves the check
        // on to the shop name, which has also changed.
        assertEquals("经营地址已变更，请重新进行电子签名", tap(R.id.merchant_next));
        step.addressEdit.setText("深圳市南山区科技园1号");
        step.shopNameEdit.setText("李四超市");
        assertEquals("商户名称已变更，请重新进行电子签名", tap(R.id.merchant_next));
    }
}
