/*
 * Tests the terminal-binding screen with a stored session. A TUSN entered by scanning is bound, a
 * confirmation dialog tagged "cancle" appears, and its OK button opens the device page and closes
 * this one. Another test checks the toasts for an empty, an unknown and an already bound TUSN.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.my.camera.scancamera.activity.ActivityScanerCode;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice;
import com.yf.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActUserBindingDeviceTest extends AppTestSupport {
    private ActUserBindingDevice page;
    private EditText input;

    @Before
    public void open() {
        loggedIn(1004, "赵六", "", 1);
        page = Robolectric.setupActivity(ActUserBindingDevice.class);
        input = page.findViewById(R.id.edt_user_binding_device_input);
    }

    /**
     * Types the TUSN, taps bind and returns the latest toast at once; server answers arrive later,
     * so callers await those instead.
     */
    private String bind(String tusn) {
        input.setText(tusn);
        page.findViewById(R.id.btn_user_binding_device_ok).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void scannedTerminalIsBoundAndTheDialogOpensTheDevicePage() {
        page.findViewById(R.id.iv_user_binding_device_input_camera).performClick();
        ActivityScanerCode scanner = Robolectric.buildActivity(ActivityScanerCode.class,
                nextStarted(ActivityScanerCode.class)).setup().get();
        // The scanner's content holds a column whose first child is the code field and second the
        // confirm button; the test fills and taps them by position.
        LinearLayout column = (LinearLayout) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) column.getChildAt(0)).setText("TUSN0003");
        column.getChildAt(1).performClick();
        assertEquals("TUSN0003", input.getText().toString());

        page.findViewById(R.id.btn_user_binding_device_ok).performClick();
        // Binding waits on the server, so the test waits for the dialog to exist before running
        // the main looper.
        await(() -> page.getSupportFragmentManager().findFragmentByTag("cancle") != null);
        ShadowLooper.idleMainLooper();
        // The page stays open while the dialog is showing.
        assertFalse(page.isFinishing());
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("cancle");
        dialog.getView().findViewById(R.id.dia_sign_out_ok).performClick();
        nextStarted(ActUserMineDevice.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyUnknownOrTakenTerminalIsRefused() {
        // Empty input is refused before any request, so its toast is already there without
        // waiting.
        assertEquals("请先输入TUSN号", bind(""));
        // The test server knows TUSN9999 as absent and TUSN0001 as already bound, each refused
        // with its own toast.
        bind("TUSN9999");
        await(() -> "TUSN号不存在".equals(ShadowToast.getTextOfLatestToast()));
        bind("TUSN0001");
        await(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // No refusal closes the page.
        assertFalse(page.isFinishing());
    }
}
