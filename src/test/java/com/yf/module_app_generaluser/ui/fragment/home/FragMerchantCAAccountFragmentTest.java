/*
 * Tests the bank-account step, page 2 of the certification form. The card photo is faked by
 * writing a JPEG at the step's photoPath. The bank, city and branch are then chosen in that order,
 * and the branch list receives the chosen city's code. An SMS code is requested, then a wrong code
 * and the right one are submitted before the pager moves to page 3. Other tests check that a photo
 * that cannot be decoded is still uploaded, and that each selector and the submit check their
 * prerequisites in order.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_bean.publicbean.CardInfoBean;
import com.yf.test.AppTestSupport;
import com.yf.user_app_common.bank.ActCommonBankCardSource;
import com.yf.user_app_common.bank.SelectBranchBankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragMerchantCAAccountFragmentTest extends AppTestSupport {
    private ActUserMerchantCertification form;
    private FragMerchantCAAccountFragment step;

    @Before
    public void openForm() {
        loggedIn(1001, "张三", "440305198501011231", 0);
        cameraReady();
        form = openCertification();
        step = (FragMerchantCAAccountFragment) form.steps.get(2);
        form.getViewPager().setCurrentItem(2);
        RxBus2.getDefault().post(new CardInfoBean("张三", "440305198501011231", "深圳", "20200101", "长期", "f", "b", "h"));
    }

    private String tap(int id) {
        step.getView().findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bankAccountIsFilledInOrderAndSubmitted() throws IOException {
        // The photo is the first thing next checks.
        assertEquals("请上传法人借记卡正面照片！", tap(R.id.merchant_next));

        tap(R.id.merchant_bank_photo);
        Intent camera = shadowOf(form).getNextStartedActivity();
        FragCardInfoUploadFragmentTest.picture(step.photoPath);
        // The result carries no data, so the step finds the picture at photoPath.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // Uploaded card photos are stored under stCard/ with the customer id 1001 and the number
        // 14.
        await(() -> step.imagePath.startsWith("stCard/1001_14_"));

        step.accountNumberEdit.setText("6227001234567890");
        tap(R.id.merchant_account_bank_name);
        Intent banks = nextStarted(ActCommonBankCardSource.class);
        // pick chooses row 1 on the bank list page and returns that page.
        ActCommonBankCardSource bankPage = pick(ActCommonBankCardSource.class, banks, 1);
        shadowOf(form).receiveResult(banks, shadowOf(bankPage).getResultCode(), shadowOf(bankPage).getResultIntent());
        assertEquals("中国建设银行", step.bankNameView.getText().toString());

        tap(R.id.merchant_account_bank_open_city);
        submitPicker();
        // Province and city are joined with no space between them.
        assertEquals("北京市北京市", step.openCityView.getText().toString());

        tap(R.id.merchant_account_bank_open_branch);
        Intent branches = nextStarted(SelectBranchBankActivity.class);
        // The branch list is opened with the chosen city's code, 1100.
        assertEquals("1100", branches.getStringExtra("city_code"));
        pick(SelectBranchBankActivity.class, branches, 0);
        // No result is forwarded from the branch page, yet the step shows the branch right after
        // pick.
        assertEquals("中国建设银行北京西单支行", step.openBranchView.getText().toString());

        assertEquals("手机号不能为空", tap(R.id.merchant_account_get_code));
        step.phoneNumberEdit.setText("13912345678");
        tap(R.id.merchant_account_get_code);
        await(() -> !step.getCodeView.isEnabled());
        // The code button is disabled and counts down, reading 59S后重发 just after sending.
        assertEquals("59S后重发", step.getCodeView.getText().toString());

        // Chooses a code sure to differ from the one the server sent: 111111 if it sent 000000,
        // otherwise 000000.
        step.phoneCodeEdit.setText("000000".equals(server.smsCodeOf("13912345678")) ? "111111" : "000000");
        tap(R.id.merchant_next);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        step.phoneCodeEdit.setText(server.smsCodeOf("13912345678"));
        tap(R.id.merchant_next);
        await(() -> form.getViewPager().getCurrentItem() == 3);

        // The reloaded step shows the bank and the region that the saved branch belongs to.
        await(() -> "1100".equals(step.certificationData.getBankOpenCity()));
        assertEquals("中国建设银行", step.bankNameView.getText().toString());
        assertEquals("北京市北京市", step.openCityView.getText().toString());
    }

    @Test
    public void photoThatCannotBeCompressedIsSentAsTaken() throws IOException {
        tap(R.id.merchant_bank_photo);
        Intent camera = shadowOf(form).getNextStartedActivity();
        File photo = new File(step.photoPath);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        // With decoding yielding no bitmap, the upload still completes under stCard/, so the file
        // is sent as written.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes as a device does: to nothing
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> step.imagePath.startsWith("stCard/1001_14_"));
    }

    @Test
    public void eachChoiceAsksForTheOneBefore() {
        // Each selector refuses until the one before it is filled: the bank name needs the card
        // number, the city needs the bank, and the branch needs the city.
        assertEquals("请先输入银行卡号！", tap(R.id.merchant_account_bank_name));
        assertEquals("请先选择开户行！", tap(R.id.merchant_account_bank_open_city));
        assertEquals("请先选择开户地！", tap(R.id.merchant_account_bank_open_branch));

        // Setting imagePath directly gets past the photo check to reach the later ones.
        step.imagePath = "stCard/photo.jpg";
        assertEquals("请输入银行卡号！", tap(R.id.merchant_next));
        step.accountNumberEdit.setText("6227001234567890");
        assertEquals("请选择银行名称！", tap(R.id.merchant_next));
        step.bankNameView.setText("中国建设银行");
        assertEquals("请选择开户地！", tap(R.id.merchant_next));
        step.openCityView.setText("北京市北京市");
        assertEquals("请选择开户支行！", tap(R.id.merchant_next));
        step.openBranchView.setText("中国建设银行北京西单支行");
        assertEquals("请输入银行预留手机号！", tap(R.id.merchant_next));
        step.phoneNumberEdit.setText("13912345678");
        // Every field but the code is filled, so the code check comes last.
        assertEquals("请输入验证码！", tap(R.id.merchant_next));
    }
}
