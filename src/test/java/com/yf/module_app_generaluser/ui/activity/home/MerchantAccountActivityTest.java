/*
 * Checks that the merchant account page lists the settlement card as the bank name and card number
 * joined by two spaces. It also checks that the page opens the credit-card add screen and reloads
 * its list once that screen finishes. The add screen's result is forwarded by hand, then the new
 * credit-card line is awaited, because the reload completes after the result is received.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.content.Intent;

import com.yf.module_app_generaluser.R;
import com.yf.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantAccountActivityTest extends AppTestSupport {

    @Test
    public void showsTheSettleCardAndReloadsAfterACardIsAdded() {
        loggedIn(1002, "李四", "110101199003078515", 1);
        MerchantAccountActivity account = Robolectric.setupActivity(MerchantAccountActivity.class);
        // The card list is filled after creation, so the test waits for any text before comparing.
        await(() -> account.cardsText.getText().length() > 0);
        assertEquals("中国建设银行  6227001234567890123", account.cardsText.getText().toString());

        account.findViewById(R.id.btn_merchant_account_add_credit).performClick();
        Intent started = nextStarted(ActUserCreditCardValidate.class);
        ActUserCreditCardValidate add = Robolectric.buildActivity(ActUserCreditCardValidate.class, started).setup().get();
        add.cardNoEdit.setText("6225880012345678");
        add.phoneEdit.setText("13912345678");
        add.submitButton.performClick();
        await(add::isFinishing);
        // Without this hand-off the account page never learns that the add screen finished, and
        // its list would not change.
        shadowOf(account).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> account.cardsText.getText().toString().contains("信用卡  6225880012345678"));
    }
}
