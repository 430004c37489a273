/*
 * Opens the device page for a given customer and checks how terminal details and rates render. For
 * customer 1002, every rate shown is below one percent, so the rate row is visible at once and the
 * values appear plainly. For 1003, whose first rate is 1.25%, the row starts hidden and a tap on
 * the merchant number shows or hides it again. A masked rate reads **** until tapped, and a second
 * tap masks it again.
 */
package com.yf.module_app_generaluser.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActUserMineDeviceTest extends AppTestSupport {
    private ActUserMineDevice page;

    private void open(int customerId) {
        loggedIn(customerId, "", "", 1);
        page = Robolectric.setupActivity(ActUserMineDevice.class);
        // The details load after the activity is created, so setup waits until the merchant number
        // holds text.
        await(() -> !text(R.id.mMerchantNumber).isEmpty());
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns the text right after the click, so a reveal or re-mask can be asserted in one line.
     */
    private String tap(int id) {
        page.findViewById(id).performClick();
        return text(id);
    }

    @Test
    public void showsTheTerminalWithItsRatesPlainBelowOnePercent() {
        open(1002);
        assertEquals("M1002", text(R.id.mMerchantNumber));
        assertEquals("李四便利店", text(R.id.mMerchantName));
        assertEquals("T0001", text(R.id.mDeviceNumber));
        assertEquals("TUSN0001", text(R.id.mTUSNNumber));
        assertEquals("99.00", text(R.id.mPayDeposit));
        assertEquals("12", text(R.id.mSumTransactions));
        // The transaction total carries a thousands separator and two decimals.
        assertEquals("25,800.50", text(R.id.mTotalTransactions));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llDaijiJieji).getVisibility());
        assertEquals("0.60%", text(R.id.tvRateDaiji));
        assertEquals("3.00", text(R.id.tvFeeDaiJi));
        assertEquals("0.50%", text(R.id.tvRateJieJi));
        assertEquals("20", text(R.id.tvValJieJi));
    }

    @Test
    public void ratesOfOnePercentOrMoreAreMaskedAndToggle() {
        open(1003);
        assertEquals(View.GONE, page.findViewById(R.id.llDaijiJieji).getVisibility());
        page.findViewById(R.id.mMerchantNumber).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llDaijiJieji).getVisibility());
        assertEquals("****", text(R.id.tvRateDaiji));
        assertEquals("1.25%", tap(R.id.tvRateDaiji));
        assertEquals("****", tap(R.id.tvRateDaiji));
        assertEquals("3.00", tap(R.id.tvFeeDaiJi));
        assertEquals("0.55%", tap(R.id.tvRateJieJi));
        assertEquals("25", tap(R.id.tvValJieJi));
        // The small-amount rate, too, shows its value when tapped.
        assertEquals("0.38%", tap(R.id.tvSmallRate));
        page.findViewById(R.id.mMerchantNumber).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.llDaijiJieji).getVisibility());
    }
}
