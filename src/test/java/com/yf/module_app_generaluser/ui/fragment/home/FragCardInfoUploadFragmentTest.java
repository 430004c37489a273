/*
 * Tests the first certification step, which collects the front and back of the ID card and a
 * hand-held ID photo. Each slot opens a photo dialog offering scan, camera or album. Scans go
 * through the OCR camera activity, whose fields are found by tag and typed into. Camera and album
 * results are faked by writing a small JPEG and forwarding the result. Stored paths read
 * idImg/1001_1_, _2_ and _3_ for front, back and hand-held, and the scanned name, ID and end date
 * carry into the details step.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.utils.DataTool;
import com.yf.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import cn.cloudwalk.libproject.OcrCameraActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragCardInfoUploadFragmentTest extends AppTestSupport {
    /**
     * Kept so a test can recreate the activity and check what the step keeps.
     */
    private ActivityController<ActUserMerchantCertification> controller;
    private ActUserMerchantCertification form;
    private FragCardInfoUploadFragment step;

    @Before
    public void openForm() {
        loggedIn(1001, "", "", 0);
        cameraReady();
        controller = Robolectric.buildActivity(ActUserMerchantCertification.class).setup();
        form = controller.get();
        step = (FragCardInfoUploadFragment) form.steps.get(0);
        // realName becomes non-null only after the step's initial load, so setup waits for it.
        await(() -> step.realName != null);
    }

    private String tapNext() {
        step.getView().findViewById(R.id.btn_common_auth_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }


    /** Taps a slot, then a source in the photo dialog. */
    private void choose(int slot, int source) {
        step.getView().findViewById(slot).performClick();
        // Lets the dialog fragment's pending commit run so that the lookup by tag finds it.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("choseImage");
        // source is one of the dialog's option ids: scan, camera or album.
        dialog.getDialog().findViewById(source).performClick();
    }

    /** Scans a side of the ID card, typing what the camera reads as key, value pairs. */
    private void scan(int slot, String... read) {
        choose(slot, R.id.tv_photo_scan);
        Intent started = nextStarted(OcrCameraActivity.class);
        OcrCameraActivity camera = Robolectric.buildActivity(OcrCameraActivity.class, started).setup().get();
        ViewGroup column = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        // read alternates tag and value, so i steps by two. An odd-length list would throw on its
        // last tag.
        for (int i = 0; i < read.length; i += 2) {
            ((EditText) column.findViewWithTag(read[i])).setText(read[i + 1]);
        }
        // The confirm button is the column's last child.
        column.getChildAt(column.getChildCount() - 1).performClick();
        shadowOf(form).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /**
     * Writes a 40 by 30 bitmap as a JPEG at quality 90 to path, creating its parent folders. The
     * other step tests also use it to fake camera output.
     */
    static File picture(String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void scansAndPhotosFillTheSlotsThenMoveOn() throws IOException {
        // With no slot filled, next asks for the front photo first.
        assertEquals("请先上传身份证正面！", tapNext());

        scan(R.id.iv_auth_front, "name", "张三", "id", "440305198501011231", "address", "深圳市南山区");
        await(() -> !DataTool.isEmpty(step.frontPath));
        scan(R.id.iv_auth_back, "validdate1", "20200101", "validdate2", "长期");
        await(() -> !DataTool.isEmpty(step.backPath));
        // With front and back done, next now asks for the hand-held photo.
        assertEquals("请先上传手持身份证照片！", tapNext());

        choose(R.id.rl_common_auth_camera_btn, R.id.tv_photo_camera);
        Intent camera = shadowOf(form).getNextStartedActivity();
        // The picture must exist at the step's filePath before RESULT_OK is reported with an empty
        // intent.
        picture(step.filePath);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        await(() -> !DataTool.isEmpty(step.holdPath));

        assertTrue(step.frontPath.startsWith("idImg/1001_1_"));
        assertTrue(step.backPath.startsWith("idImg/1001_2_"));
        assertTrue(step.holdPath.startsWith("idImg/1001_3_"));
        // Next moves the pager from 0 to 1, where the scanned details are already filled.
        tapNext();
        assertEquals(1, form.getViewPager().getCurrentItem());
        FragAuthInfoFragment details = (FragAuthInfoFragment) form.steps.get(1);
        assertEquals("张三", details.nameEdit.getText().toString());
        assertEquals("440305198501011231", details.idNoEdit.getText().toString());
        assertEquals("长期", details.endEdit.getText().toString());
    }

    @Test
    public void galleryPictureGoesToTheSlotTapped() throws IOException {
        choose(R.id.iv_auth_back, R.id.tv_photo_album);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = picture(RuntimeEnvironment.getApplication().getCacheDir() + "/picked.jpg");
        byte[] original = Files.readAllBytes(picked.toPath());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> !DataTool.isEmpty(step.backPath));
        assertTrue(step.backPath.startsWith("idImg/1001_2_"));
        // The front path is still an empty string, so the picture went only to the slot that was
        // tapped.
        assertEquals("", step.frontPath);
        // Reading the picked file again shows that handling it left the bytes as they were.
        assertArrayEquals(original, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void permissionAnswersReachTheStep() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose(R.id.iv_auth_front, R.id.tv_photo_scan);
        // answer replies to the pending permission request. A denial shows a toast and starts no
        // activity.
        answer(form, PackageManager.PERMISSION_DENIED);
        assertEquals("没有获取到相机和存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        choose(R.id.iv_auth_front, R.id.tv_photo_scan);
        answer(form, PackageManager.PERMISSION_GRANTED);
        // After a grant the scan goes on to the OCR camera. A grant for the album leads to an
        // ACTION_PICK intent.
        nextStarted(OcrCameraActivity.class);
        choose(R.id.iv_auth_back, R.id.tv_photo_album);
        answer(form, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_PICK, shadowOf(form).getNextStartedActivity().getAction());
    }

    @Test
    public void scannedSidesOutliveTheScreen() {
        scan(R.id.iv_auth_front, "name", "张三", "id", "440305198501011231", "address", "深圳市南山区");
        await(() -> !DataTool.isEmpty(step.frontPath));
        scan(R.id.iv_auth_back, "validdate1", "20200101", "validdate2", "长期");
        await(() -> !DataTool.isEmpty(step.backPath));

        // Recreating destroys and rebuilds the activity. step is fetched again because the old
        // fragment instance no longer belongs to the form.
        form = controller.recreate().get();
        step = (FragCardInfoUploadFragment) form.steps.get(0);
        // The rebuilt step still counts front and back as done and keeps the scanned name and end
        // date.
        assertEquals("请先上传手持身份证照片！", tapNext());
        assertEquals("张三", step.realName);
        assertEquals("长期", step.expiryDateEnd);
    }
}
