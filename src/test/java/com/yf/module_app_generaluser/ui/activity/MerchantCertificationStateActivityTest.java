/*
 * Robolectric tests of the certification-state screen, each starting from a session stored by
 * AppTestSupport.loggedIn with a chosen examine state. They check that states 1, 2 and 10 each
 * show their own image, text and button visibility, and that the failed state's button reopens
 * certification. They also check that for any other state the button closes only this screen, and
 * that the authorization-record link appears only once this customer's keys are stored, opening
 * the web page with type 5 and a URL built from the session.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantCertificationStateActivityTest extends AppTestSupport {

    /**
     * The session must be stored before setupActivity, because the screen reads it while it is
     * being created.
     */
    private MerchantCertificationStateActivity open(int examineState) {
        loggedIn(1001, "张三", "440305198501011231", examineState);
        return Robolectric.setupActivity(MerchantCertificationStateActivity.class);
    }

    /**
     * Compares the drawable resource the state image was created from, the tips text, and the
     * button's visibility constant, View.GONE or View.VISIBLE.
     */
    private static void assertState(Activity page, int art, int text, int button) {
        assertEquals(art, shadowOf(page.findViewById(R.id.user_home_merchant_review_state).getBackground()).getCreatedFromResId());
        assertEquals(page.getString(text), ((TextView) page.findViewById(R.id.user_home_merchant_review_tips)).getText().toString());
        assertEquals(button, page.findViewById(R.id.btn_goback_home_ok).getVisibility());
    }

    @Test
    public void eachReviewStateShowsItsArtAndText() {
        assertState(open(1), R.drawable.user_home_merchant_review_success, R.string.act_merchant_certification_sucess, View.GONE);
        assertState(open(2), R.drawable.user_home_merchant_review, R.string.act_merchant_certification_todo, View.GONE);
        // Of the three states, only 10 shows the button, and clicking it starts the certification
        // page again.
        MerchantCertificationStateActivity failed = open(10);
        assertState(failed, R.drawable.user_home_merchant_review_failed, R.string.act_merchant_certification_failed, View.VISIBLE);

        failed.findViewById(R.id.btn_goback_home_ok).performClick();
        nextStarted(ActUserMerchantCertification.class);
    }

    @Test
    public void otherStatesCloseAllButTheMainPage() {
        // State 0 matches none of 1, 2 or 10, so it takes the other path.
        loggedIn(1001, "张三", "440305198501011231", 0);
        ActUserMainHome main = Robolectric.setupActivity(ActUserMainHome.class);
        MerchantCertificationStateActivity page = Robolectric.setupActivity(MerchantCertificationStateActivity.class);

        page.findViewById(R.id.btn_goback_home_ok).performClick();
        // The main page created first must survive, showing the button closes just the state
        // screen.
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void authorizationRecordShowsOnlyForThisCustomer() {
        assertEquals(View.GONE, open(1).findViewById(R.id.tvAuth).getVisibility());

        // Both keys end in the stored customer id, 1001, so they match the session that open(1)
        // stores.
        SPTool.put(RuntimeEnvironment.getApplication(), "personal_author_1001", true);
        SPTool.put(RuntimeEnvironment.getApplication(), "personal_author_time_1001", "20260101");
        MerchantCertificationStateActivity page = open(1);
        page.findViewById(R.id.tvAuth).performClick();

        Intent record = nextStarted(PublicX5WebViewActivity.class);
        assertEquals(5, record.getIntExtra("type", 0));
        // The expected URL adds name, idCard and the stored time, unencoded, to the record path on
        // the local test server.
        assertEquals("http://127.0.0.1:" + server.port() + "/auth/record?name=张三&idCard=440305198501011231&time=20260101",
                record.getStringExtra("url"));
    }
}
