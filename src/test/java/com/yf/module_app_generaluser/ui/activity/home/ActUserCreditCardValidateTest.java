/*
 * Drives the credit-card add screen under Robolectric with a logged-in customer and the camera
 * made ready, covering the full add path through the bank-card OCR activity and the order of the
 * page's input checks. The holder name and ID come from the stored login and are locked. The card
 * number arrives as an activity result that the test forwards by hand. Outcomes that depend on the
 * server are polled with await rather than read at once.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.cloudwalk.libproject.CloudwalkBankCardOCRActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActUserCreditCardValidateTest extends AppTestSupport {
    private ActUserCreditCardValidate page;

    @Before
    public void open() {
        loggedIn(1002, "李四", "110101199003078515", 1);
        cameraReady();
        page = Robolectric.setupActivity(ActUserCreditCardValidate.class);
    }

    /**
     * Clicks the view and returns the newest toast text. If the click raised no toast, the text
     * returned is that of an earlier toast.
     */
    private String tap(int id) {
        page.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cardFromTheCameraIsAddedWithTheStoredHolder() {
        assertEquals("李四", page.nameEdit.getText().toString());
        assertFalse(page.nameEdit.isEnabled());
        assertFalse(page.idCardEdit.isEnabled());
        // The ID is shown masked, keeping the first three and last four of its 18 digits. It is
        // awaited because it is filled in after setup returns.
        await(() -> "110***********8515".equals(page.idCardEdit.getText().toString()));
        // Submit stays off while the card number and phone are empty.
        assertFalse(page.submitButton.isEnabled());

        page.findViewById(R.id.credit_card_camera_image).performClick();
        Intent started = nextStarted(CloudwalkBankCardOCRActivity.class);
        CloudwalkBankCardOCRActivity camera = Robolectric.buildActivity(CloudwalkBankCardOCRActivity.class, started).setup().get();
        // The OCR activity's content is read as a column: its first child is the number field and
        // its second is the confirm button.
        LinearLayout column = (LinearLayout) ((android.view.ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) column.getChildAt(0)).setText("6225880012345678");
        column.getChildAt(1).performClick();
        // Robolectric does not pass results between activities built separately, so the camera's
        // code and intent are handed to the page here.
        shadowOf(page).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("6225880012345678", page.cardNoEdit.getText().toString());

        page.phoneEdit.setText("13912345678");
        // Submit turns on once both the card number and the phone hold text. Clearing the card
        // number later turns it off again.
        assertTrue(page.submitButton.isEnabled());
        tap(R.id.tv_credit_card_phonecode);
        await(() -> !page.phoneCodeView.isEnabled());
        // Right after the code is sent, the button is disabled and shows the countdown text 59S.
        assertEquals("59S", ((TextView) page.phoneCodeView).getText().toString());

        tap(R.id.credit_card_valid_sub_button);
        await(page::isFinishing);
        assertEquals("信用卡添加成功", ShadowToast.getTextOfLatestToast());
        // 886 is the result code the add screen finishes with.
        assertEquals(886, shadowOf(page).getResultCode());
    }

    @Test
    public void checksRunInOrderAndTheServerJudgesTheCard() {
        // The checks run in this order: empty card number, then empty phone, then phone format.
        assertEquals("请输入信用卡号", tap(R.id.credit_card_valid_sub_button));
        page.cardNoEdit.setText("123");
        assertEquals("请输入手机号", tap(R.id.credit_card_valid_sub_button));
        page.phoneEdit.setText("12345");
        assertEquals("手机号格式错误", tap(R.id.credit_card_valid_sub_button));
        page.phoneEdit.setText("13912345678");
        // The three-digit card number passes every local check and is rejected only by the
        // server's answer, so the page stays open.
        tap(R.id.credit_card_valid_sub_button);
        await(() -> "信用卡号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        page.idCardEdit.setText("");
        // With the ID cleared, asking for a code fails at once with the empty-ID toast.
        assertEquals("身份证号码不能为空", tap(R.id.tv_credit_card_phonecode));
        page.cardNoEdit.setText("");
        assertFalse(page.submitButton.isEnabled());
    }
}
